/*
 * Holds the image id from the navigation arguments and downloads that image once, publishing its
 * uri through a state flow. The flow starts at null. reloadImage fills it on success, or reports
 * the failure through events, which the fragment turns into a snackbar.
 */
package com.wellevex.pokamax.ui.cardselection.galleryimagedetail

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.wellevex.pokamax.data.GalleryImageId
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationEmitter
import db.ErrorNotifier
import app.repo.GalleryRepo
import result.AuthResult

class VmGalleryImageDetail(
    stateHandle: SavedStateHandle,
    val navEmitter: NavigationEmitter,
    private val galleryRepo: GalleryRepo,
) : ViewModel() {

    val events = ErrorNotifier()

    val galleryImageId: GalleryImageId

    init {
        if (!stateHandle.contains("galleryImageId")) {
            throw IllegalArgumentException("Required argument \"galleryImageId\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(GalleryImageId::class.java) &&
            !Serializable::class.java.isAssignableFrom(GalleryImageId::class.java)
        ) {
            throw UnsupportedOperationException(
                GalleryImageId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        galleryImageId = stateHandle.get<GalleryImageId>("galleryImageId")
            ?: throw IllegalArgumentException("Argument \"galleryImageId\" is marked as non-null but was passed a null value")
    }

    val imageUri = MutableStateFlow<Uri?>(null)

    suspend fun reloadImage() {
        // Once a uri is set, further calls return at once, so repeated reloads never download
        // again.
        if (imageUri.value != null) return

        val result = galleryRepo.downloadAndSaveImage(galleryImageId)

        if (result is AuthResult.Success) {
            // Retries the compare-and-set until it succeeds, so the downloaded uri replaces
            // whatever value is current.
            var prev: Uri?
            do {
                prev = imageUri.value
            } while (!imageUri.compareAndSet(prev, result.value))
        }

        // Any other result kind leaves the uri null and reports nothing.
        if (result is AuthResult.Failure) {
            events.report(result.error)
        }
    }

}
