/*
 * Exercises the draft tables of the app's Room database under Robolectric. One test saves a draft
 * through the draft DAO, watches the observed list change, then overwrites the draft by its id.
 * The other attaches front images and recipients through their own DAOs, reads them back together
 * as one full draft, and checks that deleting the draft removes them. The draft() builder fixes
 * every field except the id and the text, so comparing whole Draft values checks every stored
 * field.
 */
package com.wellevex.pokamax.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.FrontImage
import app.model.MessageTextConfig
import app.model.RecipientDraft
import app.model.ScalableTextConfig
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.data.PaperId
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DraftDaoTest {

    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app_database").build()

    @After
    fun close() = db.close()

    /**
     * With the default id 0 the insert gets a new key, which upsertAndGetId returns; draft(thatId)
     * then equals the stored row.
     */
    private fun draft(id: Int = 0, text: String = "Hello") = Draft(
        DraftId(id), null, 11L, MessageTextConfig(text, 0x012F7B, FontId(19), FontSize.LARGE),
        ScalableTextConfig(48f, 15f, ScalableTextConfig.Position(0.25f, 0.5f), "Front", 0xFFFFFF, FontId(7)),
        Draft.CardType.GreetingsCard, LayoutType.FourLong, PaperId(2), PaperId(3), 0x123456, true,
        LocalDate.of(2026, 12, 24), "file:///rendered.png"
    )

    @Test
    fun draftIsSavedUpdatedAndObserved() = runBlocking {
        val dao = db.getDraftDao()
        // An unlimited buffer keeps send from suspending the collector while the test sits between
        // two receives.
        val seen = Channel<List<Draft>>(Channel.UNLIMITED)
        // The collector runs on the IO dispatcher so it can make progress while the runBlocking
        // thread waits in receive; it stays active until cancelled.
        val observer = launch(Dispatchers.IO) { dao.observeAll().collect { seen.send(it) } }
        // Room's observed query first emits the current result, here the empty table, before any
        // write happens.
        assertEquals(emptyList<Draft>(), withTimeout(5000) { seen.receive() })

        val id = dao.upsertAndGetId(draft())
        assertEquals(listOf(draft(id)), withTimeout(5000) { seen.receive() })
        assertEquals(draft(id), dao.getById(DraftId(id)))

        // Upserting with an existing id updates that row and returns the same id, so getAll still
        // holds one draft.
        assertEquals(id, dao.upsertAndGetId(draft(id, text = "Changed")))
        assertEquals("Changed", dao.getById(DraftId(id))!!.messageTextConfig!!.text)
        assertEquals(1, dao.getAll().size)
        // The collector is a child of runBlocking, so without this cancel the test would never
        // finish.
        observer.cancel()
    }

    @Test
    fun fullDraftHoldsItsImagesAndRecipientsUntilTheDraftIsDeleted() = runBlocking {
        val id = DraftId(db.getDraftDao().upsertAndGetId(draft()))
        val images = db.getDraftCardDao()
        val pool = db.getDraftPoolDao()
        images.replaceCardsFor(id, listOf(FrontImage("o1", "c1", 0, id), FrontImage("o2", "c2", 1, id)))
        // The second call replaces the draft's whole image list: only o3 is left afterwards, not
        // three images.
        images.replaceCardsFor(id, listOf(FrontImage("o3", "c3", 1, id)))
        pool.replacePoolFor(id, listOf(RecipientDraft(ContactId(5), id), RecipientDraft(ContactId(6), id)))

        val full = db.getFullDraftDao().getById(id)!!
        assertEquals(draft(id.id), full.draft)
        assertEquals(listOf(FrontImage("o3", "c3", 1, id)), full.images)
        assertEquals(setOf(ContactId(5), ContactId(6)), full.recipients.map { it.contactId }.toSet())

        db.getDraftDao().delete(full.draft)
        assertNull(db.getFullDraftDao().getById(id))
        // The raw count covers the whole FrontImage table, so 0 shows that no image row outlives
        // its draft.
        assertEquals(0, db.query("SELECT * FROM FrontImage", null).use { it.count })
    }
}
