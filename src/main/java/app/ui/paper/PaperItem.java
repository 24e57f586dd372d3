package app.ui.paper;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import app.binding.CardImageBinding;
import app.draft.edit.SelectablePaper;
import app.model.GreetingCardPaper;
import app.model.Paper;
import app.model.PostCardPaper;

import c1.h_2;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.PaperId;

import nb.p_2;

import pa.g_2;

import zb.l_2;

public final class PaperItem extends qa.a_2 {

    public final SelectablePaper paper;
    public final l_2<PaperId, p_2> onPaperClicked;

    public PaperItem(SelectablePaper paper, l_2<? super PaperId, p_2> onPaperClicked) {
        super(paper.paper.getPaperId().getId());
        Intrinsics.checkNotNullParameter(paper, "paper");
        Intrinsics.checkNotNullParameter(onPaperClicked, "onPaperClicked");
        this.paper = paper;
        this.onPaperClicked = (l_2<PaperId, p_2>) onPaperClicked;
    }

    @Override
    public final int c() {
        return R.layout.item_paper;
    }

    @Override
    public final boolean e(g_2 other) {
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
        result = 31 * result + onPaperClicked.hashCode();
        return result;
    }

    @Override
    public void i(p2.a_2 ui) {
        CardImageBinding binding = (CardImageBinding) ui;
        SelectablePaper paper = this.paper;
        Paper data = paper.paper;
        if(data instanceof GreetingCardPaper) {
            Glide.with(binding.card.getContext())
                    .load(((GreetingCardPaper) data).backPicture == null ? null : ((GreetingCardPaper) data).backPicture.imageUrl)
                    .into(binding.image);
        } else if(data instanceof PostCardPaper) {
            Glide.with(binding.card.getContext())
                    .load(((PostCardPaper) data).backPicture == null ? null : ((PostCardPaper) data).backPicture.imageUrl)
                    .into(binding.image);
        }

        binding.card.setStrokeWidth(paper.isSelected
                ? binding.card.getContext().getResources().getDimensionPixelSize(R.dimen.default_border_size) : 0);

        binding.card.setOnClickListener(v -> onPaperClicked.m(this.paper.paper.getPaperId()));
    }

    @Override
    public CardImageBinding j(View view) {
        ImageView image = (ImageView) h_2.t(view, R.id.image);
        if (image == null) {
            String resourceName = view.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new CardImageBinding((MaterialCardView) view, image);
    }

    @Override
    public String toString() {
        return "ItemPaper(paper=" + paper + ", onPaperClicked=" + onPaperClicked + ")";
    }
}
