/*
 * Writes only the int id to a Parcel; describeContents returns 0, meaning no file descriptors are
 * parcelled.
 */
package com.wellevex.pokamax.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
abstract class BaseId(open val id: Int) : Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
	}

	override fun describeContents(): Int {
		return 0
	}
}
