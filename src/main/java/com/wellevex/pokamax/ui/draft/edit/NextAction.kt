/*
 * Image slot actions keyed by pos: pick from the gallery, take with the camera, or delete.
 */
package com.wellevex.pokamax.ui.draft.edit

import androidx.annotation.Keep

@Keep
sealed class NextAction {
    data class PickFromGallery(val pos: Int) : NextAction()

    data class PickFromCamera(val pos: Int) : NextAction()

    data class DeleteImage(val pos: Int) : NextAction()
}
