package com.wellevex.pokamax.ui

import android.app.Activity
import android.app.Instrumentation.ActivityResult
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.wellevex.pokamax.ui.views.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Runs the activity [intent] names, and every activity it starts for a result in turn (the picker library's, the
 * crop), answering the system's gallery (ACTION_GET_CONTENT) with [image], or cancelling it when there is none.
 * Returns the first activity's result, once it has finished.
 */
fun pickImage(intent: Intent, image: Uri?): ActivityResult {
    // component!! requires an explicit intent. The unchecked cast lets a non-Activity class fail
    // later, not here.
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    while (!activity.isFinishing) {
        // The loop ends once nothing more is started for a result.
        val started = shadowOf(activity).nextStartedActivityForResult ?: break
        val result = when {
            // An explicit intent is run the same way, with the same image, and its result is
            // passed back.
            started.intent.component != null -> pickImage(started.intent, image)
            started.intent.action == Intent.ACTION_GET_CONTENT && image != null -> ActivityResult(Activity.RESULT_OK, Intent().setData(image))
            else -> ActivityResult(Activity.RESULT_CANCELED, null)
        }
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultData)
        // Lets the activity handle the result, and start its next activity or finish, before the
        // loop checks again.
        shadowOf(Looper.getMainLooper()).idle()
    }
    check(activity.isFinishing) { "${activity.javaClass.simpleName} is still open" }
    return ActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
}

/** The image picker as the front page starts it for a slot: the gallery's picture, cropped to the slot. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun intent() = ActivityImagePicker.IntentFactory.createIntent(context, 1, AspectRatio(3f, 4f), isGallery = true, false)

    @Test
    fun galleryPictureIsCroppedToTheSlotsRatioAndMaximumSize() {
        // 3000x2000 cropped centred to 3:4 gives 1500x2000. 810x1080 is that crop at scale 0.54,
        // set by the picker's maximum result size.
        val png = File(context.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "png", it) }

        val result = pickImage(intent(), Uri.fromFile(png))

        assertEquals(Activity.RESULT_OK, result.resultCode)
        val picked = result.resultData.getParcelableExtra<ImagePickerResult>("image")!!
        assertEquals(1, picked.position)
        assertEquals(File(context.filesDir, "gallery"), File(picked.originalUri.path!!).parentFile)
        assertEquals(png.readBytes().toList(), File(picked.originalUri.path!!).readBytes().toList())
        val cropped = ImageIO.read(File(picked.croppedUri.path!!))
        assertEquals("810x1080", "${cropped.width}x${cropped.height}")
    }

    @Test
    fun cancelledPickReturnsCancelled() {
        assertEquals(Activity.RESULT_CANCELED, pickImage(intent(), null).resultCode)
    }
}
