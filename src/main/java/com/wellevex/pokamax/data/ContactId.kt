/*
 * Wraps an Int contact identifier as a BaseId that crosses Parcels as a single int.
 */
package com.wellevex.pokamax.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContactId(override val id: Int) : BaseId(id) {
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContactId> = object : Parcelable.Creator<ContactId> {
			// Reads back the one int that writeToParcel wrote; the two must change together.
			override fun createFromParcel(`in`: Parcel): ContactId {
				return ContactId(`in`.readInt())
			}
			
			override fun newArray(size: Int): Array<ContactId?> {
				return arrayOfNulls(size)
			}
		}
	}
}
