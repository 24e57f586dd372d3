/*
 * Lets the user pick an image from the gallery or the camera, crops it, and returns both the
 * picked and the cropped URI to the caller. onCreate either launches the picker or, in crop-only
 * mode, crops a supplied URI straight away. The pick callback stores originalUri and starts the
 * crop, and createCropIntent sets croppedUri as a side effect. The crop callback then needs both
 * fields to build an ImagePickerResult, and every failure or cancel ends with RESULT_CANCELED.
 */
package com.wellevex.pokamax.ui

import util.DbUtil

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.views.AspectRatio
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

import imagepicker.PickerBuilder
import imagepicker.PickerOptionCallback
import imageprovider.PickerSource
import timber.log.Timber
import pickerdialog.CameraClickListener
import pickerdialog.CancelListener
import pickerdialog.DismissListener
import pickerdialog.GalleryClickListener
import pickerdialog.KeyListener

import java.io.File

import androidx.activity.result.contract.ActivityResultContracts

class ActivityImagePicker : AppCompatActivity() {
    companion object {
        const val DEFAULT_POSITION = 0
        const val EXTRA_IMAGE = "image"
    }

    var originalUri: Uri? = null
    var croppedUri: Uri? = null
    var aspectRatio: AspectRatio? = null

    /**
     * Set only in crop-only mode; after a normal pick it stays null and is passed into the result
     * unchanged.
     */
    var deletePosition: Int? = null
    /**
     * Must be zero or more, or onCreate finishes at once; it is handed back to the caller in the
     * result.
     */
    var position: Int = -1
    /**
     * Registered as property initializers so that both launchers exist before the activity reaches
     * STARTED, as the activity result API requires.
     */
    val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickResultCallback(this))

    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))

    /**
     * Builds the intent for the normal pick flow only; it sets no cropOnly, deletePosition or
     * originalUri extras.
     */
    object IntentFactory {
        fun createIntent(context: Context, position: Int, ratio: AspectRatio?, isGallery: Boolean, allowMultipleRatios: Boolean): Intent {
            return Intent(context, ActivityImagePicker::class.java).apply {
                putExtra("ratio", ratio)
                putExtra("position", position)
                putExtra("isGallery", isGallery)
                putExtra("allowMultipleRatios", allowMultipleRatios)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the activity is started without any extras.
        val extras = intent.extras!!
        position = extras.getInt("position", -1)

        if (position < 0) {
            Timber.w("Invalid position provided for image picker")
            finish()
            return
        }

        aspectRatio = extras.getParcelable("ratio")

        // Crop-only mode skips picking and crops the supplied originalUri directly; deletePosition
        // defaults to 0 when that extra is absent.
        if (extras.getBoolean("cropOnly", false)) {
            deletePosition = extras.getInt("deletePosition")
            originalUri = extras.getParcelable("originalUri")
            if (originalUri == null) {
                Timber.w("Invalid uri provided for cropping")
                finish()
                return
            }
            val intent = createCropIntent(originalUri!!)
            if (intent != null) {
                cropLauncher.launch(intent)
            }
        } else {
            val isGallery = extras.getBoolean("isGallery", false)
            val builder = PickerBuilder(this).apply {
                types = arrayOf("image/png", "image/jpg", "image/jpeg", "image/webp")
                // The isGallery extra defaults to false, so a missing flag opens the camera.
                source = when (isGallery) {
                    true -> PickerSource.GALLERY
                    false -> PickerSource.CAMERA
                }
            }

            val onPickListener: (Intent) -> Unit = { pickLauncher.launch(it) }
            when (builder.source) {
                PickerSource.BOTH -> {
                    val config = PickerOptionCallback(builder, onPickListener)
                    val view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_app, null)
                    val dialog = AlertDialog.Builder(this).run {
                        setTitle(R.string.title_choose_image_provider)
                        setView(view)
                        setOnCancelListener(CancelListener(config))
                        setNegativeButton(R.string.action_cancel, DismissListener(config))
                        setOnKeyListener(KeyListener())
                        create()
                    }
                    dialog.show()

                    view.findViewById<View>(R.id.lytCameraPick).setOnClickListener(CameraClickListener(config, dialog))
                    view.findViewById<View>(R.id.lytGalleryPick).setOnClickListener(GalleryClickListener(config, dialog))
                }
                else -> {
                    // Builds the picker intent and hands it straight to pickLauncher, with no
                    // chooser dialog.
                    val intent = builder.build()
                    onPickListener(intent)
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        // Forces portrait on every resume except on Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Returns null when DbUtil.createFile gives no file, which also leaves croppedUri null;
     * otherwise croppedUri points at a file with the same name inside filesDir/cropped.
     */
    fun createCropIntent(uri: Uri): Intent? {
        val filename = DbUtil.getFileName(uri)
        val allowMultipleXform: Boolean = intent.getBooleanExtra("allowMultipleRatios", false)
        val croppedFolder = File(filesDir, "cropped").apply {
            if (!exists()) {
                mkdir()
            }
        }
        croppedUri = DbUtil.createFile(croppedFolder, filename)?.toUri()

        val options = UCrop.Options().apply {
            setCompressionFormat(DbUtil.getCompressFormat(filename))
            setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.NONE)
            setShowCropGrid(false)
            if (allowMultipleXform) {
                setExtraShouldCutOff(35)
            }
            setActiveControlsWidgetColor(ContextCompat.getColor(this@ActivityImagePicker, R.color.ucrop_icon_selector))
            // With multiple ratios allowed, the cropper offers the given ratio and its swap,
            // starting on the first one; for example, x=3 and y=2 give 3:2 and 2:3.
            if (allowMultipleXform && aspectRatio != null) {
                setAspectRatioOptions(0, com.yalantis.ucrop.model.AspectRatio(getString(R.string.editor_crop_format_normal), aspectRatio!!.x, aspectRatio!!.y), com.yalantis.ucrop.model.AspectRatio(getString(R.string.editor_crop_format_inverse), aspectRatio!!.y, aspectRatio!!.x))
            }
        }

        // Output is capped at 1080 by 1080 pixels. A single fixed ratio is forced only when
        // multiple ratios are not allowed, because otherwise the ratio options above already carry
        // it.
        return croppedUri
            ?.let { UCrop.of(uri, it).withOptions(options).withMaxResultSize(1080, 1080) }
            ?.apply { if (aspectRatio != null && !allowMultipleXform) withAspectRatio(aspectRatio!!.x, aspectRatio!!.y) }
            ?.getIntent(this)
    }

    internal class PickResultCallback(private val activity: ActivityImagePicker) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(activityResult: ActivityResult) {
            val uri = activityResult.data?.data

            // A successful result with no data URI is handled like a failure, and the activity
            // ends cancelled.
            if (activityResult.resultCode == RESULT_OK && uri != null) {
                activity.originalUri = uri
                val intent = activity.createCropIntent(uri)
                if (intent != null) {
                    activity.cropLauncher.launch(intent)
                }
            } else if (activityResult.resultCode != RESULT_CANCELED) {
                // Any code other than OK or CANCELED is logged first, but the caller receives the
                // same cancelled result either way.
                Timber.w("Image picker failed, toast user?")
                activity.setResult(RESULT_CANCELED)
                activity.finish()
            } else {
                activity.setResult(RESULT_CANCELED)
                activity.finish()
            }
        }
    }

    internal class CropResultCallback(private val activity: ActivityImagePicker) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(activityResult: ActivityResult) {
            if (activityResult.resultCode == RESULT_OK) {
                // A result is built only when both originalUri and croppedUri are set; if either
                // is null, the caller gets RESULT_CANCELED even though the crop reported OK.
                val result = activity.croppedUri?.let {
                    activity.originalUri?.let { original ->
                        ImagePickerResult(activity.position, activity.deletePosition, original, it)
                    }
                }
                if (result != null) {
                    Intent().apply {
                        // Uses the same key as EXTRA_IMAGE, which callers read back as a
                        // parcelable ImagePickerResult.
                        putExtra("image", result)
                    }.also { activity.setResult(RESULT_OK, it) }
                } else {
                    activity.setResult(RESULT_CANCELED)
                }
            } else {
                activity.setResult(RESULT_CANCELED)
            }
            activity.finish()
        }
    }
}
