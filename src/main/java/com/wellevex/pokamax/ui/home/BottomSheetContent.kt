/*
 * Carries a card type and two display strings between screens as a Parcelable. The type is written
 * as its enum name, followed by the size and price strings.
 */
package com.wellevex.pokamax.ui.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.wellevex.pokamax.data.Draft

@Keep
data class BottomSheetContent(
    val type: Draft.CardType,
    val sizeText: String,
    val priceText: String
) : Parcelable {
    /**
     * createFromParcel must read in the same order writeToParcel writes. A null string, or a name
     * that matches no CardType constant, throws while the object is being rebuilt.
     */
    companion object CREATOR : Parcelable.Creator<BottomSheetContent> {
        override fun createFromParcel(parcel: Parcel): BottomSheetContent {
            return BottomSheetContent(
                type = Draft.CardType.valueOf(parcel.readString()!!),
                sizeText = parcel.readString()!!,
                priceText = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BottomSheetContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name, so valueOf can look it up again when the parcel is read.
        dest.writeString(type.name)
        dest.writeString(sizeText)
        dest.writeString(priceText)
    }
}
