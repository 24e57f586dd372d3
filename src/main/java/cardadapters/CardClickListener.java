/*
 * One click listener serves four unrelated screens: kind picks the action, and target and argument
 * are cast to the types that action needs. Kind 0 forwards a gallery item to its holder's
 * callback. Kind 1 writes a font size into the text editor's style state. Kind 2 sets the text
 * input mode and then dispatches a back press. Any other kind forwards an order to the orders
 * adapter's callback. Whoever builds the listener must pair kind with matching objects, or the
 * casts in onClick throw ClassCastException.
 */
package cardadapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.wellevex.pokamax.ui.draft.edit.VmCardEditor;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentTextInput;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import app.nav.order.OrdersAdapter;

import gc.KProperty;

import app.draft.edit.TextEditor;

import app.model.GalleryItem;
import app.model.Order;
import app.model.TextStyle;

import ue.MutableStateFlow;

public final class CardClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int kind;
    /**
     * The object whose callback or state the chosen action uses; its expected type depends on
     * kind.
     */
    public final Object target;
    /**
     * The value handed to that action, such as the clicked item, the font size or the mode; a null
     * here makes the not-null checks throw when clicked.
     */
    public final Object argument;

    public CardClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Any kind other than 0, 1 or 2, negative values included, falls to the order case.
        switch (kind) {
            case 0:
                {
                    CardViewHolder holder = (CardViewHolder) target;
                    GalleryItem item = (GalleryItem) argument;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    holder.onItemClick.invoke(item);
                    return;
                }
            case 1:
                {
                    FragmentFontStyling fragmentFontStyling = (FragmentFontStyling) target;
                    FontSize fontSize = (FontSize) argument;
                    KProperty<Object>[] kPropertyArr = FragmentFontStyling.$$delegatedProperties;
                    Intrinsics.checkNotNullParameter(fragmentFontStyling, "this$0");
                    Intrinsics.checkNotNullParameter(fontSize, "$size");
                    TextEditor textEditor = fragmentFontStyling.getViewModel().textEditor;
                    MutableStateFlow uiState;
                    Object value;
                    // Retry until the new font size is applied to the current state
                    do {
                        // Each pass rereads the flow and builds a copy of the current style with
                        // fontSize passed in. compareAndSet fails when another writer replaced the
                        // value after the read, so the size is never written over a style that is
                        // no longer current.
                        uiState = textEditor.uiState;
                    } while (!uiState.compareAndSet(value = uiState.getValue(), TextStyle.copy$default((TextStyle) value, null, 0, null, fontSize, 7)));
                    return;
                }
            case 2:
                {
                    FragmentTextInput fragmentTextInput = (FragmentTextInput) target;
                    MODE mode = (MODE) argument;
                    KProperty<Object>[] kPropertyArr2 = FragmentTextInput.$$delegatedProperties;
                    Intrinsics.checkNotNullParameter(fragmentTextInput, "this$0");
                    Intrinsics.checkNotNullParameter(mode, "$mode");
                    ((VmCardEditor) fragmentTextInput.viewModel$delegate.getValue()).textEditor.setMode(mode);
                    // The back press is skipped when the fragment has no activity, but the mode
                    // has already been set either way.
                    ComponentActivity activity = fragmentTextInput.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    }
                    return;
                }
            default:
                {
                    OrdersAdapter ordersAdapter = (OrdersAdapter) target;
                    Order order = (Order) argument;
                    int i = OrdersAdapter.OrderViewHolder.classInit;
                    Intrinsics.checkNotNullParameter(ordersAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(order, "$item");
                    ordersAdapter.onItemClick.invoke(order);
                    return;
                }
        }
    }
}
