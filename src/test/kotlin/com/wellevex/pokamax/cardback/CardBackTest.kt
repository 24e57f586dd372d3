/*
 * Robolectric end-to-end tests that start the app against a stub server and drive it by clicking
 * views and waiting for navigation destinations. Native graphics mode lets renders produce real
 * pixels. The tests cover a postcard ordered for two recipients and paid, a cancelled payment,
 * where and how large the free text appears on the uploaded front, a greeting card's inner page
 * and save, the shipping date rules and the render sizes. Helpers build on each other:
 * openFrontPage comes first, orderToOneRecipient uses pickFirstPaper and addRecipient, and every
 * lookup goes through view and current, which wait until the view exists.
 */
package com.wellevex.pokamax.cardback

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import carddraft.ShippingDateHolder
import com.google.android.material.textfield.TextInputEditText
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.settings.request
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage
import com.wellevex.pokamax.ui.draft.layout.FragmentLayout
import com.wellevex.pokamax.ui.pickImage
import com.wellevex.pokamax.ui.views.LabeledInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO

/** After the front page: inner or back page, recipients, shipping date, and the order with its payment, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardBackTest {

    companion object {
        /**
         * As a class rule, one stub server serves every test here, so its recorded orders
         * accumulate across tests.
         */
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        /**
         * Shortcut to the rule's running server.
         */
        private val server get() = stub.server
    }

    /**
     * Full postcard path: picture, back paper and message, two new contacts, confirmation, order,
     * payment page, then the payment's success.
     */
    @Test
    fun postcardWithBackPaperMessageAndTwoRecipientsIsOrderedPaidAndItsDraftGone() = AppStart().use { app ->
        openFrontPage(app, R.id.postCard)
        pickPicture(app)
        click(app, R.id.continue_button)
        // On a postcard, continue from the front page leads to the back page.
        app.waitUntil { app.destination() == R.id.fragmentBackPage }
        pickFirstPaper(app)
        writeMessage(app, "Dear friends", R.id.fragmentBackPage)
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentRecipientSelection }
        addRecipient(app, "Erika Muster", "Hauptstr. 1", "10115", "Berlin")
        addRecipient(app, "Max Beispiel", "Ring 2", "80331", "München")
        // Adding contacts lists them but does not select them.
        app.waitUntil { rows(app).size == 2 }
        // With no recipient selected, continue stays disabled.
        assertFalse(view<View>(app, R.id.continue_button).isEnabled)
        // Tapping each row selects both contacts, which enables continue.
        rows(app).forEach { it.performClick() }
        app.waitUntil { view<View>(app, R.id.continue_button).isEnabled }
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentConfirmation }
        // The confirmation lists the names one per line, in the order they were added.
        app.waitUntil { view<TextView>(app, R.id.recipients).text == "Erika Muster\nMax Beispiel" }

        click(app, R.id.order_button)
        // Uploading and rendering can take long, hence the 30 second wait; the payment screen also
        // needs its WebView in place.
        app.waitUntil(30_000) { app.destination() == R.id.fragmentWebView && page(app) != null }
        // The latest draft order the stub recorded, destructured into order id, picture id and
        // addressees.
        val (orderId, pictureId, addressees) = server.draftOrders().last()
        assertTrue(pictureId > 0)
        assertEquals(2, addressees.size)
        // Across both addressees, the only rendered side key is "2".
        assertEquals(setOf("2"), addressees.flatMap { it.rendered_sides.keys }.toSet())
        // No date was picked, so both addressees ship today.
        assertEquals(listOf(LocalDate.now(), LocalDate.now()), addressees.map { it.ship_at })
        val webView = page(app)!!
        val url = shadowOf(webView).lastLoadedUrl
        // The payment page comes from the stub's order payment path, with a lang query appended.
        assertTrue(url, url.startsWith("${server.baseUrl}apis/app/v1/orders/$orderId/payment?lang="))

        // Simulates the payment page finishing its load.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // The local draft, looked up by DraftId(1), must then be gone from the database.
        app.waitUntil { runBlocking { component(app).fullDraftDao.get().getById(DraftId(1)) } == null }
        // The stub marks the order paid before the success link is followed.
        server.markPaid(orderId)
        // The client must take over the success URL itself (true), and the stub must then record
        // the order as finished.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("${server.baseUrl}apis/app/v1/orders/$orderId/payment/success")))
        // Exactly this order is finished, and no order from another test.
        app.waitUntil { server.finishedOrders == listOf(orderId) }
    }

    @Test
    fun leavingACardsPaymentPageByItsCancelLinkLeadsHomeWithOneOrder() = AppStart().use { app ->
        val orders = server.draftOrders().size
        openFrontPage(app, R.id.postCard)
        pickPicture(app)
        orderToOneRecipient(app)
        val webView = page(app)!!
        val url = shadowOf(webView).lastLoadedUrl
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // Follows the payment URL without its query, plus /abort; the client must take it over.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url.substringBefore('?') + "/abort")))
        app.waitUntil { app.destination() == R.id.fragmentHome }
        // Exactly one new draft order was created.
        assertEquals(orders + 1, server.draftOrders().size)
    }

    /**
     * Free text typed, moved and enlarged on the front page must appear in the uploaded picture at
     * the matching place and width.
     */
    @Test
    fun theOrderedFrontHoldsTheFreeTextWhereAndAsLargeAsItWasLeftOnTheFrontPage() = AppStart().use { app ->
        openFrontPage(app, R.id.postCard)
        click(app, R.id.add_text)
        app.waitUntil { app.destination() == R.id.fragmentTextInput && current(app).view != null }
        // The text is set directly, without key events.
        view<TextInputEditText>(app, R.id.input).setText("Servus")
        click(app, R.id.confirm)
        // Back on the front page, the wait lasts until the new text view exists.
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && current(app).view?.findViewById<View?>(R.id.text_add) != null }
        val card = view<View>(app, R.id.container)
        val text = view<TextView>(app, R.id.text_add)
        // the typed text comes back not movable; one tap on it makes it so
        text.performClick()
        // A background on the text is taken as the sign that it can now be moved.
        app.waitUntil { text.background != null }
        // Size in pixels, compared after the pinch.
        val startSize = text.textSize
        val overlay = view<View>(app, R.id.touchOverlay)
        // one finger moves the text towards the middle, then two fingers spread apart make it larger
        touch(overlay, MotionEvent.ACTION_DOWN, 20f to 20f)
        touch(overlay, MotionEvent.ACTION_MOVE, 120f to 100f)
        touch(overlay, MotionEvent.ACTION_UP, 120f to 100f)
        touch(overlay, MotionEvent.ACTION_DOWN, 70f to 200f)
        // Second finger down: index 1 is shifted into the action's pointer index bits, and both
        // pointers are passed.
        touch(overlay, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 70f to 200f, 250f to 200f)
        // The fingers spread symmetrically around x 160: from a gap of 180 (70 and 250) to a gap
        // of 300 (10 and 310).
        listOf(60f, 40f, 20f, 10f).forEach { touch(overlay, MotionEvent.ACTION_MOVE, it to 200f, 320f - it to 200f) }
        touch(overlay, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10f to 200f, 310f to 200f)
        touch(overlay, MotionEvent.ACTION_UP, 10f to 200f)
        // Lets posted work and animations run before checking.
        app.idle(java.time.Duration.ofMillis(200))
        // The text must have moved right to x 100 or more and grown by over 20 percent.
        assertTrue(text.x >= 100f && text.textSize > 1.2f * startSize)

        orderToOneRecipient(app)

        // Reads the uploaded PNG from the stub's files path, named by the latest order's picture
        // id.
        val uploaded = ImageIO.read(java.net.URL("${server.baseUrl}files/pictures/${server.draftOrders().last().second}.png"))
        // Uploaded pixels per front-page card pixel, used to map the text view's place onto the
        // printed picture.
        val scale = uploaded.width.toFloat() / card.width
        // getRGB returns ARGB values, so only pixels matching the text colour exactly, alpha
        // included, count.
        val textPixels = (0 until uploaded.width).flatMap { x -> (0 until uploaded.height).filter { y -> uploaded.getRGB(x, y) == text.currentTextColor }.map { x to it } }
        // The bounding box of the text-coloured pixels, first its left and right edges.
        val (left, right) = textPixels.minOf { it.first } to textPixels.maxOf { it.first }
        val (top, bottom) = textPixels.minOf { it.second } to textPixels.maxOf { it.second }
        // the text's middle and width on the printed card, in the card's proportion, as on the front page
        assertEquals((text.x + text.width / 2) * scale, (left + right) / 2f, 0.05f * uploaded.width)
        assertEquals((text.y + text.height / 2) * scale, (top + bottom) / 2f, 0.05f * uploaded.width)
        // The inked width may differ from the measured text width by up to 15 percent of the
        // scaled view width.
        assertEquals(text.paint.measureText("Servus") * scale, (right - left).toFloat(), 0.15f * text.width * scale)
    }

    /**
     * Greeting card: going back from the inner page, returning to it, then saving and closing the
     * save sheet.
     */
    @Test
    fun greetingCardPassesItsInnerPageToTheRecipientsAndItsSaveGoesOnThere() = AppStart().use { app ->
        openFrontPage(app, R.id.greetingCard)
        click(app, R.id.continue_button)
        // On a greeting card, continue from the front page leads to the inner page instead of the
        // back page.
        app.waitUntil { app.destination() == R.id.fragmentInnerPage }
        // back leaves the inner page for the front page
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage }
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentInnerPage }
        pickFirstPaper(app)
        writeMessage(app, "Happy birthday", R.id.fragmentInnerPage)
        // Save instead of continue opens the save-done sheet.
        click(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetSaveDone }
        app.waitUntil { current(app).view?.findViewById<View?>(R.id.close_button) != null }
        // Closing the sheet moves on to recipient selection.
        current(app).requireView().findViewById<View>(R.id.close_button).performClick()
        app.waitUntil { app.destination() == R.id.fragmentRecipientSelection }

        // Reads the stored draft directly through the app's dao.
        val draft = runBlocking { component(app).fullDraftDao.get().getById(DraftId(1)) }!!.draft
        assertEquals("Happy birthday", draft.messageTextConfig!!.text)
        // The inner page's paper is stored as the back paper too, and it is set.
        assertEquals(draft.paperIdInner, draft.paperIdBack)
        assertTrue(draft.paperIdInner != null)
    }

    @Test
    fun theShippingDateIsTheNextPossibleOneUnlessALaterDateIsPicked() {
        val today = LocalDate.of(2026, 12, 11)
        // Today comes from the lambda, so the result does not depend on the clock.
        val holder = ShippingDateHolder { today }
        assertEquals(today, holder.value)
        // A picked date five days ahead counts only once the option is CUSTOM_DATE.
        holder.dateState.value = today.plusDays(5)
        assertEquals(today, holder.value)
        holder.option.value = ShippingDateHolder.ShippingDateState.CUSTOM_DATE
        assertEquals(today.plusDays(5), holder.value)
        // A date before today falls back to today.
        holder.dateState.value = today.minusDays(1)
        assertEquals(today, holder.value)
        // Restoring a saved date selects CUSTOM_DATE along with that date.
        holder.restore(today.plusDays(2))
        assertEquals(ShippingDateHolder.ShippingDateState.CUSTOM_DATE to today.plusDays(2), holder.option.value to holder.value)
    }

    /**
     * Builds a preview provider from the editor's state for each layout and checks the pixel sizes
     * of its two renders.
     */
    @Test
    fun theUploadRenderHasThePrintSizeAndThePreviewsTheCardsSizeForEachLayout() = AppStart().use { app ->
        openFrontPage(app, R.id.postCard)
        // The editor's view model supplies every state the provider needs.
        val editor = (current(app) as FragmentEditFrontpage).viewModel
        for (layout in listOf(LayoutType.Single, LayoutType.Double)) {
            val provider = with(editor) {
                PreviewProvider(
                    context, cardType, layout, imageCollection, pageIndexState, textEditor.scaleText, textEditor.messageTextConfig,
                    normalPaperProvider, greetingsPaperProvider, paperRepo, recipientProvider, fontRepo, layoutTypeState
                )
            }
            val printed = ImageIO.read(runBlocking { provider.renderForUpload() })
            // The upload render is 1819 by 1311 for both layouts; the layout names the failing
            // case.
            assertEquals("$layout", 1819 to 1311, printed.width to printed.height)
            val front = ImageIO.read(File(runBlocking { provider.renderFrontPage(landscape = false) }.path!!))
            // The portrait front render is 1749 by 1241, 70 pixels smaller on each side than the
            // upload.
            assertEquals("$layout", 1749 to 1241, front.width to front.height)
        }
    }

    /**
     * The application's generated component, cast to reach fullDraftDao.
     */
    private fun component(app: AppStart) = (app.activity!!.application as ApplicationMain).generatedComponent() as AppComponent

    /** From home, the card of [tile] (postcard or greeting card) in the single layout. */
    private fun openFrontPage(app: AppStart, tile: Int) {
        // The login hint sheet shows first after start and is dismissed to reach home.
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        (current(app) as DialogFragment).dismiss()
        app.waitUntil { app.destination() == R.id.fragmentHome }
        click(app, tile)
        app.waitUntil { app.destination() == R.id.fragmentLayout && current(app).view != null }
        val layouts = view<RecyclerView>(app, R.id.recycler)
        // Waits until the first row is bound before tapping it.
        app.waitUntil { layouts.findViewHolderForAdapterPosition(0) != null }
        layouts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The presence of image1 marks the front page as ready.
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && current(app).view?.findViewById<View?>(R.id.image1) != null }
    }

    /** The single picture from the phone's gallery. */
    private fun pickPicture(app: AppStart) {
        // Tapping the first picture slot opens the add-picture sheet.
        view<View>(app, R.id.image1).performClick()
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetAddPicture && current(app).view != null }
        current(app).requireView().findViewById<View>(R.id.gallery_button).performClick()
        val activity = app.activity!!
        var started: android.content.Intent? = null
        // Captures the intent that the gallery button started for a result.
        app.waitUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }
        // Writes a 1200 by 900 PNG, all black because the pixels are left at zero, into the cache
        // as the picked photo.
        val photo = File(activity.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", it) }
        val result = pickImage(started!!, Uri.fromFile(photo))
        // Hands the result back to the activity as the picker would.
        shadowOf(activity).receiveResult(started, result.resultCode, result.resultData)
        // Done once the editor's image collection holds the picture.
        app.waitUntil { (current(app) as FragmentEditFrontpage).viewModel.imageCollection.images.isNotEmpty() }
    }

    private fun pickFirstPaper(app: AppStart) {
        val papers = view<RecyclerView>(app, R.id.recycler)
        // Waits until more than one paper is listed, then takes the first.
        app.waitUntil { papers.childCount > 1 }
        papers.getChildAt(0).performClick()
        // text_add being shown marks the page as ready after the paper choice.
        app.waitUntil { view<View>(app, R.id.text_add).isShown }
    }

    /** The page's message tapped, [text] typed in the text input and confirmed, back on [page]. */
    private fun writeMessage(app: AppStart, text: String, page: Int) {
        view<View>(app, R.id.message).performClick()
        app.waitUntil { app.destination() == R.id.fragmentTextInput && current(app).view != null }
        view<TextInputEditText>(app, R.id.input).setText(text)
        view<View>(app, R.id.confirm).performClick()
        app.waitUntil { app.destination() == page && current(app).view != null }
        // Waits until the page shows the typed message.
        app.waitUntil { view<TextView>(app, R.id.message).text.toString() == text }
    }

    /** A new contact through the recipients' add button and the address book's form. */
    private fun addRecipient(app: AppStart, name: String, street: String, zip: String, city: String) {
        click(app, R.id.add_button)
        // The address book's form for a new contact.
        app.waitUntil { app.destination() == R.id.hilt_FragmentAddContact && current(app).view != null }
        listOf(R.id.name_input, R.id.street_input, R.id.zip_input, R.id.city_input).zip(listOf(name, street, zip, city))
            .forEach { (id, value) -> view<LabeledInput>(app, id).setText(value) }
        val save = view<View>(app, R.id.save_button)
        // Save is enabled only once the form accepts the input.
        app.waitUntil { save.isEnabled }
        save.performClick()
        // Saving returns to recipient selection.
        app.waitUntil { app.destination() == R.id.fragmentRecipientSelection && current(app).view != null }
    }

    /** From the front page: the first back paper, one new recipient, the confirmation's order, on to its payment page. */
    private fun orderToOneRecipient(app: AppStart) {
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentBackPage }
        pickFirstPaper(app)
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentRecipientSelection }
        addRecipient(app, "Erika Muster", "Hauptstr. 1", "10115", "Berlin")
        // The one new contact is listed but not yet selected.
        app.waitUntil { rows(app).size == 1 }
        rows(app).single().performClick()
        app.waitUntil { view<View>(app, R.id.continue_button).isEnabled }
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentConfirmation }
        click(app, R.id.order_button)
        // As in the two-recipient test, the order may take up to 30 seconds to reach the payment
        // page.
        app.waitUntil(30_000) { app.destination() == R.id.fragmentWebView && page(app) != null }
    }

    /** A touch on [view] with a finger at each of [points], as the screen hands it on. */
    private fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
        val now = android.os.SystemClock.uptimeMillis()
        // Pointer ids run 0, 1, ... in the order of points.
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f } }.toTypedArray()
        // No meta or button state, precision 1, device 0, no edge flags or flags, touchscreen
        // source.
        val event = MotionEvent.obtain(now, now, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event)
        // Obtained events come from a pool and are returned after dispatch.
        event.recycle()
    }

    /**
     * Only attached children count, that is the rows currently laid out.
     */
    private fun rows(app: AppStart): List<View> = view<RecyclerView>(app, R.id.recycler).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun page(app: AppStart): WebView? = current(app).view?.findViewById(R.id.webview)

    private fun click(app: AppStart, id: Int) = view<View>(app, id).performClick()

    /** The view [id] inside the current screen, once it is there. */
    private fun <T : View> view(app: AppStart, id: Int): T {
        // Polls until the view exists, then looks it up again from the current screen.
        app.waitUntil { current(app).view?.findViewById<View?>(id) != null }
        return current(app).requireView().findViewById(id)
    }

    /**
     * Pending transactions are flushed so that a screen just navigated to is included; the last
     * fragment not being removed is the one in front.
     */
    private fun current(app: AppStart): Fragment =
        app.activity!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .apply { executePendingTransactions() }.fragments.last { !it.isRemoving }
}
