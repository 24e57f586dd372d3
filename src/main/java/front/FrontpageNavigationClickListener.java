/*
 * One listener class serving two front-page editor buttons, chosen by the action code given to the
 * constructor. Action 0 moves on from the front page: it goes to the back page for Normal cards
 * and to the inner page for all other card types. Any other code opens font styling in SCALE_TEXT
 * mode. Both paths emit directions to the editor navigator rather than navigating here.
 */
package front;

import android.view.View;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.Draft;
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import editor.EditorNavigator;
import androidx.navigation.ActionOnlyNavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class FrontpageNavigationClickListener implements View.OnClickListener {
    /**
     * 0 selects the next-page step, and every other value, not only 1, selects font styling.
     */
    public final int action;
    public final FragmentEditFrontpage fragment;

    public FrontpageNavigationClickListener(FragmentEditFrontpage fragmentEditFrontpage, int action) {
        this.action = action;
        this.fragment = fragmentEditFrontpage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                VmCardEditor viewModel = this.fragment.getViewModel();
                // Both variables come from getViewModel: the navigator is taken from one and the
                // card type from the other.
                VmCardEditor cardEditor = this.fragment.getViewModel();
                EditorNavigator cardNavigator = viewModel.editorNavigator;
                // This throws if editorNavigator is null, before anything is emitted.
                cardNavigator.getClass();
                Draft.CardType cardType = cardEditor.cardType;
                Intrinsics.checkNotNullParameter(cardType, "cardType");
                // Normal cards continue to the back page, all other card types to the inner page
                if (cardType == Draft.CardType.Normal) {
                    // ActionOnlyNavDirections carries no arguments, so the next page receives none
                    // from this click.
                    cardNavigator.navigator.emit(new ActionOnlyNavDirections(R.id.action_fragmentEditFrontpage_to_fragmentBackPage));
                } else {
                    cardNavigator.navigator.emit(new ActionOnlyNavDirections(R.id.action_fragmentEditFrontpage_to_fragmentInnerPage));
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                EditorNavigator editorNavigator = this.fragment.getViewModel().editorNavigator;
                editorNavigator.getClass();
                MODE mode = MODE.SCALE_TEXT;
                Intrinsics.checkNotNullParameter(mode, "mode");
                // Unlike the page steps, these directions carry the mode for the styling screen.
                ActionToFontStyling actionToFontStyling = new ActionToFontStyling(mode);
                editorNavigator.navigator.emit(actionToFontStyling);
                break;
        }
    }
}
