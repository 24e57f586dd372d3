/*
 * Holds a country's id and name. A Moshi-generated adapter parses it from JSON, and it passes
 * between Android components as a Parcelable that writes id and then name.
 */
package com.wellevex.pokamax.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Country constructor(
    val id: Int,
    val name: String,
) : Parcelable {
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeString(name)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
			override fun createFromParcel(`in`: Parcel): Country {
				// Reads the fields in the same order writeToParcel writes them; the !! throws if
				// the parcel holds a null string at that position.
				return Country(`in`.readInt(), `in`.readString()!!)
			}
			
			override fun newArray(size: Int): Array<Country?> {
				return arrayOfNulls(size)
			}
		}
	}
}
