/*
 * Exercises the template galleries and the home dashboard through an app started by AppStart, with
 * ServerForApp as a shared class rule whose server can hold back gallery image files. Most tests
 * dismiss the login hint, open a list inside the home tab's nested nav host, and wait for its
 * first row to be bound before clicking. Screens are found as the topmost fragment of a given type
 * in the main nav host, and views are found through them. The last test checks checkBitmap's
 * portrait rule on plain bitmaps.
 */
package com.wellevex.pokamax.galleries

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.forms.checkBitmap
import app.model.GalleryItem
import cardadapters.ImageCardAdapter
import cardadapters.TextCardAdapter
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.cardselection.motivesheet.BitmapMapper
import com.wellevex.pokamax.ui.cardselection.galleryimagedetail.FragmentGalleryImageDetail
import com.wellevex.pokamax.ui.cardselection.motivesheet.FragmentBottomSheetMotiveType
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage
import com.wellevex.pokamax.ui.home.FragmentBottomSheetCardPricing
import com.wellevex.pokamax.ui.views.CardImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The template galleries from home: overview, a gallery, an image's detail, the motive sheet; the card pricing sheet. */
@RunWith(RobolectricTestRunner::class)
class GalleriesTest {

    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        /**
         * A getter, so each use reads the server from the rule at that moment.
         */
        private val server get() = stub.server
    }

    @Test
    fun aTemplateImageChosenAsGreetingCardOpensTheFrontPageWithIt() = AppStart().use { app ->
        val galleries = openTemplates(app)
        // The overview's first gallery is expected to be named Birthday.
        assertEquals("Birthday", ((galleries.adapter as TextCardAdapter).snapshot().items.first() as GalleryItem.Gallery).name)
        val images = openGallery(app, galleries, 0)
        // The first image's data is taken from the adapter's snapshot before the click, so its id
        // can be compared with the card the editor receives.
        val image = (images.adapter as ImageCardAdapter).snapshot().items.first() as GalleryItem.GalleryImage
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Send is disabled while the image cannot be shown, as the next test checks, so waiting
        // for it to be enabled waits for the image.
        app.waitUntil { view<FragmentGalleryImageDetail>(app, R.id.send_button)?.isEnabled == true }

        view<FragmentGalleryImageDetail>(app, R.id.send_button)!!.performClick()
        app.waitUntil { view<FragmentBottomSheetMotiveType>(app, R.id.greeting_card_button) != null }
        view<FragmentBottomSheetMotiveType>(app, R.id.greeting_card_button)!!.performClick()

        // The editor's first slot must show the template picture, and its view model must hold the
        // greeting card type and the chosen image as its card.
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && slot(app)?.hasImage == true }
        val editor = screen<FragmentEditFrontpage>(app)!!.viewModel
        assertEquals(Draft.CardType.GreetingsCard, editor.cardType)
        assertEquals(image.id, editor.cardState.card!!.id)
    }

    @Test
    fun aFailedDownloadOffersReloadWhichShowsTheImageOnceTheServerAnswers() = AppStart().use { app ->
        server.withholdFiles("files/gallery_images/", true)
        // another gallery than the first test's, whose images the app's Glide may hold already
        val images = openGallery(app, openTemplates(app), 1)
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitUntil { view<FragmentGalleryImageDetail>(app, R.id.reload_button)?.isShown == true }
        assertFalse(view<FragmentGalleryImageDetail>(app, R.id.send_button)!!.isEnabled)

        // Released before reload is clicked, so that the retry can succeed.
        server.withholdFiles("files/gallery_images/", false)
        view<FragmentGalleryImageDetail>(app, R.id.reload_button)!!.performClick()
        app.waitUntil { view<FragmentGalleryImageDetail>(app, R.id.send_button)!!.isEnabled }
        assertFalse(view<FragmentGalleryImageDetail>(app, R.id.reload_button)!!.isShown)
    }

    @Test
    fun backFromAGalleryOfTheStripReturnsToTheDashboard() = AppStart().use { app ->
        dismissLoginHint(app)
        lateinit var strip: RecyclerView
        app.waitUntil {
            // The strip is read again on each poll, since the home tab's view may not exist yet or
            // may be replaced while waiting.
            strip = homeTab(app)!!.requireView().findViewById(R.id.recycler)
            strip.findViewHolderForAdapterPosition(0) != null
        }
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        loadedList(app, "FragmentGallery")

        // Back from the gallery must pop to the dashboard inside the home tab rather than
        // finishing the activity.
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { homeTab(app)?.javaClass?.simpleName == "FragmentDashboard" && homeTab(app)!!.view != null }
        assertFalse(app.activity!!.isFinishing)
    }

    @Test
    fun anInfoButtonShowsThePricingOfItsCardType() = AppStart().use { app ->
        dismissLoginHint(app)
        // The info button inside the postcard tile opens the pricing sheet for that card type.
        app.activity!!.findViewById<View>(R.id.postCard).findViewById<View>(R.id.info).performClick()
        app.waitUntil { view<FragmentBottomSheetCardPricing>(app, R.id.size) != null }
        val sheet = screen<FragmentBottomSheetCardPricing>(app)!!.requireView()
        assertEquals("Postcard", sheet.findViewById<TextView>(R.id.card_type).text.toString())
        // The size label is expected in millimetres, with a multiplication sign between width and
        // height.
        assertEquals("148 × 105 mm", sheet.findViewById<TextView>(R.id.size).text.toString())
        sheet.findViewById<View>(R.id.close_button).performClick()
        app.waitUntil { app.destination() == R.id.fragmentHome }
    }

    @Test
    fun onlyAMotiveHigherThanWideIsPortrait() {
        // checkBitmap with BitmapMapper is true only when height exceeds width. 120 by 180 passes,
        // while 180 by 120 and the square 150 by 150 do not.
        assertTrue(Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888).checkBitmap(BitmapMapper))
        assertFalse(Bitmap.createBitmap(180, 120, Bitmap.Config.ARGB_8888).checkBitmap(BitmapMapper))
        assertFalse(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).checkBitmap(BitmapMapper))
    }

    private fun dismissLoginHint(app: AppStart) {
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        (current(app) as DialogFragment).dismiss()
        app.waitUntil { app.destination() == R.id.fragmentHome }
    }

    /** From home, the dashboard's templates: the overview's list once the server's galleries are in it. */
    private fun openTemplates(app: AppStart): RecyclerView {
        dismissLoginHint(app)
        app.activity!!.findViewById<View>(R.id.actionTemplates).performClick()
        return loadedList(app, "FragmentGalleryOverview")
    }

    /** The overview's gallery at [position]: the gallery's list once its images are in it. */
    private fun openGallery(app: AppStart, galleries: RecyclerView, position: Int): RecyclerView {
        galleries.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return loadedList(app, "FragmentGallery")
    }

    private fun loadedList(app: AppStart, screen: String): RecyclerView {
        var list: RecyclerView? = null
        app.waitUntil {
            // Matches the home tab's current fragment by its simple class name. The result is null
            // until that screen is shown with a view.
            list = homeTab(app)?.takeIf { it.javaClass.simpleName == screen }?.view?.findViewById(R.id.recycler)
            // A bound view holder at position 0 means the list has at least one loaded item.
            list?.findViewHolderForAdapterPosition(0) != null
        }
        return list!!
    }

    private fun homeTab(app: AppStart): Fragment? =
        current(app).childFragmentManager.findFragmentById(R.id.home_nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private fun navHost(app: AppStart): Fragment = app.activity!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /**
     * The last fragment of the main nav host is the topmost screen or sheet.
     */
    private fun current(app: AppStart): Fragment = navHost(app).childFragmentManager.fragments.last()

    /**
     * Takes the last fragment of type T, so a sheet stacked above it does not hide it.
     */
    private inline fun <reified T : Fragment> screen(app: AppStart): T? = navHost(app).childFragmentManager.fragments.lastOrNull { it is T } as T?

    private inline fun <reified T : Fragment> view(app: AppStart, id: Int): View? = screen<T>(app)?.view?.findViewById(id)

    private fun slot(app: AppStart): CardImageView? =
        screen<FragmentEditFrontpage>(app)?.view?.findViewById<View>(R.id.container)?.findViewById(R.id.image1)
}
