/*
 * Robolectric tests that start the app against a stub server and drive its web view screen by
 * hand. Each test waits for the start to reach the login hint sheet, then opens the screen by
 * emitting WebViewDirections. It then calls the shadow web view's client directly with made-up tap
 * requests, finished pages and HTTP errors. Results are checked through the navigation
 * destination, the local draft table, the headers sent and the server's paid and finished orders.
 */
package com.wellevex.pokamax.settings

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.forms.ImageStorage
import app.model.MessageTextConfig
import com.wellevex.pokamax.R
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.api.dtos.DraftResponseDto
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import com.wellevex.pokamax.ui.web.WebViewArgs
import directions.WebViewDirections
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
import result.AuthResult
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/** The web view on an order's payment page and the payment results its URLs carry, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewPaymentTest {

    companion object {
        /**
         * A class rule runs once for the whole class, so every test shares this server and
         * whatever orders it has marked paid or finished.
         */
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        private val server get() = stub.server
    }

    /**
     * Read anew on each access, so each test gets the component of its own application.
     */
    private val component
        get() = ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent

    @Test
    fun theDraftsPaymentPageStaysUnpaidUntilPaidThenSuccessFinishesTheOrder() = AppStart().use { app ->
        val (order, draftId) = uploadDraft(app)
        // The test asserts that the web view loads exactly this URL, query included.
        val url = "${order.payment_url}?lang=en"
        val webView = openWebView(app, WebViewArgs.DraftPaymentArgs(url, draftId))
        val page = shadowOf(webView)
        assertEquals(url, page.lastLoadedUrl)
        // The same headers are passed to fetch, so the server sees the page's own authorization.
        val headers = page.lastAdditionalHttpHeaders
        assertTrue(headers["Authorization"]!!.startsWith("Bearer "))

        // the draft's payment page has loaded: the draft is an order now
        page.webViewClient.onPageFinished(webView, url)
        // Finishing the payment page's load removes the draft from the local table, and this polls
        // until getById returns null.
        app.waitUntil { runBlocking { component.fullDraftDao.get().getById(draftId) } == null }

        assertTrue("payment: outstanding" in fetch(url, headers))
        assertFalse("/payment/success" in fetch(url, headers))
        server.markPaid(order.id.toInt())
        // Takes the value of the first href attribute in the page: `<a href="x">` yields x, the
        // success link that is only present once the order is paid.
        val success = Regex("href=\"([^\"]+)\"").find(fetch(url, headers))!!.groupValues[1]
        // True means the client handles the link itself rather than loading it, then leaves for
        // home and the server records the order as finished.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(webView, request(success)))
        app.waitUntil { app.destination() == R.id.fragmentHome }
        assertEquals(listOf(order.id.toInt()), server.finishedOrders)
    }

    @Test
    fun abortErrorPaidAndAnUnpaidSuccessCloseThePageWithoutFinishingTheOrder() = AppStart().use { app ->
        val (order, _) = uploadDraft(app)
        // Each result opens a fresh web view screen, and each must close it to home. The order is
        // never marked paid here, so even "success" must not finish it.
        for (result in listOf("abort", "error", "paid", "success")) {
            val webView = openWebView(app, WebViewArgs.SimpleArgs("Order", order.payment_url))
            val url = "${order.payment_url}/$result"
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url)))
            app.waitUntil { app.destination() == R.id.fragmentHome }
        }
        // Unlike a paid success, none of the four results finished the order.
        assertFalse(order.id.toInt() in server.finishedOrders)
    }

    @Test
    fun ownPagesLoadWithTheBearerHeaderOthersAsTheyAreAndBackWalksTheHistory() = AppStart().use { app ->
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        val webView = openWebView(app, WebViewArgs.RefillArgs("Credits"))
        val page = shadowOf(webView)
        // The base URL is joined to the path with no slash, so it must end in one.
        assertEquals("${server.baseUrl}apis/app/v1/credit_packs", page.lastLoadedUrl)

        // A link on the server's host is loaded by the client itself, again with the bearer
        // header.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(webView, request("${server.baseUrl}apis/app/v1/orders")))
        assertEquals("${server.baseUrl}apis/app/v1/orders", page.lastLoadedUrl)
        assertTrue(page.lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Bearer "))
        // A foreign host returns false, and the web view loads it as it is, with no added header.
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(webView, request("https://example.org/help")))

        // an own page refused for an expired token loads again with a refreshed one
        val expired = page.lastAdditionalHttpHeaders["Authorization"]
        server.expireAccessTokens()
        // A made-up 401 response for the current page makes the client fetch a new token and load
        // the page again.
        page.webViewClient.onReceivedHttpError(webView, request(page.lastLoadedUrl), WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", emptyMap(), null))
        app.waitUntil { page.lastAdditionalHttpHeaders["Authorization"] != expired }

        // back walks the page history (Robolectric's web view keeps none: the two pages as a browser lists them), then leaves
        page.pushEntryToHistory("${server.baseUrl}apis/app/v1/credit_packs")
        page.pushEntryToHistory("${server.baseUrl}apis/app/v1/orders")
        // The first back steps to the earlier entry and stays on the web view screen; the second
        // has no history left and leaves for home.
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        assertEquals("${server.baseUrl}apis/app/v1/credit_packs", webView.url)
        assertEquals(R.id.fragmentWebView, app.destination())
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.destination() == R.id.fragmentHome }
    }

    private fun openWebView(app: AppStart, args: WebViewArgs): WebView {
        component.mainEmitter.get().emit(WebViewDirections(args))
        // The fragment inflates its web view after navigation, so both the destination and the
        // view are awaited.
        app.waitUntil { app.destination() == R.id.fragmentWebView && app.activity!!.findViewById<WebView?>(R.id.webview) != null }
        return app.activity!!.findViewById(R.id.webview)
    }

    /** A post card to one contact, saved and uploaded as the editor does it, once the guest is logged in. */
    private fun uploadDraft(app: AppStart): Pair<DraftResponseDto, DraftId> = runBlocking {
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        val draftId = savedDraftWithPicture(app, component)
        (component.draftRepo.get().createDraft(component.database.get().getFullDraftDao().getById(draftId)!!) as AuthResult.Success).value to draftId
    }

    /** The page as the web view gets it. */
    private fun fetch(url: String, headers: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        // Opening the input stream throws for an error status, so a refused request fails the
        // test.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}

/** A tap on a link to [url] in the web view. */
fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    // A main-frame GET with a gesture, not a redirect and with no headers, as a user's tap on a
    // link produces.
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** A post card to one contact, saved with its uploaded front picture as the editor saves a draft before ordering it. */
suspend fun savedDraftWithPicture(app: AppStart, component: AppComponent): DraftId {
    val db = component.database.get()
    val draftRepo = component.draftRepo.get()
    component.fontRepo.get().fetchFonts()
    component.paperRepo.get().getPapers()
    val contact = ContactDto(0, null, null, null, "Erika", "Muster", "Hauptstr. 1", "10115", "Berlin", null, 1, "Deutschland", "")
    // The contact is sent with id 0, and the id used afterwards is the one in the server's reply.
    val contactId = ContactId((component.contactRepo.get().saveContact(contact) as AuthResult.Success).value.id)
    val front = File(ImageStorage.renderedDir(app.activity!!), "0")
    // A 300×200 red bitmap stands in for the rendered front, saved in the rendered directory as
    // file "0".
    ImageStorage.saveBitmap(front, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
    val draft = Draft(
        DraftId(0), null, null, MessageTextConfig("Greetings", Color.BLUE, FontId(19), FontSize.LARGE), null,
        Draft.CardType.Normal, LayoutType.Single, null, null, Color.WHITE, false, LocalDate.now().plusDays(3), ""
    )
    val draftId = (draftRepo.save(draft, emptyList(), listOf(contactId)) as AuthResult.Success).value
    val picture = (draftRepo.uploadPicture(front) as AuthResult.Success).value
    // The uploaded picture's server id is written into the saved draft row. The !! assumes save
    // left that row in place.
    db.getDraftDao().upsert(db.getDraftDao().getById(draftId)!!.copy(pictureId = picture.id))
    return draftId
}
