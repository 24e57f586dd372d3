/*
 * Drives the card editor end to end inside a Robolectric app started by AppStart, with
 * ServerForApp as a class rule. Each test opens the front page from home through the helpers. The
 * helpers wait on the current navigation destination or on views being shown rather than sleeping.
 * Tests then click through the screens and check the saved draft through the draft repository's
 * DAO or the editor's view model state. Pictures arrive as activity results delivered through
 * Robolectric's activity shadow. Slots are found by position in the front page's container.
 */
package com.wellevex.pokamax.editor

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.google.android.material.textfield.TextInputEditText
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage
import com.wellevex.pokamax.ui.draft.layout.FragmentLayout
import com.wellevex.pokamax.ui.pickImage
import com.wellevex.pokamax.ui.views.CardImageView
import kotlinx.coroutines.runBlocking
import layout.ActionFragmentLayoutToFragmentEditFrontpage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The card editor from home: layout choice, front page with its pictures, colour and text, font styling, save. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {

    /**
     * As a JUnit class rule, one ServerForApp instance wraps the whole class rather than each
     * test.
     */
    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()
    }

    @Test
    fun postcardWithTwoPicturesAColourAndATextIsSavedAsADraft() = AppStart().use { app ->
        openFrontPage(app, LayoutType.Double)
        pickPicture(app, 0)
        pickPicture(app, 1)
        click(app, R.id.color_picker)
        val swatches = find<RecyclerView>(app, R.id.background_color_recycler)
        // Waits until the swatch list is on screen with at least three children, then clicks the
        // third. The colour asserted below is the one expected from that swatch.
        app.waitUntil { swatches.isShown && swatches.childCount > 2 }
        swatches.getChildAt(2).performClick()
        writeText(app, "Greetings from the sea")

        click(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetSaveDone }

        // Each test starts its own AppStart, so the single draft saved here is looked up as
        // DraftId(1).
        val draft = runBlocking { component(app).draftRepo.get().fullDraftDao.getById(DraftId(1)) }!!
        assertEquals(Draft.CardType.Normal, draft.draft.cardType)
        assertEquals(LayoutType.Double, draft.draft.layoutType)
        assertEquals(listOf(0, 1), draft.images.map { it.position }.sorted())
        assertEquals(Color.parseColor("#EB5794"), draft.draft.frontBackgroundColor)
        assertEquals("Greetings from the sea", draft.draft.scalableTextConfig!!.text)
        // The rendered front is stored as a URI string. Here only a non-empty file is required;
        // its pixels are checked in the next test.
        assert(File(Uri.parse(draft.draft.renderedFrontImagePath).path!!).length() > 0)
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the saved front image actually
     * contains the rendered text.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRenderedFrontOfASavedCardHoldsItsFreeTextInItsPlace() = AppStart().use { app ->
        openFrontPage(app, LayoutType.Single)
        writeText(app, "Servus aus Graz!")
        val text = find<TextView>(app, R.id.text_add)
        click(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetSaveDone }

        val draft = runBlocking { component(app).draftRepo.get().fullDraftDao.getById(DraftId(1)) }!!.draft
        val front = ImageIO.read(File(Uri.parse(draft.renderedFrontImagePath).path!!))
        // The text view's on-screen box is its layout position plus the translation applied by
        // free-text placement. The same box is read from the rendered image, so the image is
        // expected to share the card view's coordinates. More than 20 pixels in the text colour
        // count as the text being in its place.
        val left = (text.left + text.translationX).toInt()
        val top = (text.top + text.translationY).toInt()
        val textPixels = (left until left + text.width).flatMap { x -> (top until top + text.height).map { y -> front.getRGB(x, y) } }
        assert(textPixels.count { it == text.currentTextColor } > 20)
    }

    @Test
    fun aGalleryPictureAtAContentAddressIsShownInTheSingleLayoutAndSaved() = AppStart().use { app ->
        openFrontPage(app, LayoutType.Single)
        // what a gallery app hands back: a content:// address of its own
        val picture = Uri.parse("content://media/external/images/media/42")
        val png = java.io.ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Robolectric's content resolver shadow answers this address with a fresh stream of the
        // 1200 by 900 PNG each time it is opened.
        shadowOf(app.activity!!.contentResolver).registerInputStreamSupplier(picture) { png.inputStream() }
        pickPicture(app, 0, picture)
        // Waits until the slot shows a BitmapDrawable holding a bitmap, so the picture read from
        // the content address is decoded before saving.
        app.waitUntil { (slot(app, 0)!!.image.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        click(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetSaveDone }

        val draft = runBlocking { component(app).draftRepo.get().fullDraftDao.getById(DraftId(1)) }!!
        // Exactly one image, at position 0. Below, toFile throws unless the stored original path
        // has the file scheme. The decoded size must also match the 1200 by 900 source.
        assertEquals(listOf(0), draft.images.map { it.position })
        // the original, which the single layout shows and a deleted draft deletes, is a file of the app's own
        assertEquals(1200 to 900, ImageIO.read(Uri.parse(draft.images.single().originalPath).toFile()).let { it.width to it.height })
    }

    @Test
    fun savedDraftOpensAgainWithItsPicturesAndADeletedPictureEmptiesItsSlot() = AppStart().use { app ->
        openFrontPage(app, LayoutType.Double)
        pickPicture(app, 1)
        click(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetSaveDone }
        // Closing the save-done sheet returns to home. From there the draft is reopened directly
        // by navigation arguments rather than through the home screens.
        sheetButton(app, R.id.done_button)
        app.waitUntil { app.destination() == R.id.fragmentHome }

        val reopen = ActionFragmentLayoutToFragmentEditFrontpage(Draft.CardType.Normal, layoutType = LayoutType.Double, draftId = DraftId(1))
        (navHost(app) as androidx.navigation.fragment.NavHostFragment).navController.navigate(R.id.fragmentEditFrontpage, reopen.arguments)
        // Reopening is complete once slot 1 shows its stored picture. Slot 0 was never filled and
        // must stay empty.
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && slot(app, 1)?.hasImage == true }
        assertEquals(false, slot(app, 0)!!.hasImage)

        // The slot's own delete control opens a confirmation sheet. Only confirming there empties
        // the slot and leaves the view model's image map empty.
        slot(app, 1)!!.findViewById<View>(R.id.delete).performClick()
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetDeletePicture }
        sheetButton(app, R.id.delete_button)
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && slot(app, 1)?.hasImage == false }
        assertEquals(emptyMap<Int, Any>(), frontPage(app).viewModel.imageCollection.images)
    }

    @Test
    fun confirmingAnEmptyTextLeavesTheFrontWithoutText() = AppStart().use { app ->
        openFrontPage(app, LayoutType.Single)
        // Confirming an empty input is expected to clear the scalable text in the view model and
        // leave no text_add view in the hierarchy.
        writeText(app, "")
        assertNull(frontPage(app).viewModel.textEditor.scaleText.value)
        assertNull(app.activity!!.findViewById<View?>(R.id.text_add))
    }

    @Test
    fun fontStylingSetsTheFontAndSizeOfTheInsideText() = AppStart().use { app ->
        openFrontPage(app, LayoutType.Single, R.id.greetingCard)
        click(app, R.id.continue_button)
        app.waitUntil { app.destination() == R.id.fragmentInnerPage }
        click(app, R.id.message)
        app.waitUntil { app.destination() == R.id.fragmentTextInput }
        find<TextInputEditText>(app, R.id.input).setText("Happy birthday")
        click(app, R.id.font_selection)
        app.waitUntil { app.destination() == R.id.fragmentFontStyling }
        val fonts = find<RecyclerView>(app, R.id.fonts_recycler)
        app.waitUntil { fonts.childCount > 1 }
        // The second item's font is read from the Groupie adapter before its row is clicked, so
        // the assertions can compare against it.
        val second = ((fonts.adapter as com.xwray.groupie.GroupieAdapter).getItem(1) as front.FontItem).font
        fonts.getChildAt(1).performClick()
        click(app, R.id.font_size_l)
        click(app, R.id.confirm)

        app.waitUntil { app.destination() == R.id.fragmentInnerPage && find<TextView>(app, R.id.message).text == "Happy birthday" }
        // Robolectric's typeface shadow records the family name the typeface was created from.
        // That name is expected to be the file name of the font's local file.
        assertEquals(File(second.localFilePath!!).name, shadowOf(find<TextView>(app, R.id.message).typeface).fontDescription.familyName)
        click(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetSaveDone }
        val text = runBlocking { component(app).draftRepo.get().fullDraftDao.getById(DraftId(1)) }!!.draft.messageTextConfig!!
        // The saved message config must carry the text, the chosen font's id and the large size
        // picked with font_size_l.
        assertEquals(listOf("Happy birthday", second.fontId, FontSize.LARGE), listOf(text.text, text.selectedFontId, text.fontSize))
    }

    /**
     * Reaches the repositories through the application's generated component, cast to
     * AppComponent.
     */
    private fun component(app: AppStart) = (app.activity!!.application as ApplicationMain).generatedComponent() as AppComponent

    /** From home, a postcard (or the card of [tile]) in [layout]. */
    private fun openFrontPage(app: AppStart, layout: LayoutType, tile: Int = R.id.postCard) {
        // A fresh start first shows the login hint sheet over home. It is dismissed directly
        // through its DialogFragment.
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        (navHost(app).childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).dismiss()
        app.waitUntil { app.destination() == R.id.fragmentHome }
        click(app, tile)
        app.waitUntil { navHost(app).childFragmentManager.fragments.any { it is FragmentLayout && it.view != null } }
        val layouts = navHost(app).childFragmentManager.fragments.first { it is FragmentLayout }.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Gives the adapter position of each layout in the layout list. A layout absent from this
        // list would give index -1, for which no view holder appears.
        val index = listOf(LayoutType.Single, LayoutType.Double, LayoutType.Three, LayoutType.ThreeLong, LayoutType.Four, LayoutType.Six, LayoutType.FourLong).indexOf(layout)
        app.waitUntil { layouts.findViewHolderForAdapterPosition(index) != null }
        layouts.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // slot returns null until the front page is the topmost fragment with its container in
        // place, so this waits for both.
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage && slot(app, 0) != null }
    }

    /** An empty slot, its add-picture sheet's gallery, and a picture from the phone's gallery, cropped. */
    private fun pickPicture(app: AppStart, position: Int, picture: Uri? = null) {
        slot(app, position)!!.performClick()
        app.waitUntil { app.destination() == R.id.fragmentBottomSheetAddPicture }
        sheetButton(app, R.id.gallery_button)
        val activity = app.activity!!
        var started: android.content.Intent? = null
        // Polls the activity shadow for the next intent started for a result and keeps it, because
        // the result must be delivered for that same intent.
        app.waitUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }
        // A 1200 by 900 PNG in the cache directory is the default picture; a given content address
        // takes its place.
        val photo = File(activity.cacheDir, "photo$position.png").also { ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", it) }
        // pickImage builds the result code and data that the activity receives back for the
        // gallery intent.
        val result = pickImage(started!!, picture ?: Uri.fromFile(photo))
        shadowOf(activity).receiveResult(started, result.resultCode, result.resultData)
        app.waitUntil { slot(app, position)?.hasImage == true }
    }

    /** The front's text input, [text] typed and confirmed. */
    private fun writeText(app: AppStart, text: String) {
        click(app, R.id.add_text)
        app.waitUntil { app.destination() == R.id.fragmentTextInput }
        find<TextInputEditText>(app, R.id.input).setText(text)
        click(app, R.id.confirm)
        app.waitUntil { app.destination() == R.id.fragmentEditFrontpage }
        // Allows half a second of idle time after returning to the front page, before the caller
        // goes on.
        app.idle(java.time.Duration.ofMillis(500))
    }

    private fun click(app: AppStart, id: Int) = find<View>(app, id).performClick()

    private fun <T : View> find(app: AppStart, id: Int): T {
        // Waits until the view exists and is shown, not merely attached. The view found is then
        // cast unchecked to T.
        app.waitUntil { app.activity!!.findViewById<View?>(id)?.isShown == true }
        return app.activity!!.findViewById(id)
    }

    private fun sheetButton(app: AppStart, id: Int) {
        // The sheet is the topmost fragment of the nav host, so its button is looked up there,
        // after waiting for the sheet's view to hold it.
        app.waitUntil { navHost(app).childFragmentManager.fragments.last().view?.findViewById<View?>(id) != null }
        navHost(app).childFragmentManager.fragments.last().requireView().findViewById<View>(id).performClick()
    }

    private fun navHost(app: AppStart): Fragment = app.activity!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    private fun frontPage(app: AppStart) = navHost(app).childFragmentManager.fragments.first { it is FragmentEditFrontpage } as FragmentEditFrontpage

    /**
     * position indexes image1 to image6, so only 0 to 5 are valid. Returns null while the topmost
     * fragment is not the front page or has no view.
     */
    private fun slot(app: AppStart, position: Int): CardImageView? =
        (navHost(app).childFragmentManager.fragments.lastOrNull() as? FragmentEditFrontpage)?.view?.findViewById<View>(R.id.container)?.let { container ->
            (container as android.view.ViewGroup).findViewById<View?>(listOf(R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6)[position]) as CardImageView?
        }
}
