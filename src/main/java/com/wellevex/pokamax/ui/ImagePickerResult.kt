/*
 * Carries an image picker outcome (slot position, an optional index to delete, and the original
 * and cropped URIs) across a Parcel, packed and unpacked by hand.
 */
package com.wellevex.pokamax.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImagePickerResult(val position: Int, val deleteAt: Int? = null, val originalUri: Uri, val croppedUri: Uri) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the reads in createFromParcel, because a Parcel is read back
     * strictly in sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        // Presence flag, followed by the value when present
        if (deleteAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deleteAt)
        }
        out.writeParcelable(originalUri, flags)
        out.writeParcelable(croppedUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePickerResult> = object : Parcelable.Creator<ImagePickerResult> {
            override fun createFromParcel(source: Parcel): ImagePickerResult {
                // Reads in write order: a 0 flag yields a null deleteAt and reads no further int,
                // while the ints 1, 4 yield deleteAt 4. A missing URI makes the non-null assertion
                // throw.
                return ImagePickerResult(
                    position = source.readInt(),
                    deleteAt = if (source.readInt() == 0) null else source.readInt(),
                    originalUri = source.readParcelable(ImagePickerResult::class.java.classLoader)!!,
                    croppedUri = source.readParcelable(ImagePickerResult::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ImagePickerResult?> {
                return arrayOfNulls(size)
            }

        }
    }
}
