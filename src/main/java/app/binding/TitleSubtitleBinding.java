/*
 * Pairs two text views, the first serving as root and the second as subtitle, and getRoot returns
 * the first. Both are set by the constructor and never change.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {

    @NonNull
    public final TextView root;

    @NonNull
    public final TextView subtitle;

    public TitleSubtitleBinding(@NonNull TextView rootView, @NonNull TextView subtitle) {
      this.root = rootView;
      this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
