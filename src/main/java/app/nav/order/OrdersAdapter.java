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
import c9.CardClickListener;
import app.core.Unit;
import app.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import front.ClickDispatcher;
import app.model.Order;
import app.paging.PagingAdapter;
import app.paging.PagingDiffer;
import app.viewutil.ViewLookup;

public final class OrdersAdapter extends PagingAdapter {
    public final Function1<Order, Unit> onItemClick;

    public OrdersAdapter(Function1<Order, Unit> onItemClick) {
        super(OrderDiffCallback.INSTANCE);
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        PagingDiffer<Order> differ = this.differ;
        Object item;
        try {
            differ.inGetItem = true;
            item = differ.presenter.get(position);
        } finally {
            differ.inGetItem = false;
        }
        Order order = (Order) item;
        if (order != null) {
            ItemOrderBinding binding = holder.binding;
            Glide.with(binding.root.getContext()).load(order.image).into(binding.image);
            View root = binding.root;
            Context context = root.getContext();
            int id = Draft.CardType.Normal.getId();
            String string = context.getString(order.cardType == id ? R.string.postcard : R.string.greeting_card,
                    Integer.valueOf(order.amount));
            binding.type.setText(string);
            binding.showDetails.setOnClickListener(new ClickDispatcher(this, 1, order));
            root.setOnClickListener(new CardClickListener(this, 3, order));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        int missingId = R.id.divider1;
        if (ViewLookup.findChildViewById(inflate, R.id.divider1) != null) {
            missingId = R.id.image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findChildViewById(inflate, R.id.image);
            if (shapeableImageView != null) {
                missingId = R.id.showDetails;
                TextView textView = (TextView) ViewLookup.findChildViewById(inflate, R.id.showDetails);
                if (textView != null) {
                    missingId = R.id.type;
                    TextView textView2 = (TextView) ViewLookup.findChildViewById(inflate, R.id.type);
                    if (textView2 != null) {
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
            if (Intrinsics.areEqual((Object) order.orderId, (Object) order2.orderId)) {
                return true;
            }
            return false;
        }
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType;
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
