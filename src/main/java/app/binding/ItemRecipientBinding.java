/*
 * Typed holder for a recipient row's views: a ConstraintLayout root with name, street, city and
 * country texts. There is no bind lookup; the constructor stores the views it is handed and
 * getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// ViewBinding of layout/item_recipient.xml; app.nav.order.RecipientItem binds it
public final class ItemRecipientBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView city;

    @NonNull
    public final TextView country;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView street;

    /**
     * The argument order is city, country, name, street, not address order. Swapping two TextView
     * arguments still compiles but fills the wrong fields.
     */
    public ItemRecipientBinding(@NonNull ConstraintLayout rootView, @NonNull TextView city,
            @NonNull TextView country, @NonNull TextView name, @NonNull TextView street) {
        this.root = rootView;
        this.city = city;
        this.country = country;
        this.name = name;
        this.street = street;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
