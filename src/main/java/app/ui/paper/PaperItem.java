/*
 * Shows one selectable paper as a card image in a Groupie list. bind loads the paper's back
 * picture with Glide, draws a border only when the paper is selected, and reports clicks by
 * calling the stored callback with the paper id. initializeViewBinding builds the CardImageBinding
 * from the inflated item_paper layout before bind is called on it.
 */
package app.ui.paper;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import app.binding.CardImageBinding;
import app.draft.edit.SelectablePaper;
import app.model.GreetingCardPaper;
import app.model.Paper;
import app.model.PostCardPaper;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.PaperId;

import kotlin.Unit;

import com.xwray.groupie.Item;

import kotlin.jvm.functions.Function1;

public final class PaperItem extends com.xwray.groupie.viewbinding.BindableItem<CardImageBinding> {

    public final SelectablePaper paper;
    public final Function1<PaperId, Unit> onPaperClicked;

    /**
     * The cast only narrows the declared type, because the callback is only ever invoked with a
     * PaperId.
     */
    public PaperItem(SelectablePaper paper, Function1<? super PaperId, Unit> onPaperClicked) {
        // The paper's id becomes the Groupie item id, which lets the adapter match this item
        // across list updates.
        super(paper.paper.getPaperId().getId());
        Intrinsics.checkNotNullParameter(paper, "paper");
        Intrinsics.checkNotNullParameter(onPaperClicked, "onPaperClicked");
        this.paper = paper;
        this.onPaperClicked = (Function1<PaperId, Unit>) onPaperClicked;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_paper;
    }

    @Override
    public final boolean hasSameContentAs(Item<?> other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other instanceof PaperItem && Intrinsics.areEqual(((PaperItem) other).paper, paper);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaperItem)) return false;

        PaperItem itemPaper = (PaperItem) o;

        if (!Intrinsics.areEqual(paper, itemPaper.paper)) return false;
        return Intrinsics.areEqual(onPaperClicked, itemPaper.onPaperClicked);
    }

    @Override
    public int hashCode() {
        int result = paper.hashCode();
        // The usual 31-multiplier mix; for example, paper hash 2 and callback hash 5 give 31*2+5 =
        // 67.
        result = 31 * result + onPaperClicked.hashCode();
        return result;
    }

    @Override
    public void bind(CardImageBinding ui, int position) {
        CardImageBinding binding = (CardImageBinding) ui;
        SelectablePaper paper = this.paper;
        Paper data = paper.paper;
        // Only greeting and post cards have a back picture; for any other Paper subtype no image
        // load is started here.
        if(data instanceof GreetingCardPaper) {
            Glide.with(binding.root.getContext())
                    .load(((GreetingCardPaper) data).backPicture == null ? null : ((GreetingCardPaper) data).backPicture.imageUrl)
                    .into(binding.image);
        } else if(data instanceof PostCardPaper) {
            Glide.with(binding.root.getContext())
                    .load(((PostCardPaper) data).backPicture == null ? null : ((PostCardPaper) data).backPicture.imageUrl)
                    .into(binding.image);
        }

        // The border is the default_border_size dimension in pixels when selected and 0 otherwise,
        // so both states are set explicitly on a recycled view.
        binding.root.setStrokeWidth(paper.isSelected
                ? binding.root.getContext().getResources().getDimensionPixelSize(R.dimen.default_border_size) : 0);

        // The paper id is read when the click happens, not when bind runs.
        binding.root.setOnClickListener(v -> onPaperClicked.invoke(this.paper.paper.getPaperId()));
    }

    @Override
    public CardImageBinding initializeViewBinding(View view) {
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        // A layout without the image child fails fast with its resource name instead of returning
        // a binding with a null view.
        if (image == null) {
            String resourceName = view.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view must be a MaterialCardView or this cast throws.
        return new CardImageBinding((MaterialCardView) view, image);
    }

    @Override
    public String toString() {
        return "ItemPaper(paper=" + paper + ", onPaperClicked=" + onPaperClicked + ")";
    }
}
