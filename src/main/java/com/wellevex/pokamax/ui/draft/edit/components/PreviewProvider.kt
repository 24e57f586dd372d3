/*
 * Renders the pages of a card draft (front, inner for greeting cards only, and back) as off-screen
 * Android views drawn to PNG files, and exposes the current side's file as a flow. Each render
 * inflates a layout into a fixed-size ConstraintLayout, fills it from the draft's state flows and
 * repositories, measures and lays it out by hand, then draws it to a bitmap in the app's files
 * directory. A map of dirty flags is set by watchers on every input flow and cleared when a page
 * renders, so repeat requests return the existing file instead of rendering again. nextSide cycles
 * the side shown, while renderForUpload and getRenderedPathForSaving produce front-page output for
 * upload and for saving.
 */
package com.wellevex.pokamax.ui.draft.edit.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.view.drawToBitmap
import androidx.core.view.get
import androidx.core.widget.TextViewCompat
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.views.CardImageViewContainer
import cardviews.childCards
import app.binding.MessageBinding
import app.binding.MessageImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.model.GreetingCardPaper
import app.model.MessageTextConfig
import app.model.PostCardPaper
import app.model.ScalableTextConfig
import app.draft.edit.PaperProvider
import app.draft.edit.DrawableLoadCoroutine
import app.draft.edit.RecipientProvider
import app.repo.FontRepo
import app.repo.PaperRepo
import text.TextLayoutProvider
import timber.log.Timber
import app.forms.ImageStorage
import app.forms.setFontFromPath
import util.useAndRecycle
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Receives the draft's editable state as MutableStateFlows but only reads them. The properties
 * below re-expose them as read-only StateFlows, and the init block watches them to invalidate
 * cached pages.
 */
