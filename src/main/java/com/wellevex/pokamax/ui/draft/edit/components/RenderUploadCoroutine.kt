package com.wellevex.pokamax.ui.draft.edit.components

import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

/** Loads the image of the given page for upload, blocking until it is ready. */
class RenderUploadCoroutine(
    private val provider: PreviewProvider,
    private val s: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope): Any? = Glide
        .with(provider.context)
        .load(provider.pageStates.pages[s]?.source)
        .submit()
        .get()
}
