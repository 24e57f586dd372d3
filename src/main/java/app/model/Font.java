/*
 * Describes one font as an immutable value: its identity and name, a size correction factor,
 * remote thumbnail and download URLs, file format and MIME type, two timestamps, and an optional
 * path to a local copy. copy returns the same font with only the local path replaced, and
 * getFileName builds a file name from name and format. equals, hashCode and toString each cover
 * all twelve fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.FontId;

import java.time.Instant;


public final class Font {

    public final FontId fontId;

    public final String name;

    public final double sizeCorrectionFactor;

    public final String thumbUrl;

    public final String downloadUrl;
    public final String format;

    public final String mimeType;

    public final Instant createdAt;

    public final Instant updatedAt;

    /**
     * Nullable: unlike the other reference fields, the constructor does not check it, and hashCode
     * counts null as 0.
     */
    public final String localFilePath;

    public final boolean isLocalFont;

    public final boolean isFrontCardOnly;

    public Font(
        FontId fontId,
        String name,
        double sizeCorrectionFactor,
        String thumbUrl,
        String downloadUrl,
        String format,
        String mimeType,
        Instant createdAt,
        Instant updatedAt,
        String localFilePath,
        boolean isLocalFont,
        boolean isFrontCardOnly
    ) {
        // Reports fontId under the name "id". The URLs, format and MIME type must be non-null, but
        // nothing rejects an empty string.
        Intrinsics.checkNotNullParameter(fontId, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.fontId = fontId;
        this.name = name;
        this.sizeCorrectionFactor = sizeCorrectionFactor;
        this.thumbUrl = thumbUrl;
        this.downloadUrl = downloadUrl;
        this.format = format;
        this.mimeType = mimeType;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.localFilePath = localFilePath;
        this.isLocalFont = isLocalFont;
        this.isFrontCardOnly = isFrontCardOnly;
    }

    /**
     * Copies every field from font except localFilePath, which comes from the argument and may be
     * null. The repeated checks cannot fail for a font built by this constructor, since its final
     * fields were checked there.
     */
    public static Font copy(Font font, String localFilePath) {
        FontId fontId = font.fontId;
        String name = font.name;
        double sizeCorrectionFactor = font.sizeCorrectionFactor;
        String thumbUrl = font.thumbUrl;
        String downloadUrl = font.downloadUrl;
        String format = font.format;
        String mimeType = font.mimeType;
        Instant createdAt = font.createdAt;
        Instant updatedAt = font.updatedAt;
        boolean isLocalFont = font.isLocalFont;
        boolean isFrontCardOnly = font.isFrontCardOnly;
        Intrinsics.checkNotNullParameter(fontId, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        return new Font(fontId, name, sizeCorrectionFactor, thumbUrl, downloadUrl, format, mimeType, createdAt, updatedAt, localFilePath, isLocalFont, isFrontCardOnly);
    }

    /**
     * Joins name and format with a dot, e.g. name "Serif" and format "otf" give "Serif.otf".
     * Nothing stops name from already ending in an extension or format from being empty.
     */
    public final String getFileName() {
        return this.name + "." + this.format;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Font)) {
            return false;
        }
        Font font = (Font) obj;
        if (!Intrinsics.areEqual(this.fontId, font.fontId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, font.name)) {
            return false;
        }
        // Using Double.compare instead of != makes NaN equal to NaN and 0.0 unequal to -0.0, which
        // keeps equals consistent with Double.hashCode below.
        if (Double.compare(this.sizeCorrectionFactor, font.sizeCorrectionFactor) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbUrl, font.thumbUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadUrl, font.downloadUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.format, font.format)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, font.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, font.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, font.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localFilePath, font.localFilePath)) {
            return false;
        }
        if (this.isLocalFont != font.isLocalFont) {
            return false;
        }
        return this.isFrontCardOnly == font.isFrontCardOnly;
    }

    @Override
    public final int hashCode() {
        // The partial sums add up to the usual 31-multiplier fold over the fields in declaration
        // order. A null localFilePath adds 0.
        int nameHash = (this.fontId.hashCode() * 31 + this.name.hashCode()) * 31;
        int urlHash = (((Double.hashCode(this.sizeCorrectionFactor) + nameHash) * 31 + this.thumbUrl.hashCode()) * 31 + this.downloadUrl.hashCode()) * 31;
        int updatedAtHash = this.updatedAt.hashCode();
        int createdAtHash = this.createdAt.hashCode();
        int typeHash = ((urlHash + this.format.hashCode()) * 31 + this.mimeType.hashCode()) * 31;
        String path = this.localFilePath;
        return Boolean.hashCode(this.isFrontCardOnly) + ((Boolean.hashCode(this.isLocalFont) + ((((updatedAtHash + ((createdAtHash + typeHash) * 31)) * 31) + (path == null ? 0 : path.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Font(id=" + this.fontId + ", name=" + this.name + ", sizeCorrectionFactor=" + this.sizeCorrectionFactor + ", thumbUrl=" + this.thumbUrl + ", downloadUrl=" + this.downloadUrl + ", format=" + this.format + ", mimeType=" + this.mimeType + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", localFilePath=" + this.localFilePath + ", isLocalFont=" + this.isLocalFont + ", isFrontCardOnly=" + this.isFrontCardOnly + ")";
    }
}
