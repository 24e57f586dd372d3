/*
 * Click handler for the text-colour palette on the font styling screen. A click on a ColorItem
 * writes its colour into the preview editor's text state, with the target chosen by mode: the
 * scalable text config for SCALE_TEXT, and the message text config for INNER and BACK. Clicks on
 * items of other types are ignored.
 */
package front;

import android.view.View;

import com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import app.draft.edit.TextEditor;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;
import app.model.MessageTextConfig;
import app.model.ScalableTextConfig;
import kotlin.jvm.internal.Intrinsics;

public final class FontStylingItemClickListener implements OnItemClickListener {
    public final FragmentFontStyling fragment;
    public final MODE mode;

    public FontStylingItemClickListener(FragmentFontStyling fragmentFontStyling, MODE mode) {
        this.fragment = fragmentFontStyling;
        this.mode = mode;
    }

    @Override // OnItemClickListener
    public final void onItemClick(Item item, View view) {
        MutableStateFlow state;
        Object value;
        MessageTextConfig messageTextConfigCopy;
        ScalableTextConfig scalableTextConfigCopy;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        if (item instanceof ColorItem) {
            ColorItem colorItem = (ColorItem) item;
            TextEditor textEditor = this.fragment.getViewModel().previewFlow;
            // This throws NullPointerException if previewFlow is null, before any state is
            // touched.
            textEditor.getClass();
            MODE mode = this.mode;
            Intrinsics.checkNotNullParameter(mode, "mode");
            // Retry the compare-and-set until the colour change is applied to the current config
            switch (mode) {
                case SCALE_TEXT:
                    do {
                        state = textEditor.scaleTextState;
                        value = state.getValue();
                        // Builds a new scalable config from the value just read, with the clicked
                        // colour.
                        scalableTextConfigCopy = ScalableTextConfig.copy((ScalableTextConfig) value, 0.0f, 0.0f, null, null, colorItem.color, null, 47);
                    } while (!state.compareAndSet(value, scalableTextConfigCopy));
                    return;
                case INNER:
                // INNER and BACK share one message text config state, so a colour picked in either
                // mode applies to both.
                case BACK:
                    do {
                        state = textEditor.messageTextConfigState;
                        value = state.getValue();
                        messageTextConfigCopy = MessageTextConfig.copy$default((MessageTextConfig) value, null, colorItem.color, null, null, 13);
                    } while (!state.compareAndSet(value, messageTextConfigCopy));
                    return;
                default:
                    // Reached only if MODE has a constant that this switch does not handle.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
