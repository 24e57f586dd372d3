package com.wellevex.pokamax.ui.draft.edit.components

import com.wellevex.pokamax.ui.ImagePickerResult
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.net.toFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/** The pictures of the card front by slot: what the image picker returned for each, or what a draft held. */
class ImageCollection {
    val imagesState = MutableStateFlow<Map<Int, ImageSelector.SelectedImage>>(emptyMap())
    val images: Map<Int, ImageSelector.SelectedImage> get() = imagesState.value

    /** A picked picture fills its slot; one dragged from another slot ([ImagePickerResult.deleteAt]) leaves that one. */
    operator fun set(position: Int, image: ImagePickerResult) {
        // The dragged-from slot is removed before the target is set, so a deleteAt equal to
        // position still ends with the new picture there. A null deleteAt removes nothing.
        imagesState.update { it - listOfNotNull(image.deleteAt) + (position to ImageSelector.SelectedImage(image.originalUri, image.croppedUri)) }
    }

    /**
     * Replaces any picture already in the slot.
     */
    fun put(position: Int, image: ImageSelector.SelectedImage) = imagesState.update { it + (position to image) }

    fun deleteImage(position: Int) = imagesState.update { it - position }

    /** The picture of the slot at [index] decoded, as the front shows it: cropped, or whole for a [single] picture. */
    suspend fun syncImage(index: Int, single: Boolean): Bitmap? = withContext(Dispatchers.IO) {
        // Null for an empty slot, or when the file cannot be decoded. toFile requires a file Uri.
        images[index]?.let { BitmapFactory.decodeFile((if (single) it.original else it.cropped).toFile().path) }
    }
}
