/*
 * Wraps an Int gallery identifier as a BaseId that crosses Parcels as a single int. Unlike the
 * other ids, it is not a data class, so it has no generated equals, hashCode or copy of its own.
 */
package com.wellevex.pokamax.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class GalleryId(override val id: Int) : BaseId(id) {
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GalleryId> = object : Parcelable.Creator<GalleryId> {
			override fun createFromParcel(`in`: Parcel): GalleryId {
				return GalleryId(`in`.readInt())
			}
			
			override fun newArray(size: Int): Array<GalleryId?> {
				return arrayOfNulls(size)
			}
		}
	}
}
