/*
 * Holds a gallery image id taken from a required navigation argument, and on request downloads
 * that image, checks it and navigates to the front-page editor. The id is read once in init from
 * the SavedStateHandle, so construction fails if the argument is absent or null. openEditor
 * suspends while the repository downloads. Only a success result leads to navigation, and any
 * other result is dropped without notice.
 */
package com.wellevex.pokamax.ui.cardselection.motivesheet

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import androidx.core.net.toFile
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.forms.checkBitmap
import app.motive.ActionBottomSheetMotiveTypeToEditFrontpage
import navigation.NavigationEmitter
import app.repo.GalleryRepo
import result.AuthResult
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.GalleryImageId
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import java.io.Serializable

class VmBottomSheetMotive(stateHandle: SavedStateHandle, private val emitter: NavigationEmitter, private val galleryRepo: GalleryRepo) : ViewModel() {
   private val galleryImageId: GalleryImageId

   // Reads the required navigation argument from the saved state
   init {
      if (!stateHandle.contains("galleryImageId")) {
         throw IllegalArgumentException("Required argument \"galleryImageId\" is missing and does not have an android:defaultValue")
      }
      // The id type must be Parcelable or Serializable to be stored in saved state; otherwise
      // construction fails.
      if (!Parcelable::class.java.isAssignableFrom(GalleryImageId::class.java)
         && !Serializable::class.java.isAssignableFrom(GalleryImageId::class.java)) {
         throw UnsupportedOperationException(GalleryImageId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      galleryImageId = stateHandle.get<GalleryImageId>("galleryImageId")
         ?: throw IllegalArgumentException("Argument \"galleryImageId\" is marked as non-null but was passed a null value")
   }

   suspend fun openEditor(cardType: Draft.CardType) {
      val result = galleryRepo.downloadAndSaveImage(galleryImageId)
      (result as? AuthResult.Success<Uri>)?.let {
         // toFile only accepts file-scheme URIs and throws on others; decodeFile returns null for
         // undecodable data, which makes isValid false.
         val bitmap = BitmapFactory.decodeFile(it.value.toFile().absolutePath)
         val isValid = bitmap?.checkBitmap(BitmapMapper) ?: false
         val stringUri = it.value.toString()
         // Navigation happens even for an invalid bitmap; only the flag records the check's
         // outcome.
         emitter.emit(ActionBottomSheetMotiveTypeToEditFrontpage(cardType, ImageData(galleryImageId, stringUri), isValid, LayoutType.Single))
      }
   }
}