class PreviewProvider(
    val context: Context,
    val cardType: Draft.CardType,
    val layoutType: LayoutType,
    val cardImages: ImageCollection,
    backgroundColor: MutableStateFlow<Int>,
    previewState: MutableStateFlow<ScalableTextConfig?>,
    messageStyle: MutableStateFlow<MessageTextConfig?>,
    val frontPaperSource: PaperProvider,
    val innerPaperSource: PaperProvider,
    val paperRepo: PaperRepo,
    val recipientProvider: RecipientProvider,
    val fontRepo: FontRepo,
    landscapeEnabled: MutableStateFlow<Boolean>
) {

    val backgroundColor: StateFlow<Int> = backgroundColor

    val previewState: StateFlow<ScalableTextConfig?> = previewState

    val messageStyle: StateFlow<MessageTextConfig?> = messageStyle

    val landscapeEnabled: StateFlow<Boolean> = landscapeEnabled

    /**
     * Runs only the invalidation watchers started in init. The SupervisorJob keeps one failing
     * watcher from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // true = page has to be rendered again before it can be shown
    private val renderedPages: MutableMap<String, Boolean> = ConcurrentHashMap(mapOf(
        "renderedFrontPage.png" to true,
        "renderedInnerPage.png" to true,
        "renderedBackPage.png" to true
    ))

    /**
     * A greeting card has FRONT, INNER and BACK, in enum order. Every other card type has only
     * FRONT and BACK, and this list is the cycle that nextSide walks.
     */
    private val sides = if (cardType == Draft.CardType.GreetingsCard) {
        Side.entries
    } else {
        Side.entries - Side.INNER
    }

    /**
     * Starts on FRONT and changes only through nextSide.
     */
    private val currentSide = MutableStateFlow(Side.FRONT)

    /**
     * mapLatest cancels an unfinished render when the side changes before it completes, so a
     * collector only receives the URI of the side that is current. The front page is requested
     * with landscape = false, so the cached file is reused when it is still valid.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val preview = currentSide.mapLatest { side ->
        when (side) {
            Side.FRONT -> renderFrontPage(false)
            Side.INNER -> renderInnerPage()
            Side.BACK -> renderBackPage()
        }
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Each watcher maps an input to the pages that show it. Text, background, images and landscape
     * affect the front; message style affects inner and back; front paper and recipients affect
     * the back; inner paper affects the inner page. A StateFlow emits its current value on
     * collection, so every watcher also marks its pages dirty once at start.
     */
    init {
        previewState.onEach { renderedPages["renderedFrontPage.png"] = true }.launchIn(scope)
        backgroundColor.onEach { renderedPages["renderedFrontPage.png"] = true }.launchIn(scope)
        cardImages.imagesState
            .onEach { renderedPages["renderedFrontPage.png"] = true }.launchIn(scope)
        messageStyle.onEach {
            renderedPages["renderedInnerPage.png"] = true
            renderedPages["renderedBackPage.png"] = true
        }.launchIn(scope)
        frontPaperSource.previewPaper.onEach { renderedPages["renderedBackPage.png"] = true }.launchIn(scope)
        innerPaperSource.previewPaper.onEach { renderedPages["renderedInnerPage.png"] = true }.launchIn(scope)
        recipientProvider.recipients.distinctUntilChanged()
            .onEach { renderedPages["renderedBackPage.png"] = true }.launchIn(scope)
        landscapeEnabled.onEach { renderedPages["renderedFrontPage.png"] = true }.launchIn(scope)
    }

    /**
     * Always re-renders the front page, because landscape = true skips the cache. It copies the
     * PNG into the rendered directory under a file named after pageNumber and returns that copy's
     * file URI as a string. An existing file for the same page number is overwritten.
     */
    suspend fun getRenderedPathForSaving(pageNumber: Int): String {
        val renderedFrontPage = renderFrontPage(landscape = true)
        val bitmapFile = renderedFrontPage.toFile()
        bitmapFile.inputStream().use {
            File(ImageStorage.renderedDir(context), pageNumber.toString()).outputStream().use { output ->
                it.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
        return Uri.fromFile(File(ImageStorage.renderedDir(context), pageNumber.toString())).toString()
    }

    /**
     * The layout params carry the target pixel size. The background colour fills any area the
     * inflated card layout leaves uncovered.
     */
    private fun createCardLayout(backgroundColor: Int, widthPx: Int, heightPx: Int): ConstraintLayout = ConstraintLayout(context).apply {
        layoutParams = ConstraintLayout.LayoutParams(widthPx, heightPx)
        background = ColorDrawable(backgroundColor)
    }

    /**
     * The size is always 1749 by 1241 px. drawToBitmap throws on a view that has not been laid
     * out, so measureAndLayout must run first. The file in filesDir keeps the given name, so each
     * render replaces the previous one for that page.
     */
    private fun saveRenderedPage(
        filename: String,
        layout: ConstraintLayout,
        side: Side
    ): Uri {
        // CONFIGURE MEASURE AND LAYOUT
        measureAndLayout(layout, side, 1749, 1241)
        // CONSTRUCT FILE IN FOLDER OF THE APP
        val fileSink = layout.drawToBitmap().useAndRecycle {
            val file = File(context.filesDir, filename)
            ImageStorage.saveBitmap(file, it)
            file
        }
        return fileSink.toUri()
    }

    /**
     * Only the front page with landscape enabled swaps the two sizes. For example, 1749 by 1241 is
     * measured and laid out as 1241 wide and 1749 tall. Every other case uses the sizes as given,
     * with EXACTLY specs, so the children are fitted to that box.
     */
    fun measureAndLayout(layout: ConstraintLayout, side: Side, widthPx: Int, heightPx: Int) {
        if(landscapeEnabled.value && side == Side.FRONT) {
            //        LANDSCAPE FIT
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
            )
            layout.layout(0, 0, heightPx, widthPx)
        } else {
            //        PORTRAIT FIT
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
            )
            layout.layout(0, 0, widthPx, heightPx)
        }
    }

    /**
     * Only card_layout_one is treated as landscape and rendered directly at 1819 by 1311. Other
     * layouts render at 1749 by 1241 and are then placed on a 1819 by 1311 canvas.
     */
    suspend fun renderForUpload(): File {
        val landscape = layoutType.layoutRes == R.layout.card_layout_one
        val layoutW = if (landscape) 1819 else 1749
        val layoutH = if (landscape) 1311 else 1241

        val layout = createCardLayout(backgroundColor.value, layoutW, layoutH)
        val cardView = LayoutInflater.from(context).inflate(layoutType.layoutRes, layout, true)

        ((cardView as? ConstraintLayout)?.get(0) as? CardImageViewContainer)?.childCards()
            ?.forEachIndexed { index, imageView ->
                if (cardImages.images[index] != null) {
                    // Each image is loaded on the IO dispatcher. A slot whose image is null stays
                    // in the layout but is made invisible, so the other slots keep their
                    // positions.
                    val drawable = withContext(Dispatchers.IO, RenderUploadCoroutine(this, index))
                    imageView.setImageShown(true)
                    imageView.hideEditButtons()
                    imageView.image.setImageDrawable(drawable)
                } else {
                    imageView.visibility = View.INVISIBLE
                }
            }

        // The first layout pass gives the container its real size before it is handed to
        // TextLayoutProvider.layoutText together with the new TextView. The pass on the next step
        // then measures and places the added text as well.
        previewState.value?.let {
            measureAndLayout(layout, Side.FRONT, layoutW, layoutH)
            val previewText = TextView(context)
            val font = fontRepo.fontDao.getById(it.fontId)
            TextLayoutProvider.layoutText(previewText, it, font, layout)
            layout.addView(previewText)
        }

        // Side.FRONT is passed, so the landscapeEnabled swap in measureAndLayout applies here too.
        measureAndLayout(layout, Side.FRONT, layoutW, layoutH)
        val bitmap = layout.drawToBitmap()

        // 1749 + 2 × 35 = 1819 and 1241 + 2 × 35 = 1311. Drawing at (35, 35) therefore centres the
        // portrait render, with a 35 px border of the background colour on every side. The source
        // bitmap is recycled once it has been copied.
        val finalBitmap = if (landscape) {
            bitmap
        } else {
//            Überziehen, ist ja ein Portrait Rand 35px
            val newBitmap = Bitmap.createBitmap(1819, 1311, Bitmap.Config.ARGB_8888).apply { this.eraseColor(backgroundColor.value) }
            Canvas(newBitmap).drawBitmap(bitmap, 35f, 35f, Paint(Paint.FILTER_BITMAP_FLAG))
            bitmap.recycle()
            newBitmap
        }
        // The finished bitmap goes to useAndRecycle with UploadFileWriter, and the File it yields
        // is the result.
        return finalBitmap.useAndRecycle(UploadFileWriter(this))
    }

    /**
     * With landscape = false and a clean flag, this returns the existing file without rendering.
     * landscape = true always re-renders.
     */
    suspend fun renderFrontPage(landscape: Boolean): Uri {
        if (!landscape && renderedPages["renderedFrontPage.png"] == false) {
            return Uri.fromFile(File(context.filesDir, "renderedFrontPage.png"))
        } else {
            // The flag is cleared before rendering, so a source change that arrives while this
            // render runs sets it back to true and forces the next call to render again.
            renderedPages["renderedFrontPage.png"] = false
            val layout = createCardLayout(backgroundColor.value, 1749, 1241)
            val inflater = LayoutInflater.from(context)
            val cardView = inflater.inflate(layoutType.layoutRes, layout, true)

            // This local shadows the parameter. Image syncing uses the layout's orientation, while
            // the parameter only decides whether the cache is bypassed.
            val landscape = layoutType.layoutRes == R.layout.card_layout_one

//            IMAGE SETUP
            ((cardView as? ConstraintLayout)?.get(0) as? CardImageViewContainer)?.childCards()
                ?.forEachIndexed { index, imageView ->
                    if (cardImages.images[index] != null) {
                        imageView.setImageShown(true)
                        imageView.hideEditButtons()
                        val bitmap = withContext(Dispatchers.IO) {
                            // syncImage runs on the IO dispatcher. The result is set on the slot
                            // after returning to the caller's context.
                            cardImages.syncImage(index, landscape)
                        }
                        imageView.image.setImageBitmap(bitmap)
                    } else {
                        imageView.visibility = View.INVISIBLE
                    }
                }

            // The same two-pass text placement as in renderForUpload, but sized to the saved 1749
            // by 1241 page.
            previewState.value?.let {
                measureAndLayout(layout, Side.FRONT, 1749, 1241)
                val previewText = TextView(context)
                val font = fontRepo.fontDao.getById(it.fontId)
                TextLayoutProvider.layoutText(previewText, it, font, layout)
                layout.addView(previewText)
            }

            return saveRenderedPage(
                filename = "renderedFrontPage.png",
                layout = layout,
                side = Side.FRONT,
            )
        }
    }

    suspend fun renderBackPage(): Uri {
        // A flag that is true or missing both cause a render. Only an explicit false reuses the
        // file.
        if (renderedPages["renderedBackPage.png"] != false) {
            renderedPages["renderedBackPage.png"] = false
            val layout = createCardLayout(Color.WHITE, 1749, 1241)
            val view = inflater.inflate(R.layout.include_back_page, layout, false)
            layout.addView(view)
            val binding = MessageBinding.bind(view)
            val style = messageStyle.value
            // Message text appears on the back only for Normal cards, and for other types it is
            // hidden. The auto-size range runs from font_min_size up to the style's chosen size,
            // with font_min_size also used as the step.
            if (style != null && cardType == Draft.CardType.Normal) {
                val message = binding.message
                message.text = style.text
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    message,
                    message.resources.getDimensionPixelSize(R.dimen.font_min_size),
                    message.resources.getDimensionPixelSize(style.fontSize.size),
                    message.resources.getDimensionPixelSize(R.dimen.font_min_size),
                    TypedValue.COMPLEX_UNIT_PX
                )
                message.background = null
                message.setTextColor(style.color)
                val messageFont = fontRepo.fontDao.getById(style.fontId)
                message.setFontFromPath(messageFont?.localFilePath)
            } else {
                binding.message.visibility = View.INVISIBLE
            }

            // The back image comes from the front paper source, fetched for this card's type. A
            // load failure is logged and leaves the inflated layout's image unchanged, so the page
            // still renders.
            frontPaperSource.previewPaper.value?.let { paperId ->
                val drawable = try {
                    when (val paper = paperRepo.getPaper(paperId, cardType)) {
                        is GreetingCardPaper -> withContext(Dispatchers.IO) { paper.loadDrawable(context) }
                        is PostCardPaper -> withContext(Dispatchers.IO) { paper.loadDrawable(context) }
                        else -> null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                if (drawable != null) {
                    binding.image.setImageDrawable(drawable)
                }
            }

            // Only the first selected recipient is printed, looked up by id in the contact DAO. If
            // no recipient is selected or found, the address view keeps its inflated content.
            val recipient = recipientProvider.selectedState.value.firstOrNull()
                ?.let { recipientProvider.contactRepo.contactDao.getById(it) }
            if (recipient != null) {
                val address = binding.addressee
                address.text = "${recipient.fullName}\n${recipient.street}\n${recipient.city}\n${recipient.country}"
                // Without a message style, the address uses FontId(19) and keeps its inflated text
                // colour.
                val addressFontId = style?.fontId ?: FontId(19)
                val addressFont = fontRepo.fontDao.getById(addressFontId)
                address.setFontFromPath(addressFont?.localFilePath)
                if (style != null) {
                    address.setTextColor(style.color)
                }
            }
            binding.textAdd.visibility = View.GONE

            return saveRenderedPage(
                filename = "renderedBackPage.png", layout = layout, side = Side.BACK
            )
        } else {
            return File(context.filesDir, "renderedBackPage.png").toUri()
        }
    }

    suspend fun renderInnerPage(): Uri {
        // As on the back page, a flag that is true or missing triggers a render. The page is drawn
        // with the portrait size, since measureAndLayout swaps sizes only for FRONT.
        if(renderedPages["renderedInnerPage.png"] != false) {
            renderedPages["renderedInnerPage.png"] = false
            val layout = createCardLayout(Color.WHITE, 1749, 1241)
            val view = inflater.inflate(R.layout.include_inner_card, layout, false)
            layout.addView(view)
            val binding = MessageImageBinding.bind(view)

            innerPaperSource.previewPaper.value?.let { paperId ->
                val drawable = try {
                    // The inner paper is always looked up as a greeting-card paper. Any other
                    // result, or an exception, leaves the image untouched.
                    val paper = paperRepo.getPaper(paperId, Draft.CardType.GreetingsCard)
                    if (paper is GreetingCardPaper) {
                        withContext(Dispatchers.IO, DrawableLoadCoroutine(this, paper, null) as suspend CoroutineScope.() -> Drawable?)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                if (drawable != null) {
                    binding.imageView.setImageDrawable(drawable)
                }
            }

            val style = messageStyle.value
            // A null style hides the message but keeps its space. Otherwise the message is
            // auto-sized, coloured and given a font, as on the back page.
            if (style == null) {
                binding.message.visibility = View.INVISIBLE
            } else {
                val message = binding.message
                message.text = style.text
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    message,
                    message.resources.getDimensionPixelSize(R.dimen.font_min_size),
                    message.resources.getDimensionPixelSize(style.fontSize.size),
                    message.resources.getDimensionPixelSize(R.dimen.font_min_size),
                    TypedValue.COMPLEX_UNIT_PX
                )
                message.setTextColor(style.color)
                message.background = null
                val messageFont = fontRepo.fontDao.getById(style.fontId)
                message.setFontFromPath(messageFont?.localFilePath)
            }
            binding.textAdd.visibility = View.GONE

            return saveRenderedPage(
                filename = "renderedInnerPage.png",
                layout = layout,
                side = Side.INNER
            )
        } else {
            return File(context.filesDir, "renderedInnerPage.png").toUri()
        }
    }

    fun nextSide() {
        // Advances modulo the number of sides, so the last side wraps to the first. For a
        // postcard, BACK at index 1 gives (1 + 1) % 2 = 0, which is FRONT. For a greeting card the
        // order is FRONT, INNER, BACK, then FRONT again.
        currentSide.value = sides[(sides.indexOf(currentSide.value) + 1) % sides.size]
    }

    @Keep
    enum class Side {
        FRONT, INNER, BACK
    }
}

/** The picture of a paper's back (a postcard's back, a greeting card's), loaded with Glide; call it off the main thread. */
fun app.model.Paper.loadDrawable(context: Context): Drawable? {
    // Only these two paper types carry a back picture. Any other Paper yields null.
    val picture = when (this) {
        is GreetingCardPaper -> backPicture
        is PostCardPaper -> backPicture
        else -> null
    }
    // Returns null when there is no picture or no image URL. Otherwise submit().get() blocks until
    // Glide has loaded the drawable, and a failed load surfaces as an exception, which the render
    // methods catch and log.
    return com.bumptech.glide.Glide.with(context).load(picture?.imageUrl ?: return null).submit().get()
}
