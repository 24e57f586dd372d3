/*
 * Models the two kinds of entries in a paged gallery listing: a gallery, and an image inside a
 * gallery, each immutable. Both record the page they came from, an optional next page and their
 * position on that page. Both reduce their typed id to a plain int through getId. In each class,
 * equals, hashCode and toString cover all of its fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;


public interface GalleryItem {

    /**
     * Each variant returns its typed id's int value. A Gallery and a GalleryImage can report the
     * same int and still never be equal, because each equals accepts only its own class.
     */
    int getId();

    final class Gallery implements GalleryItem {

        public final GalleryId id;

        public final String name;

        public final boolean preferred;

        public final int positionInPage;

        public final String thumbUrl;

        public final int page;

        /**
         * Nullable, unlike page. equals compares it null-safely and hashCode counts null as 0.
         */
        public final Integer nextPage;

        /**
         * id, name and thumbUrl must be non-null. page, positionInPage and nextPage are not
         * range-checked.
         */
        public Gallery(
            GalleryId id,
            String name,
            boolean preferred,
            int positionInPage,
            String thumbUrl,
            int page,
            Integer nextPage
        ) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
            this.id = id;
            this.name = name;
            this.preferred = preferred;
            this.positionInPage = positionInPage;
            this.thumbUrl = thumbUrl;
            this.page = page;
            this.nextPage = nextPage;
        }

        @Override
        public final int getId() {
            return this.id.getId();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Gallery)) {
                return false;
            }
            Gallery gallery = (Gallery) obj;
            if (!Intrinsics.areEqual(this.id, gallery.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, gallery.name)) {
                return false;
            }
            // Because page and positionInPage take part in equality, the same gallery loaded onto
            // a different page or slot compares unequal.
            if (this.preferred != gallery.preferred) {
                return false;
            }
            if (this.positionInPage != gallery.positionInPage) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbUrl, gallery.thumbUrl)) {
                return false;
            }
            if (this.page != gallery.page) {
                return false;
            }
            return Intrinsics.areEqual(this.nextPage, gallery.nextPage);
        }

        @Override
        public final int hashCode() {
            // Hashes the fields in declaration order with multiplier 31. A null nextPage adds 0.
            int hash = (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
            Integer num = this.nextPage;
            return ((((Boolean.hashCode(this.preferred) + hash) * 31 + Integer.hashCode(this.positionInPage)) * 31 + this.thumbUrl.hashCode()) * 31 + Integer.hashCode(this.page)) * 31 + (num == null ? 0 : num.hashCode());
        }

        @Override
        public final String toString() {
            return "Gallery(id=" + this.id + ", name=" + this.name + ", preferred=" + this.preferred + ", positionInPage=" + this.positionInPage + ", thumbUrl=" + this.thumbUrl + ", page=" + this.page + ", nextPage=" + this.nextPage + ")";
        }
    }

    final class GalleryImage implements GalleryItem {

        public final GalleryImageId id;

        public final String thumbUrl;

        public final int page;

        /**
         * Nullable like Gallery.nextPage. The field order here differs from Gallery, and equals,
         * hashCode and toString follow this class's own order.
         */
        public final Integer nextPage;

        public final int positionInPage;

        /**
         * Links the image to its parent gallery. It is part of equality, so the same image id
         * under two galleries gives two distinct values.
         */
        public final GalleryId galleryId;

        public GalleryImage(
            GalleryImageId galleryImageId,
            String thumbUrl,
            int page,
            Integer nextPage,
            int positionInPage,
            GalleryId galleryId
        ) {
            // Reports galleryImageId under the name "id". galleryId and thumbUrl must also be
            // non-null.
            Intrinsics.checkNotNullParameter(galleryImageId, "id");
            Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
            Intrinsics.checkNotNullParameter(galleryId, "galleryId");
            this.id = galleryImageId;
            this.thumbUrl = thumbUrl;
            this.page = page;
            this.nextPage = nextPage;
            this.positionInPage = positionInPage;
            this.galleryId = galleryId;
        }

        @Override
        public final int getId() {
            return this.id.getId();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GalleryImage)) {
                return false;
            }
            GalleryImage galleryImage = (GalleryImage) obj;
            if (!Intrinsics.areEqual(this.id, galleryImage.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbUrl, galleryImage.thumbUrl)) {
                return false;
            }
            if (this.page != galleryImage.page) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nextPage, galleryImage.nextPage)) {
                return false;
            }
            if (this.positionInPage != galleryImage.positionInPage) {
                return false;
            }
            return Intrinsics.areEqual(this.galleryId, galleryImage.galleryId);
        }

        @Override
        public final int hashCode() {
            int hash = (this.id.hashCode() * 31 + this.thumbUrl.hashCode()) * 31;
            Integer num = this.nextPage;
            // Uses a declaration-order 31-multiplier hash, with nextPage counted as 0 when null,
            // consistent with equals.
            return this.galleryId.hashCode() + (((hash + Integer.hashCode(this.page)) * 31 + (num == null ? 0 : num.hashCode())) * 31 + Integer.hashCode(this.positionInPage)) * 31;
        }

        @Override
        public final String toString() {
            return "GalleryImage(id=" + this.id + ", thumbUrl=" + this.thumbUrl + ", page=" + this.page + ", nextPage=" + this.nextPage + ", positionInPage=" + this.positionInPage + ", galleryId=" + this.galleryId + ")";
        }
    }
}
