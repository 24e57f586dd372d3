/*
 * Saves the bitmap to test2.png in app storage. It then stores the PNG bytes, Base64-encoded with
 * Base64.DEFAULT (which breaks lines), under key "2" in the shared map.
 */
package app.repo

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import app.forms.ImageStorage
import app.forms.PngEncoder
import java.io.File

class TestImage2Encoder(
    private val context: Context,
    private val map: MutableMap<String, String>,
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        val dumpFile = File(context.filesDir, "test2.png")
        ImageStorage.saveBitmap(
            dumpFile,
            bitmap
        )
        val base64 = Base64.encodeToString(
            PngEncoder.encode(bitmap),
            Base64.DEFAULT
        )
        // Replaces any earlier value stored under this key.
        map["2"] = base64
    }
}
