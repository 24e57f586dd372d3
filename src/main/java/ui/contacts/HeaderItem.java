package ui.contacts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RootLayoutBinding;

import com.wellevex.pokamax.R;

import items.BindingItem;

import viewbinding.ViewBinding;

public final class HeaderItem extends BindingItem {
    public HeaderItem(long j) {
        super(j);
    }

    @Override
    public final void bind(ViewBinding viewBinding) {
        // Nothing to bind.
    }

    @Override
    public final ViewBinding createViewHolder(View v) {
        return new RootLayoutBinding((ConstraintLayout) v);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_contacts_header;
    }
}
