/*
 * Immutable settings for one piece of placed text: size, rotation, an optional position, the text,
 * an int color and the chosen font. It implements FontHolder by returning selectedFontId. The
 * static copy builds a new instance mixing given arguments with the source's values under a bit
 * mask, and Position is a nested immutable x/y pair. Float fields are compared with Float.compare
 * and hashed with Float.hashCode, keeping equals and hashCode consistent.
 */
package app.model;

import com.wellevex.pokamax.data.FontId;

import kotlin.jvm.internal.Intrinsics;

public final class ScalableTextConfig implements FontHolder {
    public final float textSize;
    public final float rotation;
    public final Position position;
    public final String text;
    public final int color;
    public final FontId selectedFontId;

    public ScalableTextConfig(float textSize,
                              float rotation,
                              Position position,
                              String text,
                              int color,
                              FontId selectedFontId) {
        // text and selectedFontId are the only checked arguments; position may be null.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(selectedFontId, "selectedFontId");
        this.textSize = textSize;
        this.rotation = rotation;
        this.position = position;
        this.text = text;
        this.color = color;
        this.selectedFontId = selectedFontId;
    }

    // Each set bit of mask takes that argument from config instead of the given value
    public static ScalableTextConfig copy(ScalableTextConfig config,
                                          float textSize,
                                          float rotation,
                                          Position position,
                                          String text,
                                          int color,
                                          FontId selectedFontId,
                                          int mask) {
        // Bits map in argument order: 1 textSize, 2 rotation, 4 position, 8 text, 0x10 color, 0x20
        // selectedFontId. Example: mask 0x3E keeps only textSize from the argument and takes the
        // other five from config; mask 0 uses every argument; higher bits are ignored.
        float newTextSize = (mask & 1) != 0 ? config.textSize : textSize;
        float newRotation = (mask & 2) != 0 ? config.rotation : rotation;
        Position newPosition = (mask & 4) != 0 ? config.position : position;
        String newText = (mask & 8) != 0 ? config.text : text;
        int newColor = (mask & 0x10) != 0 ? config.color : color;
        FontId newFontId = (mask & 0x20) != 0 ? config.selectedFontId : selectedFontId;
        // Checking the merged values reports a null before the constructor does; a null text
        // argument is accepted when bit 8 takes text from config.
        Intrinsics.checkNotNullParameter(newText, "text");
        Intrinsics.checkNotNullParameter(newFontId, "selectedFontId");
        return new ScalableTextConfig(newTextSize, newRotation, newPosition, newText, newColor, newFontId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScalableTextConfig)) return false;

        ScalableTextConfig that = (ScalableTextConfig) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which matches how Float.hashCode hashes these values.
        if (Float.compare(textSize, that.textSize) != 0) return false;
        if (Float.compare(rotation, that.rotation) != 0) return false;
        if (!Intrinsics.areEqual(position, that.position)) return false;
        if (!Intrinsics.areEqual(text, that.text)) return false;
        if (color != that.color) return false;
        if (!Intrinsics.areEqual(selectedFontId, that.selectedFontId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(textSize);
        result = 31 * result + Float.hashCode(rotation);
        // A null position contributes 0.
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + text.hashCode();
        result = 31 * result + color;
        result = 31 * result + selectedFontId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ScalableTextConfig(textSize=" +
                textSize +
                ", rotation=" +
                rotation +
                ", position=" +
                position +
                ", text=" +
                text +
                ", color=" +
                color +
                ", selectedFontId=" +
                selectedFontId +
                ')';
    }

    public static final class Position {
        public final float x;
        public final float y;

        public Position(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Position)) return false;

            Position position = (Position) o;

            // Position uses the same Float.compare rule, so NaN coordinates still compare equal to
            // themselves.
            if (Float.compare(x, position.x) != 0) return false;
            return Float.compare(y, position.y) == 0;
        }

        @Override
        public int hashCode() {
            int result = Float.hashCode(x);
            result = 31 * result + Float.hashCode(y);
            return result;
        }

        @Override
        public String toString() {
            return "Position(x=" + x + ", y=" + y + ')';
        }
    }

    /**
     * Satisfies FontHolder by exposing the selected font, which is never null after construction.
     */
    @Override
    public FontId getFontId() {
        return selectedFontId;
    }
}
