/*
 * Drives the whole app under Robolectric through AppStart, with one ServerForApp shared by the
 * class. Each test dismisses the login hint, saves two postcards through the draft repository,
 * switches to the card gallery tab, clicks a draft to open its action sheet, and then clicks a
 * sheet button. Steps wait with app.waitUntil on the navigation destination or on the drafts the
 * gallery lists. Fragments and views are found through the nav host's child fragment manager.
 * Results are checked in the UI and in the draft repository's DAOs and database.
 */
package com.wellevex.pokamax.drafts

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.forms.ImageStorage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.ImageSelector
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage
import com.wellevex.pokamax.ui.home.cardgallery.FragmentCardGallery
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDeleteDraft
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDraftAction
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO

/** My cards: drafts the app saved, their action sheet (edit, duplicate, share, delete) and the delete sheet. */
@RunWith(RobolectricTestRunner::class)
class DraftSheetTest {

    companion object {
        /**
         * A class rule: one ServerForApp runs for all tests in the class, not one per test.
         */
        @ClassRule
        @JvmField
        val stub = ServerForApp()
    }

    @Test
    fun twoSavedDraftsShowAndDuplicateMakesAThird() = AppStart().use { app ->
        val ids = openMyCardsWithTwoDrafts(app)
        openSheet(app, ids[1])
        sheetButton<FragmentBottomSheetDraftAction>(app, R.id.duplicate_button)
        // Waiting for both the third item and the return to home makes sure duplication finished
        // and the sheet closed.
        app.waitUntil { shownDrafts(app).size == 3 && app.destination() == R.id.fragmentHome }

        // The copy is the listed id that is not one of the two saved ones; it carries draft 2's
        // recipient, contact 2, and its single image.
        val copy = runBlocking { repo(app).fullDraftDao.getById(shownDrafts(app).first { it !in ids }) }!!
        assertEquals(listOf(ContactId(2)), copy.recipients.map { it.contactId })
        assertEquals(1, copy.images.size)
    }

    @Test
    fun deleteConfirmedRemovesTheDraftWithItsRowsAndCancelKeepsIt() = AppStart().use { app ->
        val ids = openMyCardsWithTwoDrafts(app)
        openSheet(app, ids[0])
        sheetButton<FragmentBottomSheetDraftAction>(app, R.id.delete_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetDeleteDraft }
        // The close button on the delete sheet goes back home and keeps both drafts in their
        // order.
        sheetButton<FragmentBottomSheetDeleteDraft>(app, R.id.close_button)
        app.waitUntil { app.destination() == R.id.fragmentHome }
        assertEquals(ids, shownDrafts(app))

        openSheet(app, ids[0])
        sheetButton<FragmentBottomSheetDraftAction>(app, R.id.delete_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetDeleteDraft }
        // The delete button on the delete sheet confirms; only ids[1] is left in the list.
        sheetButton<FragmentBottomSheetDeleteDraft>(app, R.id.delete_button)
        app.waitUntil { shownDrafts(app) == listOf(ids[1]) && app.destination() == R.id.fragmentHome }
        val db = repo(app).db
        assertNull(runBlocking { repo(app).fullDraftDao.getById(ids[0]) })
        for (table in listOf("FrontImage", "RecipientDraft")) {
            // Reads each table's parentId column row by row until moveToNext is false; every
            // remaining row belongs to ids[1].
            assertEquals(listOf(ids[1].id), db.query("SELECT parentId FROM $table", null).use { generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList() })
        }
    }

    @Test
    fun shareSendsTheFrontAsPngThroughTheFileProvider() = AppStart().use { app ->
        val ids = openMyCardsWithTwoDrafts(app)
        openSheet(app, ids[0])
        sheetButton<FragmentBottomSheetDraftAction>(app, R.id.share_button)
        val activity = app.activity!!
        var sent: Intent? = null
        // Polls Robolectric's shadow of the activity for the next started activity and keeps its
        // intent.
        app.waitUntil { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }

        assertEquals(Intent.ACTION_SEND, sent!!.action)
        val uri = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.wellevex.pokamax.provider", uri.authority)
        // files-path "files" of xml/file_paths: the app's files dir
        val head = File(activity.filesDir, uri.path!!.removePrefix("/files/")).inputStream().use { it.readNBytes(4) }
        // The shared file begins with the first four bytes of the PNG signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), head)
    }

