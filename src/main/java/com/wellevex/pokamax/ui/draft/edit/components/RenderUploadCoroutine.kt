package com.wellevex.pokamax.ui.draft.edit.components

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

/** Loads the image of the given page for upload, blocking until it is ready. */
class RenderUploadCoroutine(
    private val provider: PreviewProvider,
    private val s: Int,
) : suspend (CoroutineScope) -> Drawable? {
    /**
     * get() blocks the calling thread until Glide has loaded the image, so this must run off the
     * main thread.
     */
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope): Drawable? = Glide
        .with(provider.context)
        .load(provider.cardImages.images[s]?.cropped)
        .submit()
        .get()
}
