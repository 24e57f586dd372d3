package app.gallery.nav;

import com.wellevex.pokamax.ui.cardselection.galleries.FragmentGalleryOverview;

/**
 * Called once when the gallery overview fragment is first attached.
 */
public interface GalleryOverviewInjector {

    /**
     * Called with the base fragment cast to this concrete type.
     */
    void inject(FragmentGalleryOverview instance);
}
