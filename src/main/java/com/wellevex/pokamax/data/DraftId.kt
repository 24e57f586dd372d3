/*
 * Wraps an Int draft identifier as a BaseId. writeToParcel writes only the int, and CREATOR
 * rebuilds a DraftId from that one int, so the two must stay in step.
 */
package com.wellevex.pokamax.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DraftId(override val id: Int) : BaseId(id) {
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DraftId> = object : Parcelable.Creator<DraftId> {
			override fun createFromParcel(`in`: Parcel): DraftId {
				return DraftId(`in`.readInt())
			}
			
			override fun newArray(size: Int): Array<DraftId?> {
				return arrayOfNulls(size)
			}
		}
	}
}
