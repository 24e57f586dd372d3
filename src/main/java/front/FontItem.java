/*
 * Groupie list item that previews one font and shows whether it is chosen. bind sets the subtitle
 * view's activated state from selected, loads the typeface from the font's local file path, and
 * sets a text size that the font-size helper computes from the font and the medium font size
 * dimension. isSameAs matches any FontItem. hasSameContentAs relies on equals, which this class
 * does not override, so only the same instance counts as unchanged.
 */
package front;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleSubtitleBinding;
import com.wellevex.pokamax.ui.draft.edit.components.FontSizeKt;
import com.xwray.groupie.Item;
import app.model.Font;
import kotlin.jvm.internal.Intrinsics;
import app.forms.ViewKt;
import com.xwray.groupie.viewbinding.BindableItem;

public final class FontItem extends BindableItem {
    public final Font font;
    public final boolean selected;

    public FontItem(Font font, boolean selected) {
        this.font = font;
        this.selected = selected;
    }

    @Override // Item
    public final int getLayout() {
        return R.layout.item_font;
    }

    @Override // BindableItem, Item
    public final boolean hasSameContentAs(Item other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return (other instanceof FontItem) && Intrinsics.areEqual(other, this);
    }

    @Override // BindableItem, Item
    public final boolean isSameAs(Item other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other instanceof FontItem;
    }

    @Override // BindableItem
    public final void bind(ViewBinding binding, int position) {
        TitleSubtitleBinding titleSubtitleBinding = (TitleSubtitleBinding) binding;
        Intrinsics.checkNotNullParameter(titleSubtitleBinding, "ui");
        // The selection is shown through the activated state, not the selected state.
        titleSubtitleBinding.subtitle.setActivated(this.selected);
        String fontPath = this.font.localFilePath;
        TextView textView = titleSubtitleBinding.subtitle;
        ViewKt.setFontFromPath(textView, fontPath);
        Resources resources = textView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // The dimension is passed as a resource id and resolved together with the font by the
        // helper, using these Resources.
        textView.setTextSize(FontSizeKt.scaledTextSize(this.font, R.dimen.medium_font_size, resources));
    }

    @Override // BindableItem
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = (TextView) view;
        // The root TextView also serves as the subtitle field, so the binding wraps a single view.
        return new TitleSubtitleBinding(textView, textView);
    }
}
