package com.wellevex.pokamax.ui.draft.edit.components

import android.graphics.Bitmap
import app.forms.ImageStorage
import java.io.File

/** Writes the bitmap to upload.png in the cache directory. */
class UploadFileWriter(private val provider: PreviewProvider) : (Bitmap) -> File {
    override fun invoke(bitmap: Bitmap): File {
        // The file name is fixed, so each call overwrites the previous upload.png.
        val file = File(provider.context.cacheDir, "upload.png")
        ImageStorage.saveBitmap(file, bitmap)
        return file
    }
}
