// Stands in for uCrop (com.yalantis:ucrop): the registry serves only 2.2.0, built on the pre-AndroidX support
// library and without Options.setActiveControlsWidgetColor (nor the fork's setExtraShouldCutOff) that the image
// picker calls. The builder and its options as uCrop has them; UCropActivity does the crop.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.yalantis.ucrop.model.AspectRatio

class UCrop private constructor(source: Uri, destination: Uri) {

    private val cropOptionsBundle = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float) = apply {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int) = apply {
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width)
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options) = apply { cropOptionsBundle.putAll(options.optionBundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(cropOptionsBundle)

    /** The look and gestures of uCrop's screen; the stand-in, which has no screen, keeps what changes the result. */
    class Options {
        val optionBundle = Bundle()

        fun setCompressionFormat(format: Bitmap.CompressFormat) = optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name)

        fun setAllowedGestures(tabScale: Int, tabRotate: Int, tabAspectRatio: Int) {}

        fun setShowCropGrid(show: Boolean) {}

        fun setExtraShouldCutOff(cutOff: Int) {}

        fun setActiveControlsWidgetColor(color: Int) {}

        /** The ratio the user may switch between; the stand-in crops to the one selected by default. */
        fun setAspectRatioOptions(selectedByDefault: Int, vararg aspectRatios: AspectRatio) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, aspectRatios[selectedByDefault].aspectRatioX)
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, aspectRatios[selectedByDefault].aspectRatioY)
        }
    }

    companion object {
        const val RESULT_ERROR = 96
        private const val EXTRA_PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$EXTRA_PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$EXTRA_PREFIX.OutputUri"
        const val EXTRA_ASPECT_RATIO_X = "$EXTRA_PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$EXTRA_PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$EXTRA_PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$EXTRA_PREFIX.MaxSizeY"
        const val EXTRA_COMPRESSION_FORMAT_NAME = "$EXTRA_PREFIX.CompressionFormatName"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "$EXTRA_PREFIX.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "$EXTRA_PREFIX.ImageHeight"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}
