// Stands in for the ImagePicker library (Drjacky/dhaval2404 ImagePicker: ImagePicker.Builder, its
// ImagePickerActivity and the choose-app dialog's result listener), which the registry does not serve.
// The builder's intent opens [ImagePickerActivity], which hands the choice on to the system: the gallery
// (ACTION_GET_CONTENT with the mime types) or the camera (ACTION_IMAGE_CAPTURE into a file of the app), and
// returns the picked image as the result's data, as the library does: the file: Uri of a picture in the app's
// own files (the camera's file itself, a copy of the gallery's picture), which the app decodes and deletes.
package imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import imageprovider.PickerSource
import java.io.File

class PickerBuilder(val activity: Activity) {
    var types: Array<String> = arrayOf("image/*")
    var source: PickerSource = PickerSource.BOTH

    /**
     * Only the source and mime types go along, while the library's builder also passes crop,
     * compress and size options.
     */
    fun build(): Intent = Intent(activity, ImagePickerActivity::class.java)
        .putExtra(EXTRA_SOURCE, source.name)
        .putExtra(Intent.EXTRA_MIME_TYPES, types)
}

/** What the choose-app dialog reports: the source chosen, or null when it was closed. */
class PickerOptionCallback(private val builder: PickerBuilder, private val onPick: (Intent) -> Unit) {
    fun onResult(source: PickerSource?) {
        if (source == null) {
            builder.activity.finish()
        } else {
            builder.source = source
            onPick(builder.build())
        }
    }
}

class ImagePickerActivity : Activity() {
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = if (intent.getStringExtra(EXTRA_SOURCE) == PickerSource.CAMERA.name) {
            cameraFile = File(filesDir, "camera").apply { mkdirs() }.let { File(it, "${System.currentTimeMillis()}.jpg") }
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", cameraFile!!))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        }
        startActivityForResult(request, REQUEST_PICK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = cameraFile ?: data?.data?.takeIf { resultCode == RESULT_OK }?.let { picked ->
            File(File(filesDir, "gallery").apply { mkdirs() }, "${System.currentTimeMillis()}").also { copy ->
                contentResolver.openInputStream(picked)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            }
        }
        if (resultCode == RESULT_OK && file != null) setResult(RESULT_OK, Intent().setData(Uri.fromFile(file))) else setResult(RESULT_CANCELED)
        finish()
    }
}

private const val EXTRA_SOURCE = "imagepicker.source"
private const val REQUEST_PICK = 4281
