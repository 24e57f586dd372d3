/*
 * Keeps a text input field in step with the text editor's resolved text for one editing mode.
 * listenForText picks a flow by mode: scaled text for SCALE_TEXT, message text for BACK and INNER.
 * It registers a collector on the fragment at the STARTED lifecycle state. Each resolved config
 * the flow emits is pushed into the field through setTextAndStyle, which sets the text, moves the
 * cursor to its end and sets the color. When a font is resolved, setTextAndStyle also loads it
 * from its local file. The message path rescales the text size from the font before styling.
 */
package front;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import app.draft.edit.TextEditor;
import com.wellevex.pokamax.ui.draft.edit.components.FontSizeKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.model.Font;
import app.model.MessageTextConfig;
import app.model.ResolvedTextConfig;
import app.model.ScalableTextConfig;
import extensions.FlowCollectKt;
import androidx.lifecycle.Lifecycle;
import app.forms.ViewKt;

public final class TextInputBindingKt {
    /**
     * textInputEditText must be non-null: the collectors capture it and call methods on it at each
     * emission.
     */
    public static final void listenForText(Fragment fragment, MODE mode, TextEditor textEditor, TextInputEditText textInputEditText) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(textEditor, "textEditor");
        // Modes not listed below fall to the default branch and register no collector.
        switch (mode) {
            case SCALE_TEXT:
                {
                    // Local coroutine body for the scaled text flow; it captures textInputEditText
                    // from the enclosing call.
                    @DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentTextInputKt$listenForText$1", f = "FragmentTextInput.kt", l = {}, m = "invokeSuspend")
                    final class ScaleTextCollector extends SuspendLambda implements Function2<Object, Object, Object> {
                        public Object state;

                        public ScaleTextCollector(Continuation continuation) {
                            super(2, continuation);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            // Each emission gets a new instance holding the value; the body runs
                            // at once and its result is returned.
                            return ((ScaleTextCollector) create((ResolvedTextConfig.ResolvedScaleTextConfig) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                        }

                        @Override
                        public final Continuation create(Object obj, Continuation continuation) {
                            ScaleTextCollector scaleTextCollector = new ScaleTextCollector(continuation);
                            scaleTextCollector.state = obj;
                            return scaleTextCollector;
                        }

                        @Override
                        public final Object invokeSuspend(Object obj) {
                            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                            ResultKt.throwOnFailure(obj);
                            // Scaled text only restyles the field; unlike the message path, it
                            // leaves the text size as it is.
                            ResolvedTextConfig.ResolvedScaleTextConfig resolved = (ResolvedTextConfig.ResolvedScaleTextConfig) this.state;
                            ScalableTextConfig config = resolved.config;
                            String text = config.text;
                            setTextAndStyle(textInputEditText, text, config.color, resolved.font);
                            return Unit.INSTANCE;
                        }
                    }
                    // Starts with no completion; create makes the per-emission instances that
                    // carry the values.
                    ScaleTextCollector scaleCollector = new ScaleTextCollector(null);
                    // Registration is tied to this fragment, with Lifecycle.State.STARTED passed
                    // as the lifecycle state.
                    FlowCollectKt.collectFlow(fragment, textEditor.textScaled, Lifecycle.State.STARTED, scaleCollector);
                    break;
                }
            case BACK:
            case INNER:
                {
                    // Local coroutine body for the message text flow; it captures the field, and
                    // the fragment for resource lookup.
                    @DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentTextInputKt$listenForText$2", f = "FragmentTextInput.kt", l = {}, m = "invokeSuspend")
                    final class MessageTextCollector extends SuspendLambda implements Function2<Object, Object, Object> {
                        public Object state;

                        public MessageTextCollector(Continuation continuation) {
                            super(2, continuation);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            return ((MessageTextCollector) create((ResolvedTextConfig.ResolvedTextMessage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                        }

                        @Override
                        public final Continuation create(Object obj, Continuation continuation) {
                            MessageTextCollector messageTextCollector = new MessageTextCollector(continuation);
                            messageTextCollector.state = obj;
                            return messageTextCollector;
                        }

                        @Override
                        public final Object invokeSuspend(Object obj) {
                            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                            ResultKt.throwOnFailure(obj);
                            ResolvedTextConfig.ResolvedTextMessage resolved = (ResolvedTextConfig.ResolvedTextMessage) this.state;
                            MessageTextConfig config = resolved.config;
                            TextInputEditText text = textInputEditText;
                            Font font = resolved.font;
                            // Size is set only when a font is resolved, because scaledTextSize
                            // needs it; with a null font the field keeps its previous size and
                            // typeface.
                            if (font != null) {
                                int size = config.fontSize.getSize();
                                Resources resources = fragment.getResources();
                                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                                // The one-float setTextSize takes scaled pixel units, so the
                                // computed size is read as sp.
                                text.setTextSize(FontSizeKt.scaledTextSize(font, size, resources));
                            }
                            setTextAndStyle(text, config.text, config.color, font);
                            return Unit.INSTANCE;
                        }
                    }
                    MessageTextCollector messageCollector = new MessageTextCollector(null);
                    FlowCollectKt.collectFlow(fragment, textEditor.messageTextFlow, Lifecycle.State.STARTED, messageCollector);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * i is the packed color int passed to setTextColor; str must be non-null.
     */
    public static final void setTextAndStyle(TextInputEditText textInputEditText, String str, int i, Font font) {
        Intrinsics.checkNotNullParameter(textInputEditText, "<this>");
        Intrinsics.checkNotNullParameter(str, "text");
        textInputEditText.setText(str);
        // Must follow setText: the cursor goes to the end of the new text, and a position past the
        // text's length would throw IndexOutOfBoundsException.
        textInputEditText.setSelection(str.length());
        textInputEditText.setTextColor(i);
        // A null font keeps whatever typeface the field already has.
        if (font != null) {
            ViewKt.setFontFromPath(textInputEditText, font.localFilePath);
        }
    }
}
