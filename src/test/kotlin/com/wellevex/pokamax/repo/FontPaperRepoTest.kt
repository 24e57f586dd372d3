/*
 * Syncs fonts and papers from the local server into Room as a guest, and checks that stored font
 * files are not empty, even after a second sync.
 */
package com.wellevex.pokamax.repo

import com.wellevex.pokamax.data.Draft.CardType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.AuthResult
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FontPaperRepoTest {

    private val backend = Backend()

    @Before
    fun login() = runBlocking { backend.profileRepo.loginAsGuest(); Unit }

    @After
    fun close() = backend.close()

    @Test
    fun fontsAreDownloadedIntoRoom() = runBlocking {
        assertTrue(backend.fontRepo.fetchFonts() is AuthResult.Success)

        val fonts = backend.db.getFontDao().getAll()
        // Exactly five fonts, ids 1, 5, 7, 9 and 19 once sorted.
        assertEquals(listOf(1, 5, 7, 9, 19), fonts.map { it.fontId.id }.sorted())
        fonts.forEach { assertTrue(File(it.localFilePath!!).length() > 0) }

        // a second sync skips the current fonts and keeps their files
        assertTrue(backend.fontRepo.fetchFonts() is AuthResult.Success)
        backend.db.getFontDao().getAll().forEach { assertTrue(File(it.localFilePath!!).length() > 0) }
    }

    @Test
    fun papersAreDownloadedIntoRoomByCardType() = runBlocking {
        assertTrue(backend.paperRepo.getPapers() is AuthResult.Success)

        // Three papers each are stored for post cards and for greeting cards.
        assertEquals(3, backend.db.getPostCardPaperDao().getAll().size)
        assertEquals(3, backend.db.getGreetingCardPaperDao().getAll().size)
        // For greeting cards the first paper must be a GreetingCardPaper named "Classic white";
        // any other type fails the cast.
        assertEquals("Classic white", backend.paperRepo.getFirstPaper(CardType.GreetingsCard)!!.let {
            (it as app.model.GreetingCardPaper).name
        })
    }
}
