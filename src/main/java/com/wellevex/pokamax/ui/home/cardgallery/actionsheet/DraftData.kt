/*
 * Carries the fields the draft action sheet needs as a navigation argument, written to and read
 * from a Parcel in one fixed order.
 */
package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.draft.edit.LayoutType

@Keep
data class DraftData(
	val cardType: Draft.CardType,
	val isSinglePortrait: Boolean,
	val layoutType: LayoutType,
	val id: DraftId,
	val renderedFrontImagePath: String
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Enums are written as their names and the boolean as 1 or 0; createFromParcel must read in
	 * this same order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(cardType.name)
		out.writeInt(if (isSinglePortrait) 1 else 0)
		out.writeString(layoutType.name)
		id.writeToParcel(out, flags)
		out.writeString(renderedFrontImagePath)
	}

	companion object CREATOR : Parcelable.Creator<DraftData> {
		/**
		 * An unknown enum name makes valueOf throw, and a null string fails the non-null
		 * assertion.
		 */
		override fun createFromParcel(parcel: Parcel): DraftData {
			return DraftData(
				Draft.CardType.valueOf(parcel.readString()!!),
				parcel.readInt() != 0,
				LayoutType.valueOf(parcel.readString()!!),
				DraftId.CREATOR.createFromParcel(parcel),
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<DraftData?> {
			return arrayOfNulls(size)
		}
	}
}
