/*
 * Wraps the view model's reloadImage call as a coroutine block that the fragment's reload button
 * passes to launch.
 */
package com.wellevex.pokamax.ui.cardselection.galleryimagedetail

import kotlinx.coroutines.CoroutineScope

class ReloadImageCoroutine(
    private val fragment: FragmentGalleryImageDetail
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.reloadImage()
    }

}
