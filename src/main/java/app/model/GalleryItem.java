package app.model;

import com.google.android.gms.internal.measurement.c3_2;
import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import o1.d0_2;

public interface GalleryItem {

    int getId();

    final class Gallery implements GalleryItem {

        public final GalleryId id;

        public final String name;

        public final boolean preferred;

        public final int positionInPage;

        public final String thumbUrl;

        public final int page;

        public final Integer nextPage;

        public Gallery(
            GalleryId id,
            String name,
            boolean preferred,
            int positionInPage,
            String thumbUrl,
            int page,
            Integer nextPage
        ) {
            ac.l_2.f(id, "id");
            ac.l_2.f(name, "name");
            ac.l_2.f(thumbUrl, "thumbUrl");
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
            if (!ac.l_2.a(this.id, gallery.id)) {
                return false;
            }
            if (!ac.l_2.a(this.name, gallery.name)) {
                return false;
            }
            if (this.preferred != gallery.preferred) {
                return false;
            }
            if (this.positionInPage != gallery.positionInPage) {
                return false;
            }
            if (!ac.l_2.a(this.thumbUrl, gallery.thumbUrl)) {
                return false;
            }
            if (this.page != gallery.page) {
                return false;
            }
            return ac.l_2.a(this.nextPage, gallery.nextPage);
        }

        @Override
        public final int hashCode() {
            int hash = d0_2.a(this.name, this.id.hashCode() * 31, 31);
            Integer num = this.nextPage;
            return c3_2.b(this.page, d0_2.a(this.thumbUrl, c3_2.b(this.positionInPage, (Boolean.hashCode(this.preferred) + hash) * 31, 31), 31), 31) + (num == null ? 0 : num.hashCode());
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

        public final Integer nextPage;

        public final int positionInPage;

        public final GalleryId galleryId;

        public GalleryImage(
            GalleryImageId galleryImageId,
            String thumbUrl,
            int page,
            Integer nextPage,
            int positionInPage,
            GalleryId galleryId
        ) {
            ac.l_2.f(galleryImageId, "id");
            ac.l_2.f(thumbUrl, "thumbUrl");
            ac.l_2.f(galleryId, "galleryId");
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
            if (!ac.l_2.a(this.id, galleryImage.id)) {
                return false;
            }
            if (!ac.l_2.a(this.thumbUrl, galleryImage.thumbUrl)) {
                return false;
            }
            if (this.page != galleryImage.page) {
                return false;
            }
            if (!ac.l_2.a(this.nextPage, galleryImage.nextPage)) {
                return false;
            }
            if (this.positionInPage != galleryImage.positionInPage) {
                return false;
            }
            return ac.l_2.a(this.galleryId, galleryImage.galleryId);
        }

        @Override
        public final int hashCode() {
            int hash = d0_2.a(this.thumbUrl, this.id.hashCode() * 31, 31);
            Integer num = this.nextPage;
            return this.galleryId.hashCode() + c3_2.b(this.positionInPage, (c3_2.b(this.page, hash, 31) + (num == null ? 0 : num.hashCode())) * 31, 31);
        }

        @Override
        public final String toString() {
            return "GalleryImage(id=" + this.id + ", thumbUrl=" + this.thumbUrl + ", page=" + this.page + ", nextPage=" + this.nextPage + ", positionInPage=" + this.positionInPage + ", galleryId=" + this.galleryId + ")";
        }
    }
}