    @Test
    fun editOpensTheFrontPageWithTheDraftsPicture() = AppStart().use { app ->
        val ids = openMyCardsWithTwoDrafts(app)
        openSheet(app, ids[1])
        sheetButton<FragmentBottomSheetDraftAction>(app, R.id.edit_button)
        // The edit fragment can be attached before the navigation ends, so it is found first and
        // then waited on.
        app.waitUntil { navHost(app).childFragmentManager.fragments.any { it is FragmentEditFrontpage } }
        val front = navHost(app).childFragmentManager.fragments.first { it is FragmentEditFrontpage } as FragmentEditFrontpage
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && front.viewModel.imageCollection.images.isNotEmpty() }
        assertEquals(ids[1], front.viewModel.draftId)
        // Slot 0 is the key the picture was saved under in listOf(0 to image).
        assertEquals(setOf(0), front.viewModel.imageCollection.images.keys)
    }

    /**
     * Reaches the draft repository through the application's generated component.
     */
    private fun repo(app: AppStart) = ((app.activity!!.application as ApplicationMain).generatedComponent() as AppComponent).draftRepo.get()

    /** Home's my cards tab after the app saved two postcards (one picture, recipient 1 and 2), their ids. */
    private fun openMyCardsWithTwoDrafts(app: AppStart): List<DraftId> {
        // The login hint sheet shows first; it is dismissed as the top fragment of the nav host.
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        (navHost(app).childFragmentManager.fragments.last() as DialogFragment).dismiss()
        app.waitUntil { app.destination() == R.id.fragmentHome }
        val files = app.activity!!.filesDir
        // For n = 1 and 2 this writes a picture, a rendered file named "0" and a cropped file,
        // then saves a Normal single-layout draft with id 0, the image at slot 0 and recipient
        // contact n. The cast to Success takes the new draft id, and fails if save returned any
        // other result.
        val ids = (1..2).map { n ->
            val picture = png(File(files, "picture$n.png"))
            png(File(ImageStorage.renderedDir(app.activity!!), "0"))
            val draft = Draft(DraftId(0), null, null, null, null, Draft.CardType.Normal, LayoutType.Single, null, null, 0, false, LocalDate.now(), "")
            val image = ImageSelector.SelectedImage(Uri.fromFile(picture), Uri.fromFile(png(File(files, "cropped$n.png"))))
            (runBlocking { repo(app).save(draft, listOf(0 to image), listOf(ContactId(n))) } as result.AuthResult.Success).value
        }
        // Selecting the tab's menu item switches home to the card gallery.
        app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.fragmentCardGallery
        // The tab lists the drafts in the order they were saved.
        app.waitUntil { shownDrafts(app) == ids }
        return ids
    }

    /**
     * Writes a 300 by 200 RGB PNG and returns the same file, so callers can nest it in
     * Uri.fromFile.
     */
    private fun png(file: File) = file.also { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", it) }

    /**
     * Goes from the nav host's first fragment to the first child whose own children include
     * FragmentCardGallery, then to its recycler; it is null until the gallery is shown.
     */
    private fun gallery(app: AppStart): RecyclerView? = navHost(app).childFragmentManager.fragments.firstOrNull()
        ?.childFragmentManager?.fragments?.firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.firstOrNull { it is FragmentCardGallery } }
        ?.view?.findViewById(R.id.recycler)

    /** The drafts the tab lists, in its order. */
    private fun shownDrafts(app: AppStart): List<DraftId> = gallery(app)?.adapter?.let { adapter ->
        (0 until adapter.itemCount).mapNotNull { ((adapter as GroupieAdapter).getItem(it) as? ui.base.DraftItem)?.draft?.id }
    } ?: emptyList()

    private fun openSheet(app: AppStart, id: DraftId) {
        val recycler = gallery(app)!!
        // The position of a draft in the list stays -1 if the draft is not listed.
        val position = shownDrafts(app).indexOf(id)
        // Clicks only once the item is laid out and has a view holder at that position.
        app.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetDraftAction }
    }

    /** Clicks the button [id] of the sheet [T] on top. */
    private inline fun <reified T : Fragment> sheetButton(app: AppStart, id: Int) {
        // Waits until the top fragment is a T whose view has the button, since the sheet may not
        // be attached or inflated yet.
        app.waitUntil { navHost(app).childFragmentManager.fragments.last().let { it is T && it.view?.findViewById<View?>(id) != null } }
        navHost(app).childFragmentManager.fragments.last().requireView().findViewById<View>(id).performClick()
    }

    /**
     * Fails with a NullPointerException if the activity or the nav host fragment is not there.
     */
    private fun navHost(app: AppStart): Fragment = app.activity!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
}
