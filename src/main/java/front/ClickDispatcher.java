/*
 * Routes a view click to one of two handlers, chosen by the kind code given at construction. Kind
 * 0 treats the owner as a text-input fragment and the argument as a MODE, and dispatches a
 * ModeAction for that mode on the navigator events of the fragment's editor view model. Any other
 * kind treats the owner as an orders adapter and passes the Order argument to its item click
 * callback.
 */
package front;

import android.view.View;

import com.wellevex.pokamax.ui.draft.edit.VmCardEditor;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentTextInput;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import editor.EditorNavigator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.model.Order;
import app.nav.order.OrdersAdapter;

// Shared click listener; kind selects which handler runs.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 selects the mode handler and every other value selects the order handler, so owner and
     * argument must match the kind or the casts below throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ClickDispatcher(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                FragmentTextInput fragmentTextInput = (FragmentTextInput) owner;
                MODE mode = (MODE) argument;
                KProperty<Object>[] properties = FragmentTextInput.properties;
                Intrinsics.checkNotNullParameter(fragmentTextInput, "this$0");
                Intrinsics.checkNotNullParameter(mode, "$mode");
                EditorNavigator editorNavigator = ((VmCardEditor) fragmentTextInput.viewModel.getValue()).editorNavigator;
                ModeAction modeAction = new ModeAction(mode);
                editorNavigator.events.dispatch(modeAction);
                return;
            default:
                OrdersAdapter ordersAdapter = (OrdersAdapter) owner;
                Order order = (Order) argument;
                int stable = OrdersAdapter.OrderViewHolder.$stable;
                Intrinsics.checkNotNullParameter(ordersAdapter, "this$0");
                Intrinsics.checkNotNullParameter(order, "$item");
                ordersAdapter.onItemClick.invoke(order);
                return;
        }
    }
}
