/*
 * Click handler for ColorItem rows in the front-page editor. It stores the clicked item's color
 * field in the view model's pageIndexState and ignores items of other types.
 */
package front;

import android.view.View;

import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class FrontpageItemClickListener implements OnItemClickListener {
    public final FragmentEditFrontpage fragment;

    public FrontpageItemClickListener(FragmentEditFrontpage fragmentEditFrontpage) {
        this.fragment = fragmentEditFrontpage;
    }

    @Override // OnItemClickListener
    public final void onItemClick(Item item, View view) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        if (item instanceof ColorItem) {
            ColorItem colorItem = (ColorItem) item;
            // The item's color value becomes the page index. As a MutableStateFlow, the state
            // notifies collectors only when the value actually changes.
            this.fragment.getViewModel().pageIndexState.setValue(colorItem.color);
        }
    }
}
