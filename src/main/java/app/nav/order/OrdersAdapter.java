/*
 * Paged list adapter that shows one card per order, with a Glide-loaded thumbnail and a card type
 * label, and reports taps to a callback. onCreateViewHolder inflates item_order and builds its
 * binding by hand. onBindViewHolder fills that binding from getItem. OrderDiffCallback lets the
 * paging library match rows by orderId and rebind a row only when its Order differs.
 */
package app.nav.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.Draft;

import app.binding.ItemOrderBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.model.Order;
import androidx.paging.PagingDataAdapter;
import androidx.viewbinding.ViewBindings;

public final class OrdersAdapter extends PagingDataAdapter<Order, RecyclerView.ViewHolder> {
    /**
     * Called with the bound Order when either the card or its details text is tapped.
     */
    public final Function1<Order, Unit> onItemClick;

    public OrdersAdapter(Function1<Order, Unit> onItemClick) {
        super(OrderDiffCallback.INSTANCE);
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Object item;
        item = getItem(position);
        Order order = (Order) item;
        // getItem can return null for a row not yet loaded. Such a holder is left untouched and
        // keeps any earlier image, text and listeners.
        if (order != null) {
            ItemOrderBinding binding = holder.binding;
            Glide.with(binding.root.getContext()).load(order.thumbUrl).into(binding.image);
            View root = binding.root;
            Context context = root.getContext();
            int id = Draft.CardType.Normal.getId();
            // Label choice: if productId equals the Normal card type's id, postcard is used,
            // otherwise greeting_card. cardCount fills the format argument, so an order of 3
            // normal cards shows the postcard string formatted with 3.
            String string = context.getString(order.productId == id ? R.string.postcard : R.string.greeting_card,
                    Integer.valueOf(order.cardCount));
            binding.type.setText(string);
            // Listeners are replaced on every bind, so a recycled holder reports the order it
            // shows now, not an earlier one.
            binding.showDetails.setOnClickListener(view -> onItemClick.invoke(order));
            root.setOnClickListener(view -> onItemClick.invoke(order));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        // missingId is moved to each view just before its lookup, so the exception names the first
        // absent view. For example, if image is missing, the message names R.id.image.
        int missingId = R.id.divider1;
        // divider1 is only checked for presence; the binding does not keep it.
        if (ViewBindings.findChildViewById(inflate, R.id.divider1) != null) {
            missingId = R.id.image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.image);
            if (shapeableImageView != null) {
                missingId = R.id.showDetails;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.showDetails);
                if (textView != null) {
                    missingId = R.id.type;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.type);
                    if (textView2 != null) {
                        // The inflated root is cast to MaterialCardView, so item_order's root must
                        // be one.
                        return new OrderViewHolder(new ItemOrderBinding((MaterialCardView) inflate, shapeableImageView, textView, textView2));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public static final class OrderDiffCallback extends DiffUtil.ItemCallback {
        public static final OrderDiffCallback INSTANCE = new OrderDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            Order order = (Order) obj;
            Order order2 = (Order) obj2;
            Intrinsics.checkNotNullParameter(order, "oldItem");
            Intrinsics.checkNotNullParameter(order2, "newItem");
            // Contents count as unchanged only when the two Orders are equal per Order.equals.
            if (Intrinsics.areEqual((Object) order, (Object) order2)) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            Order order = (Order) obj;
            Order order2 = (Order) obj2;
            Intrinsics.checkNotNullParameter(order, "oldItem");
            Intrinsics.checkNotNullParameter(order2, "newItem");
            // Rows are the same item when their orderId values match. Intrinsics.areEqual also
            // counts two null ids as equal.
            if (Intrinsics.areEqual((Object) order.orderId, (Object) order2.orderId)) {
                return true;
            }
            return false;
        }
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType;
        /**
         * Holds the looked-up views, so binding does not search the hierarchy again.
         */
        public final ItemOrderBinding binding;

        static {
            viewType = 0;
        }

        public OrderViewHolder(ItemOrderBinding itemOrderBinding) {
            super(itemOrderBinding.root);
            this.binding = itemOrderBinding;
        }
    }
}
