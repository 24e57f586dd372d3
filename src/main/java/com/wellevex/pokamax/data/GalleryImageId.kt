/*
 * Wraps an Int id in its own Parcelable type and passes it to BaseId.
 */
package com.wellevex.pokamax.data

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class GalleryImageId(override val id: Int) : BaseId(id)
