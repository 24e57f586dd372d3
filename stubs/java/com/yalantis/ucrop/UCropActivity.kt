// Stands in for uCrop's crop screen (com.yalantis:ucrop, see UCrop.kt). Without a screen to move the frame on, it
// crops the input image centred to the aspect ratio asked for, scales it down to the maximum result size, writes
// it to the output Uri's file (uCrop takes a file Uri there) in the compression format given and returns RESULT_OK
// with the output Uri, as uCrop does.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras!!
        val input = extras.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val output = extras.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        val image = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) }
        if (image == null) {
            // No data here; uCrop puts the throwable in the result's extras.
            setResult(UCrop.RESULT_ERROR)
            finish()
            return
        }
        val ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, image.width.toFloat())
        val ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, image.height.toFloat())
        val width = min(image.width.toFloat(), image.height * ratioX / ratioY)
        val height = width * ratioY / ratioX
        val scale = min(1f, min(extras.getInt(UCrop.EXTRA_MAX_SIZE_X, Int.MAX_VALUE) / width, extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, Int.MAX_VALUE) / height))
        val cropped = Bitmap.createBitmap(image, ((image.width - width) / 2).toInt(), ((image.height - height) / 2).toInt(), width.toInt(), height.toInt())
        val result = Bitmap.createScaledBitmap(cropped, (width * scale).roundToInt(), (height * scale).roundToInt(), true)
        val format = Bitmap.CompressFormat.valueOf(extras.getString(UCrop.EXTRA_COMPRESSION_FORMAT_NAME) ?: "JPEG")
        File(output.path!!).outputStream().use { result.compress(format, DEFAULT_COMPRESS_QUALITY, it) }
        // uCrop also returns the crop's aspect ratio and offsets; these extras don't.
        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, result.width).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, result.height))
        finish()
    }

    companion object {
        const val DEFAULT_COMPRESS_QUALITY = 90
        const val NONE = 0
        const val SCALE = 1
        const val ROTATE = 2
        const val ALL = 3
    }
}
