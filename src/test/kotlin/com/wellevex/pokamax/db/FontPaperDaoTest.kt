/*
 * Tests the Font, PostCardPaper and GreetingCardPaper DAOs for these write kinds: insert, which
 * skips an existing id; upsert, which overwrites it; updateAll; and insertNew, which leaves
 * exactly the given rows. Reads covered are by id, the full list, local fonts only, and papers
 * sorted by their sorting value. The builders derive every field from their arguments and one
 * fixed instant, so equal arguments give equal rows. changesAfter collects an observed flow's
 * first emissions around a write, to check what Room's observed queries send.
 */
package com.wellevex.pokamax.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dao.FontDaoBase
import app.model.Font
import app.model.GreetingCardPaper
import app.model.PaperPicture
import app.model.PostCardPaper
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.data.PaperId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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

/** The Font, PostCardPaper and GreetingCardPaper DAOs on the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class FontPaperDaoTest {

    private val db = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app_database"
    ).build()
    private val fonts = db.getFontDao()
    private val postCardPapers = db.getPostCardPaperDao()
    private val greetingCardPapers = db.getGreetingCardPaperDao()

    /**
     * A fixed instant keeps built rows equal across calls; no value depends on the current time.
     */
    private val day = Instant.ofEpochMilli(1_765_000_000_000)
    private val picture = PaperPicture(day, day.plusSeconds(60), "http://localhost/p.png", "http://localhost/p.jpg")

    @After
    fun closeDb() = db.close()

    /**
     * Fields are derived from the id: the updated time is day plus id seconds (font(3) is three
     * seconds later), a negative id sets the last flag, and a local font gets the path
     * /fonts/<name>.ttf while a non-local one gets null.
     */
    private fun font(id: Int, name: String = "Font$id", local: Boolean = false) = Font(
        FontId(id), name, 1.25, "http://localhost/$id.png", "http://localhost/$id.ttf", "ttf", "font/ttf",
        day, day.plusSeconds(id.toLong()), if (local) "/fonts/$name.ttf" else null, local, id < 0
    )

    /**
     * back defaults to the shared picture; passing null builds a paper without a back picture.
     */
    private fun postCard(id: Int, sorting: Int, back: PaperPicture? = picture) =
        PostCardPaper(PaperId(id), back, "Post$id", sorting, day, day)

    private fun greetingCard(id: Int, sorting: Int, name: String = "Greeting$id") =
        GreetingCardPaper(PaperId(id), picture, null, PaperPicture(day, day, "http://localhost/b.png", "http://localhost/b.jpg"), name, sorting, day, day)


    /**
     * Starts collecting on IO and waits for the first emission, the flow's current value, before
     * running the action. Without that wait the write could land before collection began, the
     * first value would already show the change, and take(count) would then time out after 10 s.
     * The flow is collected for the count values or until the timeout, whichever comes first.
     * Because this runs its own runBlocking, callers invoke it outside one.
     */
    private fun <T> Flow<T>.changesAfter(count: Int, action: suspend () -> Unit): List<T> = runBlocking {
        val started = CompletableDeferred<Unit>()
        val emissions = async(Dispatchers.IO) { onEach { started.complete(Unit) }.take(count).toList() }
        started.await()
        action()
        withTimeout(10_000) { emissions.await() }
    }

    @Test
    fun insertedFontIsReadBackByIdAndInTheList() = runBlocking {
        fonts.insert(font(3))
        // A negative id is stored and read back like any other; font(-1) only differs in its last
        // flag being true.
        fonts.insert(font(-1))

        assertEquals(font(3), fonts.getById(FontId(3)))
        assertEquals(setOf(font(3), font(-1)), fonts.getAll().toSet())
        assertNull(fonts.getById(FontId(4)))
    }

    @Test
    fun insertOfAnExistingFontIdIsIgnored() = runBlocking {
        fonts.insert(font(3, "First"))

        // The clashing insert returns -1, the row id of an insert that was ignored, and the stored
        // name stays "First".
        assertEquals(-1L, fonts.insert(font(3, "Second")))
        assertEquals("First", (fonts.getById(FontId(3)) as Font).name)
    }

    @Test
    fun upsertOverwritesAStoredFont() = runBlocking {
        fonts.upsert(font(3, "Old"))
        fonts.upsert(font(3, "New"))

        assertEquals(listOf(font(3, "New")), fonts.getAll())
    }

    @Test
    fun insertNewKeepsExactlyTheGivenFonts() = runBlocking {
        fonts.updateAll(listOf(font(1), font(2)))
        // After insertNew, font 1 is gone, font 2 carries the new name and font 5 is added: rows
        // missing from the list are dropped and listed ones are written.
        fonts.insertNew(listOf(font(2, "Renamed"), font(5)))

        assertEquals(setOf(font(2, "Renamed"), font(5)), fonts.getAll().toSet())
    }

    @Test
    fun getLocalFontsReadsOnlyTheLocalFonts() = runBlocking {
        // Fonts 1 and -3 are local and font 2 is not, so only the first two come back.
        fonts.updateAll(listOf(font(1, local = true), font(2), font(-3, local = true)))

        assertEquals(setOf(font(1, local = true), font(-3, local = true)), fonts.getLocalFonts().toSet())
    }

    @Test
    fun observedFontsEmitAnInsert() {
        // Two emissions are expected: the empty table, then the table after the insert.
        val emissions = fonts.observeAll().changesAfter(2) { fonts.insert(font(7)) }

        assertEquals(listOf(emptyList(), listOf(font(7))), emissions)
    }

    @Test
    fun postCardPapersAreStoredWithAndWithoutTheirBackPicture() = runBlocking {
        postCardPapers.insertNew(listOf(postCard(1, 2), postCard(2, 1)))
        // The second call drops paper 1, writes paper 2 without a back picture and adds paper 3,
        // so a null picture survives the round trip.
        postCardPapers.insertNew(listOf(postCard(2, 1, back = null), postCard(3, 3)))

        assertNull(postCardPapers.getById(PaperId(1)))
        assertEquals(postCard(2, 1, back = null), postCardPapers.getById(PaperId(2)))
        assertEquals(setOf(postCard(2, 1, back = null), postCard(3, 3)), postCardPapers.getAll().toSet())
    }

    @Test
    fun postCardPapersAreObservedSortedAndById() = runBlocking {
        // Sorting values 3, 1, 2 for ids 1, 2, 3 give the sorted order 2, 3, 1.
        postCardPapers.insertNew(listOf(postCard(1, 3), postCard(2, 1, back = null), postCard(3, 2)))

        assertEquals(listOf(postCard(2, 1, back = null), postCard(3, 2), postCard(1, 3)), postCardPapers.observeSorted().first())
        assertEquals(postCard(3, 2), postCardPapers.observeById(PaperId(3)).first())
    }

    @Test
    fun observedPostCardPaperEmitsAnUpdate() {
        // The row is written in its own runBlocking because changesAfter opens another one.
        runBlocking { postCardPapers.insert(postCard(1, 1)) }

        // The upsert changes paper 1's sorting from 1 to 9, which makes the second emission.
        val emissions = postCardPapers.observeById(PaperId(1)).changesAfter(2) { postCardPapers.upsert(postCard(1, 9)) }

        assertEquals(listOf(postCard(1, 1), postCard(1, 9)), emissions)
    }

    @Test
    fun greetingCardPapersAreStoredWithTheirThreePictures() = runBlocking {
        greetingCardPapers.insertNew(listOf(greetingCard(4, 1), greetingCard(5, 2)))
        // A one-item list removes paper 4 and overwrites paper 5's name with "Kept".
        greetingCardPapers.insertNew(listOf(greetingCard(5, 2, "Kept")))

        assertEquals(greetingCard(5, 2, "Kept"), greetingCardPapers.getById(PaperId(5)))
        assertEquals(listOf(greetingCard(5, 2, "Kept")), greetingCardPapers.getAll())
    }

    @Test
    fun greetingCardPapersAreObservedSorted() = runBlocking {
        greetingCardPapers.updateAll(listOf(greetingCard(1, 3), greetingCard(2, 1), greetingCard(3, 2)))

        assertEquals(listOf(greetingCard(2, 1), greetingCard(3, 2), greetingCard(1, 3)), greetingCardPapers.observeSorted().first())
    }

    @Test
    fun observedGreetingCardPaperEmitsItsDeletion() {
        runBlocking {
            // Insert then upsert on the same id, so the observation starts from the "Updated" row.
            greetingCardPapers.insert(greetingCard(1, 1))
            greetingCardPapers.upsert(greetingCard(1, 1, "Updated"))
        }

        // Deleting the row makes the by-id observation emit null as its second value.
        val emissions = greetingCardPapers.observeById(PaperId(1)).changesAfter(2) {
            greetingCardPapers.delete(greetingCard(1, 1, "Updated"))
        }

        assertEquals(listOf(greetingCard(1, 1, "Updated"), null), emissions)
    }
}
