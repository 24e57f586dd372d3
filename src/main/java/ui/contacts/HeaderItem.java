/*
 * Header row for the contacts list: it inflates item_contacts_header, wraps the root view as its
 * binding and binds no data.
 */
package ui.contacts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RootLayoutBinding;

import com.wellevex.pokamax.R;

import com.xwray.groupie.viewbinding.BindableItem;


public final class HeaderItem extends BindableItem<RootLayoutBinding> {
    /**
     * The caller-supplied id identifies this header among the adapter's items.
     */
    public HeaderItem(long j) {
        super(j);
    }

    @Override
    public final void bind(RootLayoutBinding viewBinding, int position) {
        // Nothing to bind.
    }

    @Override
    public final RootLayoutBinding initializeViewBinding(View v) {
        return new RootLayoutBinding((ConstraintLayout) v);
    }

    @Override
    public final int getLayout() {
        return R.layout.item_contacts_header;
    }
}
