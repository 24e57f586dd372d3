/*
 * Wraps an Int font identifier as a BaseId. writeToParcel writes only the int, and CREATOR
 * rebuilds a FontId from that one int, so the two must stay in step.
 */
package com.wellevex.pokamax.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FontId(override val id: Int) : BaseId(id) {
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FontId> = object : Parcelable.Creator<FontId> {
			override fun createFromParcel(`in`: Parcel): FontId {
				return FontId(`in`.readInt())
			}
			
			override fun newArray(size: Int): Array<FontId?> {
				return arrayOfNulls(size)
			}
		}
	}
}
