/*
 * Applies a tapped font to the text the editor is previewing. Clicks on items other than FontItem
 * are ignored. For a FontItem, the handler reads the preview TextEditor from the fragment's view
 * model. Depending on the mode fixed at construction, it writes the font id into either the
 * scalable text state or the message text state.
 */
package front;

import android.view.View;

import com.wellevex.pokamax.data.FontId;
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import app.draft.edit.TextEditor;
import com.xwray.groupie.OnItemClickListener;
import com.xwray.groupie.Item;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.model.MessageTextConfig;
import app.model.ScalableTextConfig;

public final class FontSelectionHandler implements OnItemClickListener {
    public final FragmentFontStyling fragment;
    public final MODE mode;

    public FontSelectionHandler(FragmentFontStyling fragmentFontStyling, MODE mode) {
        this.fragment = fragmentFontStyling;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(Item listItem, View view) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // Only font rows react; any other Item type passes through with no change.
        if (listItem instanceof FontItem) {
            FontItem fontItem = (FontItem) listItem;
            VmCardEditor viewModel = this.fragment.getViewModel();
            FontId fontId = fontItem.font.fontId;
            TextEditor textEditor = viewModel.previewFlow;
            MODE mode = this.mode;
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(fontId, "fontId");
            // Retries until the font is swapped into the current state without a concurrent change.
            switch (mode) {
                // Scaled text keeps its own config, separate from the message text.
                case SCALE_TEXT:
                    {
                        MutableStateFlow scaleTextState;
                        Object value;
                        do {
                            scaleTextState = textEditor.scaleTextState;
                        } while (!scaleTextState.compareAndSet(value = scaleTextState.getValue(), ScalableTextConfig.copy((ScalableTextConfig) value, 0.0F, 0.0F, null, null, 0, fontId, 31)));
                        break;
                    }
                case INNER:
                // Inner and back modes share one message text state, so a font chosen in either
                // mode lands in the same config.
                case BACK:
                    {
                        MutableStateFlow messageTextState;
                        Object value;
                        do {
                            messageTextState = textEditor.messageTextConfigState;
                        } while (!messageTextState.compareAndSet(value = messageTextState.getValue(), MessageTextConfig.copy$default((MessageTextConfig) value, null, 0, fontId, null, 11)));
                        break;
                    }
                default:
                    // Any other MODE value throws instead of dropping the choice.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
