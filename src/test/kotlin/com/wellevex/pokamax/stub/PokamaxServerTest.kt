package com.wellevex.pokamax.stub

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The stand-in server's rules that the app's own tests don't reach: the Google assertion (until the Google
 * sign-in stand-in exists) and the payment page (shown in a WebView).
 */
@RunWith(RobolectricTestRunner::class)
class PokamaxServerTest {

    private val server = PokamaxServer().start()
    private val http = OkHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(path: String, token: String? = null, body: RequestBody? = null): Pair<Int, String> =
        http.newCall(Request.Builder().url(server.baseUrl + path).apply {
            if (token != null) header("Authorization", "Bearer $token")
            if (body != null) post(body)
        }.build()).execute().use { it.code to it.body!!.string() }

    private fun token(assertionType: String, assertion: String): Pair<Int, String> = call(
        "apis/app/v1/oauth/token",
        body = FormBody.Builder().add("grant_type", "assertion").add("assertion_type", assertionType)
            .add("assertion", assertion).build(),
    ).let { (code, json) -> code to (Regex("\"access_token\":\"([^\"]+)\"").find(json)?.groupValues?.get(1) ?: json) }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    @Test
    fun googleAssertionIsAcceptedOnceAndOnlyWithACodeTheSignInStandInRegistered() {
        assertEquals(400, token(PokamaxServer.GOOGLE_GRANT, "code-1").first)
        server.registerGoogleAuthCode("code-1", "gina@example.org")

        val (code, access) = token(PokamaxServer.GOOGLE_GRANT, "code-1")
        assertEquals(200, code)
        assertTrue(call("apis/app/v1/customers/self", access).second.contains("\"email\":\"gina@example.org\""))
        assertEquals(400, token(PokamaxServer.GOOGLE_GRANT, "code-1").first)
    }

    @Test
    fun paymentPageStaysOutstandingAndFinishIsRefusedUntilTheOrderIsMarkedPaid() {
        val access = token(PokamaxServer.DEVICE_ID_GRANT, "android|device-1|secret").second
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }
            .toByteArray()
        val pictureId = call("apis/app/v1/pictures", access, png.toRequestBody("image/png".toMediaType())).second
            .substringAfter("\"id\":").substringBefore(',')
        val contactId = call(
            "apis/app/v1/contacts", access,
            json("""{"id":0,"birthday":null,"company":null,"title":null,"firstname":"Ann","lastname":"Lee","street":"Main St 1",
                "zip":"10115","city":"Berlin","state":null,"country_id":43,"country":"Germany","location_url":""}"""),
        ).second.substringAfter("\"id\":").substringBefore(',')
        val side = Base64.getEncoder().encodeToString(png)
        val orderId = call(
            "apis/app/v1/drafts", access,
            json("""{"draft":{"picture_id":"$pictureId","font_color":"#ff000000","font_id":"19","paper_id":"1","product_id":"1",
                "addressees":[{"id":"$contactId","ship_at":"2030-01-02","rendered_sides":{"2":"$side"}}]}}"""),
        ).second.substringAfter("\"id\":").substringBefore(',').toInt()

        assertTrue(call("apis/app/v1/orders/$orderId/payment?lang=de", access).second.contains("payment: outstanding"))
        assertEquals(422, call("apis/app/v1/orders/$orderId/finish", access, json("")).first)

        server.markPaid(orderId)
        assertTrue(call("apis/app/v1/orders/$orderId/payment?lang=de", access).second.contains("payment: paid"))
        assertEquals(200 to """{"price":2.49,"currency":"EUR"}""", call("apis/app/v1/orders/$orderId/finish", access, json("")))
    }
}
