// Stands in for the ImagePicker library's choose-app dialog listeners (Drjacky/dhaval2404 ImagePicker,
// DialogHelper), which the registry does not serve: camera, gallery, cancel and back report to the picker.
package pickerdialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import imagepicker.PickerOptionCallback
import imageprovider.PickerSource

class CameraClickListener(private val config: PickerOptionCallback, private val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(view: View) {
        config.onResult(PickerSource.CAMERA)
        dialog.dismiss()
    }
}

class GalleryClickListener(private val config: PickerOptionCallback, private val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(view: View) {
        config.onResult(PickerSource.GALLERY)
        dialog.dismiss()
    }
}

class CancelListener(private val config: PickerOptionCallback) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = config.onResult(null)
}

class DismissListener(private val config: PickerOptionCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = config.onResult(null)
}

/** Back closes the dialog as a cancel, which [CancelListener] reports. */
class KeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) dialog.cancel()
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
