/*
 * Runs the address book from the profile's contacts entry through a launched app: adding,
 * refreshing, editing, deleting, validating, picking a country and importing from the phone's
 * contacts. openTheAddressBook logs in a new customer with a unique address and opens the
 * overview, and each test goes on from there. Results are checked both in the overview's list and
 * in the server's contacts for that address. texts reads only the rows of the current RecyclerView
 * with id recycler, and click taps the first row that shows a given text. The import tests stand
 * in for the phone's address book and for the system's permission answers. PhoneContacts is the
 * provider for the contacts authority, and refuse delivers a denied result to the activity.
 */
package com.wellevex.pokamax.start

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import com.wellevex.pokamax.R
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet
import com.wellevex.pokamax.ui.views.LabeledInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The address book, from the profile tab's contacts entry, through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /**
     * One server for the class, so every test uses its own customer address.
     */
    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        private val server get() = stub.server
    }

    @Test
    fun contactsAddedThroughTheFormShowInTheOverviewAndAreOnTheServer() = AppStart().use { app ->
        val email = openTheAddressBook(app)
        app.waitUntil { texts(app).contains("No contacts yet") }

        addContact(app, "Erika Muster", "Hauptstr. 1", "10115", "Berlin")
        addContact(app, "Max Beispiel", "Ring 2", "80331", "München")

        // The overview lists both names under its heading.
        app.waitUntil { texts(app).containsAll(listOf("Your contacts", "Erika Muster", "Max Beispiel")) }
        // The server stored both contacts with the form's preset country Deutschland.
        assertEquals(
            listOf("Erika Muster Hauptstr. 1 Deutschland", "Max Beispiel Ring 2 Deutschland"),
            server.contactsOf(email).map { "${it.firstname} ${it.lastname} ${it.street} ${it.country}" },
        )
    }

    @Test
    fun aContactLoadedByRefreshIsEditedAndThenDeletedAfterItsConfirm() = AppStart().use { app ->
        val email = openTheAddressBook(app)
        // Added on the server after the overview loaded, so only a refresh can bring it in.
        server.addContact(email, ContactDto(0, null, null, null, "Erika", "Muster", "Hauptstr. 1", "10115", "Berlin", null, 43, "Deutschland", ""))
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called as a pull would call it.
        val swipe = view(app, R.id.swipeLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.waitUntil { texts(app).contains("Erika Muster") }

        click(app, "Erika Muster")
        // The edit form opens filled with the stored street.
        app.waitUntil { input(app, R.id.street_input).text() == "Hauptstr. 1" }
        input(app, R.id.street_input).setText("Neue Str. 5")
        clickWhenEnabled(app, R.id.save_button)
        // After saving, the overview row shows the new street and the server holds it too.
        app.waitUntil { app.destination() == R.id.fragmentContactsOverview && texts(app).any { it.startsWith("Neue Str. 5") } }
        assertEquals(listOf("Neue Str. 5"), server.contactsOf(email).map { it.street })

        click(app, "Erika Muster")
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.delete)?.isShown == true }
        // The delete action only asks first; the contact goes once the dialog is confirmed.
        view(app, R.id.delete).performClick()
        confirm(app)
        app.waitUntil { app.destination() == R.id.fragmentContactsOverview && texts(app).contains("No contacts yet") }
        assertEquals(emptyList<ContactDto>(), server.contactsOf(email))
    }

    @Test
    fun aFormWithItsNameEmptyOrWithoutALastNameIsRefusedAndNothingIsSent() = AppStart().use { app ->
        val email = openTheAddressBook(app)
        view(app, R.id.addContactButton).performClick()
        app.waitUntil { app.destination() == R.id.hilt_FragmentAddContact }
        // A form complete except for the name.
        fill(app, "", "Hauptstr. 1", "10115", "Berlin")
        app.waitUntil { input(app, R.id.city_input).text() == "Berlin" }

        val save = view(app, R.id.save_button)
        // The save button is disabled. Clicking it anyway does nothing: after a second the form is
        // still open and the server has no contact.
        assertFalse(save.isEnabled)
        save.performClick()
        app.idle(Duration.ofSeconds(1))
        assertEquals(R.id.hilt_FragmentAddContact, app.destination())
        assertEquals(emptyList<ContactDto>(), server.contactsOf(email))

        // A first name alone is not enough: the input shows the first-and-last-name error and save
        // stays disabled.
        input(app, R.id.name_input).setText("Erika")
        app.waitUntil { input(app, R.id.name_input).inputLayout.error == "Please enter first and last name." }
        assertFalse(save.isEnabled)
    }

    @Test
    fun theCountryPickersSearchFindsACountryAndTheFormShowsIt() = AppStart().use { app ->
        openTheAddressBook(app)
        view(app, R.id.addContactButton).performClick()
        // The form comes with Deutschland preset.
        app.waitUntil { input(app, R.id.countryInput).text() == "Deutschland" }
        // Tapping the country field's text opens the country picker.
        input(app, R.id.countryInput).inputLayout.editText!!.performClick()
        // the picker's search field, once the form (whose inputs have that id too) is gone
        app.waitUntil { app.destination() == R.id.fragmentCountryOverview && app.activity!!.findViewById<View?>(R.id.countryInput) == null }

        (view(app, R.id.inputLayout) as TextInputLayout).editText!!.setText("Schw")
        // The search text filters the list, so Schweiz stays and Deutschland drops out.
        app.waitUntil { texts(app).filter { it in listOf("Deutschland", "Schweiz") } == listOf("Schweiz") }
        click(app, "Schweiz")
        // Picking a country goes back to the form, which now shows it.
        app.waitUntil { app.destination() == R.id.hilt_FragmentAddContact && input(app, R.id.countryInput).text() == "Schweiz" }
    }

    @Test
    fun importWithThePermissionGrantedFillsTheFormFromAPhoneContact() = AppStart().use { app ->
        openTheAddressBook(app)
        // PhoneContacts answers for the contacts authority from now on.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        // With the permission granted up front, the import goes straight to the picker without a
        // request.
        shadowOf(app.activity!!.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        view(app, R.id.addContactButton).performClick()
        app.waitUntil { app.destination() == R.id.hilt_FragmentAddContact }

        // The import starts a pick on the postal address rows.
        view(app, R.id.import_from_contacts).performClick()
        app.waitUntil { shadowOf(app.activity!!).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(app.activity!!).nextStartedActivityForResult
        assertEquals(StructuredPostal.CONTENT_URI, pick.intent.data)
        // The answer names one data row. PhoneContacts ignores the URI and returns its single row.
        shadowOf(app.activity!!).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")))

        app.waitUntil { input(app, R.id.city_input).text() == "Hamburg" }
        // Name, street and zip come from the provider's display name, street and postcode columns.
        assertEquals(listOf("Jana Nachbar", "Elbchaussee 9", "22763"), listOf(R.id.name_input, R.id.street_input, R.id.zip_input).map { input(app, it).text() })
    }

    @Test
    fun aRefusedImportAsksAgainAndWhenRefusedForGoodLeadsToTheAppsSettings() = AppStart().use { app ->
        openTheAddressBook(app)
        view(app, R.id.addContactButton).performClick()
        view(app, R.id.import_from_contacts).performClick()
        val activity = shadowOf(app.activity!!)
        // With rationale true, the first refusal brings a dialog whose confirm asks for the
        // permission again.
        shadowOf(app.activity!!.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        refuse(app, activity.lastRequestedPermission)
        confirm(app)
        // With rationale false, the refusal counts as for good, and the confirm opens the app's
        // settings instead.
        shadowOf(app.activity!!.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false)
        refuse(app, activity.lastRequestedPermission)
        confirm(app)
        val started = generateSequence { activity.nextStartedActivity }.toList().reversed() // the latest comes first
        val ask = PackageManager.ACTION_REQUEST_PERMISSIONS
        // Oldest first: two permission requests, then the app details settings.
        assertEquals(listOf(ask, ask, Settings.ACTION_APPLICATION_DETAILS_SETTINGS), started.map { it.action })
        // The settings page is opened for this app's own package.
        assertEquals("package:com.wellevex.pokamax", started.last().dataString)
    }

    /** Taps the positive button of the dialog on top (its listener runs on the main looper). */
    private fun confirm(app: AppStart) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the dialog's button handler run on the looper.
        app.idle(Duration.ofMillis(100))
    }

    /** Answers the permission request as the system does when the user refuses it. */
    private fun refuse(app: AppStart, request: ShadowActivity.PermissionsRequest) {
        // The result carries the requested names and one PERMISSION_DENIED, matching the single
        // permission asked for.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED))
        // The activity's dispatchRequestPermissionsResult is called by reflection with the
        // request's code, as the system delivers a result.
        ReflectionHelpers.callInstanceMethod<Unit>(app.activity!!, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.java, request.requestCode), ClassParameter.from(Intent::class.java, answer))
        app.idle(Duration.ofMillis(100))
    }

    /** A phone's address book with one postal address, as the contacts provider answers for a picked data row. */
    class PhoneContacts : ContentProvider() {
        /**
         * Values keyed by column name, so a query can answer any projection that contains these
         * columns.
         */
        private val row = mapOf(
            StructuredPostal.DISPLAY_NAME to "Jana Nachbar", StructuredPostal.STREET to "Elbchaussee 9",
            StructuredPostal.POSTCODE to "22763", StructuredPostal.CITY to "Hamburg",
        )
        /**
         * Returns one row with the columns in the projection's order. A column not in the map gets
         * null. The URI, selection and sort are ignored.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { row[it] }) }
        /**
         * The other operations do nothing. No test writes to this provider.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** From the start: log in as a new customer on the login tab, then the profile's contacts entry. Returns the e-mail. */
    private fun openTheAddressBook(app: AppStart): String {
        // nanoTime keeps the customer apart from other tests on the shared server.
        val email = "contacts${System.nanoTime()}@example.com"
        server.addCustomer(email, "secret-1")
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        // The app starts on the login hint, and its email button opens the login form.
        app.activity!!.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is FragmentLoginHintBottomSheet }.requireView().findViewById<View>(R.id.email_button).performClick()
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.loginButton)?.isShown == true }
        input(app, R.id.mailInput).setText(email)
        input(app, R.id.passwordInput).setText("secret-1")
        clickWhenEnabled(app, R.id.loginButton)
        // The contacts entry shows once the login has reached the profile.
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.itemAddresses)?.isShown == true }
        view(app, R.id.itemAddresses).performClick()
        app.waitUntil { app.destination() == R.id.fragmentContactsOverview }
        return email
    }

    private fun addContact(app: AppStart, name: String, street: String, zip: String, city: String) {
        view(app, R.id.addContactButton).performClick()
        // Waits for the add form before filling it, since the form's inputs only exist then.
        app.waitUntil { app.destination() == R.id.hilt_FragmentAddContact }
        // Fills the form, then saves once the button is enabled, then waits to be back on the
        // overview.
        fill(app, name, street, zip, city)
        clickWhenEnabled(app, R.id.save_button)
        app.waitUntil { app.destination() == R.id.fragmentContactsOverview }
    }

    /**
     * zip stops at the shorter list, so fewer than four values leave the later inputs as they are.
     */
    private fun fill(app: AppStart, vararg values: String) =
        listOf(R.id.name_input, R.id.street_input, R.id.zip_input, R.id.city_input).zip(values).forEach { (id, value) -> input(app, id).setText(value) }

    private fun clickWhenEnabled(app: AppStart, id: Int) {
        // Looked up once, then polled until enabled, then clicked.
        val view = view(app, id)
        app.waitUntil { view.isEnabled }
        view.performClick()
    }

    private fun input(app: AppStart, id: Int) = view(app, id) as LabeledInput

    /** The view [id] of the current screen, once it is there (a destination's view comes after the destination). */
    private fun view(app: AppStart, id: Int): View {
        // Searches the whole activity, so another visible screen's view with the same id would
        // match too.
        app.waitUntil { app.activity!!.findViewById<View?>(id) != null }
        return app.activity!!.findViewById(id)
    }

    /**
     * The text that the input's inner edit text holds.
     */
    private fun LabeledInput.text() = inputLayout.editText!!.text.toString()

    /** The texts of the current screen's list, each row's views in order. */
    private fun texts(app: AppStart): List<String> {
        // Empty when no list is shown. Only rows attached to the RecyclerView are read.
        val list = app.activity!!.findViewById<RecyclerView>(R.id.recycler) ?: return emptyList()
        return (0 until list.childCount).flatMap { row -> textViews(list.getChildAt(row)) }.map { it.text.toString() }
    }

    /**
     * Depth-first, in child order. Views that are neither text views nor groups add nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list row that shows [text]. */
    private fun click(app: AppStart, text: String) {
        // Fails with an exception when no attached row shows the text.
        val list = app.activity!!.findViewById<RecyclerView>(R.id.recycler)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> textViews(row).any { it.text == text } }.performClick()
    }
}
