/*
 * Keeps working text settings for two targets, scaled text and message text, and decides when they
 * are copied out to the flows the caller passed in. The constructor seeds both internal state
 * flows with empty text and the default color. It builds derived flows by mapping those states,
 * and the font DAO's list, with mapLatest, so a new value cancels work still running for the old
 * one. applyMode is the only method that writes the caller's flows: scaleText for SCALE_TEXT, and
 * messageTextConfig for INNER or BACK.
 */
package app.draft.edit;

import android.content.Context;
import android.graphics.Color;

import app.model.MessageTextConfig;
import app.model.ScalableTextConfig;
import app.repo.FontRepo;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.FontId;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TextEditor {
    /**
     * Caller's flow. applyMode writes the message config here, or null when its text is blank.
     */
    public final MutableStateFlow<MessageTextConfig> messageTextConfig;
    public final Context context;
    public final int defaultColor;
    public final FontRepo fontRepo;
    public final Flow fonts;
    /**
     * Internal working copy of the message config; only a config with non-blank text reaches
     * messageTextConfig.
     */
    public final MutableStateFlow<MessageTextConfig> messageTextConfigState;
    public final MutableStateFlow<ScalableTextConfig> scaleText;
    /**
     * Internal working copy of the scaled-text config, read by applyMode in SCALE_TEXT mode.
     */
    public final MutableStateFlow<ScalableTextConfig> scaleTextState;
    public final Flow textScaled;
    public final Flow messageTextFlow;

    public TextEditor(MutableStateFlow mutableStateFlow, MutableStateFlow mutableStateFlow2, FontRepo fontRepo2, Context context2) {
        Intrinsics.checkNotNullParameter(fontRepo2, "fontRepo");
        MutableStateFlow mutableStateFlow3 = mutableStateFlow;
        MutableStateFlow mutableStateFlow4 = mutableStateFlow2;
        FontRepo fontRepo3 = fontRepo2;
        Context context3 = context2;
        this.scaleText = mutableStateFlow3;
        this.messageTextConfig = mutableStateFlow4;
        this.fontRepo = fontRepo3;
        this.context = context3;
        // Must be set before the two state flows below, which both read it.
        this.defaultColor = Color.parseColor("#012F7B");
        this.messageTextConfigState = StateFlowKt.MutableStateFlow(new MessageTextConfig("", this.defaultColor, new FontId(19), FontSize.MEDIUM));
        // context2 is dereferenced here, so a null context fails at construction even though only
        // fontRepo is checked.
        this.scaleTextState = StateFlowKt.MutableStateFlow(new ScalableTextConfig(context2.getResources().getDimensionPixelSize(R.dimen.extra_large_font_size), 0.0f, null, "", this.defaultColor, new FontId(19)));
        // These mapLatest calls read the state fields, so they must come after the lines that
        // assign them.
        this.textScaled = FlowKt.mapLatest(this.scaleTextState, new ScaleTextCoroutine(this));
        this.messageTextFlow = FlowKt.mapLatest(this.messageTextConfigState, new MessageTextCoroutine(this));
        // Re-sorted by name through FontsCoroutine each time the DAO emits.
        this.fonts = FlowKt.mapLatest(fontRepo3.getFontDao().observeAll(), new FontsCoroutine(2, null));
    }

    public final void applyMode(MODE mode) {
        ScalableTextConfig obj;
        switch (mode) {
            case SCALE_TEXT:
                MutableStateFlow<ScalableTextConfig> mutableStateFlow = this.scaleText;
                ScalableTextConfig scalableTextConfig = (ScalableTextConfig) null;
                Object value = this.scaleTextState.getValue();
                // Blank text, including text that is only whitespace, leaves the candidate null.
                if (!StringsKt.isBlank(((ScalableTextConfig) value).text)) {
                    scalableTextConfig = (ScalableTextConfig) value;
                }
                ScalableTextConfig scalableTextConfig2 = scalableTextConfig;
                ScalableTextConfig value2 = (ScalableTextConfig) mutableStateFlow.getValue();
                // When both the current value and the candidate exist, the current config is
                // updated. Otherwise it is replaced by the candidate, which may be null and so
                // clears it.
                if (!(value2 == null || scalableTextConfig == null)) {
                    ScalableTextConfig value3;
                    // Retry loop: if another writer changes scaleText between the read and
                    // compareAndSet, the copy is rebuilt from the newer value. The text, color and
                    // font id come from the candidate.
                    do {
                        value3 = mutableStateFlow.getValue();
                        ScalableTextConfig scalableTextConfig3 = value3;
                        if (scalableTextConfig3 != null) {
                            obj = ScalableTextConfig.copy(scalableTextConfig3, 0.0f, 0.0f, null, scalableTextConfig2.text, scalableTextConfig2.color, scalableTextConfig2.selectedFontId, 7);
                        } else {
                            // If the value has become null in the meantime, the loop stores null.
                            obj = null;
                        }
                    } while (!mutableStateFlow.compareAndSet(value3, obj));
                    return;
                }
                // For example, a null scaleText and a candidate with text "Hi" store the
                // candidate; a blank candidate stores null, whatever was there before.
                mutableStateFlow.setValue(scalableTextConfig2);
                return;
            case INNER:
            case BACK:
                MutableStateFlow<MessageTextConfig> mutableStateFlow3 = this.messageTextConfig;
                MessageTextConfig messageTextConfig2 = (MessageTextConfig) null;
                Object value4 = this.messageTextConfigState.getValue();
                if (!StringsKt.isBlank(((MessageTextConfig) value4).text)) {
                    messageTextConfig2 = (MessageTextConfig) value4;
                }
                // INNER and BACK share this one target, and null is written when the text is
                // blank.
                mutableStateFlow3.setValue(messageTextConfig2);
                return;
            default:
                // Any other MODE constant ends here. A null mode fails earlier, at the switch,
                // with NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * equals and hashCode use only the four constructor arguments; the internal states and derived
     * flows are not compared.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextEditor)) {
            return false;
        }
        TextEditor other2 = (TextEditor) other;
        MutableStateFlow<ScalableTextConfig> thisScaleText = other2.scaleText;
        if (!Intrinsics.areEqual((Object) scaleText, (Object) thisScaleText)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) messageTextConfig, (Object) other2.messageTextConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) fontRepo, (Object) other2.fontRepo)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.context, (Object) other2.context);
    }

    public final int hashCode() {
        return (((((this.scaleText.hashCode() * 31) + this.messageTextConfig.hashCode()) * 31) + this.fontRepo.hashCode()) * 31) + this.context.hashCode();
    }

    public final String toString() {
        return "TextEditor(scaleText=" + this.scaleText + ", messageTextConfig=" + this.messageTextConfig + ", fontRepo=" + this.fontRepo + ", context=" + this.context + ")";
    }
}
