/*
 * Parcelable holder of an optional gallery image id and the URI string of the image's local copy.
 */
package com.wellevex.pokamax.ui.cardselection.motivesheet

import android.os.Parcelable
import androidx.annotation.Keep
import com.wellevex.pokamax.data.GalleryImageId
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ImageData(val id: GalleryImageId?, val localUriString: String): Parcelable
