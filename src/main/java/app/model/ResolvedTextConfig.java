/*
 * Abstract base with two nested final variants, each pairing a text configuration with an optional
 * Font. ResolvedScaleTextConfig wraps a ScalableTextConfig and ResolvedTextMessage wraps a
 * MessageTextConfig, so callers tell them apart by type. Each variant's equals tests instanceof
 * its own class, so a scale variant never equals a message variant even with matching fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResolvedTextConfig {

    public static final class ResolvedScaleTextConfig extends ResolvedTextConfig {
        public final ScalableTextConfig config;
        public final Font font;

        public ResolvedScaleTextConfig(ScalableTextConfig config,
                                       Font font) {
            // Only config is required; font may be null and then hashes as 0.
            Intrinsics.checkNotNullParameter(config, "config");
            this.config = config;
            this.font = font;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResolvedScaleTextConfig)) return false;

            ResolvedScaleTextConfig that = (ResolvedScaleTextConfig) o;

            if (!Intrinsics.areEqual(this.config, that.config)) return false;
            if (!Intrinsics.areEqual(font, that.font)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines config's hash with font's, so two resolutions of one config with different
            // fonts normally hash differently.
            int result = config.hashCode();
            result = 31 * result + (font != null ? font.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ResolvedScaleTextConfig(config=" + config + ", font=" + font + ')';
        }
    }

    public static final class ResolvedTextMessage extends ResolvedTextConfig {
        public final MessageTextConfig config;
        public final Font font;

        public ResolvedTextMessage(MessageTextConfig config, Font font) {
            // Same rule as the scale variant: config must be non-null, font is optional.
            Intrinsics.checkNotNullParameter(config, "config");
            this.config = config;
            this.font = font;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResolvedTextMessage)) return false;

            ResolvedTextMessage that = (ResolvedTextMessage) o;

            if (!Intrinsics.areEqual(this.config, that.config)) return false;
            if (!Intrinsics.areEqual(font, that.font)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based combination as the scale variant, so the two variants can
            // hash alike; equals still keeps them apart.
            int result = config.hashCode();
            result = 31 * result + (font != null ? font.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ResolvedTextMessage(config=" + config + ", font=" + font + ')';
        }
    }
}
