/*
 * Wraps a width and a height as floats so they can be passed through a Parcel. writeToParcel
 * writes x and then y, and CREATOR reads them back in that same order.
 */
package com.wellevex.pokamax.ui.views

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AspectRatio(
    val x: Float,
    val y: Float,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<AspectRatio> =
            object : Parcelable.Creator<AspectRatio> {
                // Kotlin evaluates the arguments left to right, so the first float read becomes x,
                // which matches the write order.
                override fun createFromParcel(source: Parcel): AspectRatio = AspectRatio(source.readFloat(), source.readFloat())

                override fun newArray(size: Int): Array<AspectRatio?> = arrayOfNulls(size)
            }
    }
}
