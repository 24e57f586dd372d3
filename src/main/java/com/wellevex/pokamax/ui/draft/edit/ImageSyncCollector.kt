/*
 * Wraps one image sync as a suspend lambda: it syncs the slot at index, passing whether the layout
 * is single.
 */
package com.wellevex.pokamax.ui.draft.edit

import kotlinx.coroutines.CoroutineScope

class ImageSyncCollector(
    private val editor: VmCardEditor,
    private val index: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = editor.imageCollection.syncImage(
        index,
        editor.isSingleLayout(),
    )
}
