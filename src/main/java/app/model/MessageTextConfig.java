/*
 * Holds the settings for a card's message text: the text, a color value, the chosen font id and a
 * FontSize. It exposes the font id to FontHolder callers through getFontId. copy$default derives a
 * changed copy under a bit mask.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.FontId;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;

public final class MessageTextConfig implements FontHolder {

    public final String text;

    public final int color;

    public final FontId selectedFontId;

    public final FontSize fontSize;

    public MessageTextConfig(String text, int color, FontId selectedFontId, FontSize fontSize) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(selectedFontId, "selectedFontId");
        Intrinsics.checkNotNullParameter(fontSize, "fontSize");
        this.text = text;
        this.color = color;
        this.selectedFontId = selectedFontId;
        this.fontSize = fontSize;
    }

    /**
     * Bits 1, 2, 4 and 8 keep text, color, fontId and fontSize from the source, and a clear bit
     * takes the argument. Example: mask 14 replaces only the text, and mask 0 takes all four
     * arguments.
     */
    public static MessageTextConfig copy$default(MessageTextConfig messageTextConfig, String text, int color, FontId fontId, FontSize fontSize, int mask) {
        if ((mask & 1) != 0) {
            text = messageTextConfig.text;
        }
        if ((mask & 2) != 0) {
            color = messageTextConfig.color;
        }
        if ((mask & 4) != 0) {
            fontId = messageTextConfig.selectedFontId;
        }
        if ((mask & 8) != 0) {
            fontSize = messageTextConfig.fontSize;
        }
        // getClass throws NullPointerException when the source is null, even for mask 0 where no
        // field of it was read.
        messageTextConfig.getClass();
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontId, "selectedFontId");
        Intrinsics.checkNotNullParameter(fontSize, "fontSize");
        return new MessageTextConfig(text, color, fontId, fontSize);
    }

    @Override
    public final FontId getFontId() {
        return this.selectedFontId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageTextConfig)) {
            return false;
        }
        MessageTextConfig messageTextConfig = (MessageTextConfig) obj;
        if (!Intrinsics.areEqual(this.text, messageTextConfig.text)) {
            return false;
        }
        if (this.color != messageTextConfig.color) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedFontId, messageTextConfig.selectedFontId)) {
            return false;
        }
        // fontSize is compared by reference with ==, unlike the other reference fields.
        return this.fontSize == messageTextConfig.fontSize;
    }

    @Override
    public final int hashCode() {
        // Folds text, color, selectedFontId and fontSize with multiplier 31, matching equals.
        return this.fontSize.hashCode() + ((this.selectedFontId.hashCode() + (this.text.hashCode() * 31 + Integer.hashCode(this.color)) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "MessageTextConfig(text=" + this.text + ", color=" + this.color + ", selectedFontId=" + this.selectedFontId + ", fontSize=" + this.fontSize + ")";
    }
}
