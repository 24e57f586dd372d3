/*
 * Uploads a complete post card through the repositories, in the order the editor uses, and checks
 * what the order side returns. uploadDraft syncs fonts and papers, saves a contact and renders a
 * front image under id 0. It then saves the draft with that contact, uploads the picture and
 * records its id on the draft row, and uploads the full draft as an order. The tests check the
 * returned payment URL, the first order page with its pagination header, and the details and
 * recipients stored in Room.
 */
package com.wellevex.pokamax.repo

import app.forms.ImageStorage
import app.model.MessageTextConfig
import app.model.Order
import app.model.OrderDetails
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.api.dtos.DraftResponseDto
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import result.AuthResult
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DraftOrderRepoTest {

    private val backend = Backend()

    @Before
    fun login() = runBlocking { backend.profileRepo.loginAsGuest(); Unit }

    @After
    fun close() = backend.close()

    /** A post card to one contact, saved and uploaded as the editor does it. */
    private suspend fun uploadDraft(): DraftResponseDto {
        // Fonts and papers are synced into Room before the draft, which names font 19, is saved
        // and uploaded.
        backend.fontRepo.fetchFonts()
        backend.paperRepo.getPapers()
        val contact = ContactDto(0, null, null, null, "Erika", "Muster", "Hauptstr. 1", "10115", "Berlin", null, 1, "Deutschland", "")
        val contactId = ContactId((backend.contactRepo.saveContact(contact) as AuthResult.Success).value.id)
        // The editor renders the front of a new draft under id 0.
        val front = File(ImageStorage.renderedDir(backend.context), "0")
        // A plain red 300×200 bitmap serves as the rendered front.
        ImageStorage.saveBitmap(front, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // Delivery is set three days from today.
        val draft = Draft(
            DraftId(0), null, null, MessageTextConfig("Greetings from Berlin", Color.BLUE, FontId(19), FontSize.LARGE), null,
            Draft.CardType.Normal, LayoutType.Single, null, null, Color.WHITE, false, LocalDate.now().plusDays(3), ""
        )
        // Returns the new local draft id.
        val draftId = (backend.draftRepo.save(draft, emptyList(), listOf(contactId)) as AuthResult.Success).value

        val picture = (backend.draftRepo.uploadPicture(front) as AuthResult.Success).value
        val saved = backend.db.getDraftDao().getById(draftId)!!
        // The picture id must be on the draft row before the full draft is read back for the
        // upload.
        backend.db.getDraftDao().upsert(saved.copy(pictureId = picture.id))
        return (backend.draftRepo.createDraft(backend.db.getFullDraftDao().getById(draftId)!!) as AuthResult.Success).value
    }

    @Test
    fun draftIsUploadedAsAnOrderToPay() = runBlocking {
        val response = uploadDraft()

        // The payment URL is built from the server's base URL and the new order's id.
        assertEquals("${backend.server.baseUrl}apis/app/v1/orders/${response.id}/payment", response.payment_url)
    }

    @Test
    fun ordersPageAndDetailsAreFetched() = runBlocking {
        val orderId = uploadDraft().id.toInt()

        // A null page asks for the first page; the new guest owns only this one order.
        val page = backend.orderRepo.api.fetchOrders(null)
        assertEquals(listOf(orderId), page.body()!!.map { it.id })
        // The pagination header is JSON, so its total must read 1.
        assertTrue(page.headers()["X-Pagination"]!!.contains("\"total\":1"))
        // as the order list's remote mediator stores the page
        backend.db.getOrderDao().updateAll(page.body()!!.map {
            // Maps each API order to the Room model field by field, turning timestamps into
            // Instants.
            Order(OrderId(it.id), it.origin, it.product_id, it.payment, it.cards_count, it.thumb_url, it.created_at.toInstant(), it.updated_at.toInstant())
        })

        val details = backend.orderRepo.api.getOrderDetails(orderId).body()!!
        // Stores the order's payment URL and its recipients, checked in the two tables below.
        backend.orderRepo.upsertOrderDetails(details)
        assertEquals(listOf(OrderDetails(OrderId(orderId), details.payment_url)), backend.db.getOrderIdKeyedQuery().getAll())
        assertEquals(listOf("Erika Muster"), backend.db.getRecipientDao().getAll().map { it.recipientName })
    }
}
