/*
 * Tests the Profile, Contact and Recipient DAOs on the app's Room database. Profiles are upserted
 * on one fixed id, observed through observeFirst and deleted all at once. Contacts are written
 * with insertNew, which drops rows missing from the list, and with upsert, and are deleted by id
 * or all together. Recipients are written with updateAll after their order 7 exists. firstTwo
 * collects two emissions of an observed query around one write.
 */
package com.wellevex.pokamax.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.Contact
import app.model.Order
import app.model.Profile
import app.model.Recipient
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.data.ProfileId
import com.wellevex.pokamax.data.RecipientId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDate

/** The Profile, Contact and Recipient DAOs on the app's Room database, as the repos and screens call them. */
@RunWith(RobolectricTestRunner::class)
class ProfileContactRecipientDaoTest {

    private val db = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app_database"
    ).build()
    private val profiles = db.getProfileIdKeyedQuery()
    private val contacts = db.getContactDao()
    private val recipients = db.getRecipientDao()

    @After
    fun closeDb() = db.close()

    /**
     * The profile id is always 7, so every call targets the same row; only credits vary.
     */
    private fun profile(credits: Int = 3) = Profile(
        ProfileId(7), "PX-7", "ann@example.org", "Ann", credits, "de", "customer",
        "http://localhost/a.png", true, null, false
    )

    private fun contact(id: Int, lastname: String = "Lee") = Contact(
        ContactId(id), LocalDate.of(1990, 5, 17), "", "Dr.", "Ann", lastname, "Main St $id", "12345",
        "Berlin", "", 49, "Germany", "http://localhost/c$id"
    )

    /**
     * A recipient's contact id equals its own id, and every recipient belongs to order 7.
     */
    private fun recipient(id: Int, name: String = "Ann Lee") = Recipient(RecipientId(id), ContactId(id), name, OrderId(7))


    /** The first two values of [flow]; [change] runs once the first one is there. */
    private suspend fun <T> firstTwo(flow: Flow<T>, change: suspend () -> Unit): List<T> = coroutineScope {
        // Runs in the caller's coroutine scope, so tests call it from their own runBlocking.
        // Collection starts on IO, and change runs only after the first value arrives, so that
        // value shows the state before the change. The wait for both values times out after 10 s.
        val started = CompletableDeferred<Unit>()
        val emissions = async(Dispatchers.IO) { flow.onEach { started.complete(Unit) }.take(2).toList() }
        started.await()
        change()
        withTimeout(10_000) { emissions.await() }
    }

    @Test
    fun observedProfileIsTheUpsertedOneAndFollowsItsUpdate() = runBlocking {
        profiles.upsert(profile())

        // Upserting on the same profile id updates the row, which gives the second emission;
        // getAll then holds one profile.
        val (before, after) = firstTwo(profiles.observeFirst()) { profiles.upsert(profile(credits = 9)) }
        assertEquals(profile(), before)
        assertEquals(profile(credits = 9), after)
        assertEquals(listOf(profile(credits = 9)), profiles.getAll())
    }

    @Test
    fun profilesAreAllDeleted() = runBlocking {
        profiles.upsert(profile())

        profiles.deleteAll()
        assertEquals(emptyList<Any>(), profiles.getAll())
    }

    @Test
    fun insertNewKeepsOnlyTheGivenContactsAndUpdatesTheKeptOnes() = runBlocking {
        contacts.insertNew(listOf(contact(1), contact(2)))
        // Contact 1 is dropped, contact 2 gets the last name "Smith" and contact 3 is added.
        contacts.insertNew(listOf(contact(2, lastname = "Smith"), contact(3)))

        assertEquals(listOf(contact(2, lastname = "Smith"), contact(3)), contacts.getAll().sortedBy { it.contactId.id })
    }

    @Test
    fun observedContactsEmitAContactChange() = runBlocking {
        // The first emission is the empty table; the upsert of contact 1 makes the second.
        val (before, after) = firstTwo(contacts.observeAll()) { contacts.upsert(contact(1)) }

        assertEquals(emptyList<Contact>(), before)
        assertEquals(listOf(contact(1)), after)
    }

    @Test
    fun contactIsUpsertedReadByIdAndDeletedById() = runBlocking {
        contacts.upsert(contact(1))
        contacts.upsert(contact(2))
        // Upserting contact 1 again overwrites its last name and leaves contact 2 alone.
        contacts.upsert(contact(1, lastname = "Smith"))
        assertEquals(contact(1, lastname = "Smith"), contacts.getById(ContactId(1)))

        contacts.deleteById(ContactId(1))
        assertNull(contacts.getById(ContactId(1)))
        assertEquals(listOf(contact(2)), contacts.getAll())

        contacts.deleteAll()
        assertEquals(emptyList<Contact>(), contacts.getAll())
    }

    @Test
    fun recipientsOfAnOrderAreUpdatedOrInserted() = runBlocking {
        // Order 7 is written first, before the recipients that carry OrderId(7).
        db.getOrderDao().insert(Order(OrderId(7), "app", 1, "paid", 2, "http://localhost/o.png", Instant.EPOCH, Instant.EPOCH))

        recipients.updateAll(listOf(recipient(1), recipient(2)))
        // Recipient 1 is renamed, recipient 3 is added, and recipient 2, missing from the list,
        // stays.
        recipients.updateAll(listOf(recipient(1, name = "Ann Smith"), recipient(3)))

        assertEquals(recipient(1, name = "Ann Smith"), recipients.getById(RecipientId(1)))
        assertEquals(
            listOf(recipient(1, name = "Ann Smith"), recipient(2), recipient(3)),
            recipients.getAll().sortedBy { (it as Recipient).recipientId.id }
        )
    }
}
