/*
 * Click listener that ignores every click: mode is stored and switched on, but both branches
 * return at once.
 */
package app.nav.order;

import android.view.View;

import com.wellevex.pokamax.ui.views.CardImageView;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;

    public ViewClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                return;
            default:
                // CardImageView's empty click lambda
                return;
        }
    }
}
