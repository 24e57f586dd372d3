/*
 * Builds the add/edit contact form. The view model's fields are attached to the text inputs, and
 * lifecycle-bound flow collections copy its country, birthday, validity and loaded contact into
 * the views. A country comes back through this destination's saved state, a birthday comes from a
 * DatePickerDialog, and an imported address goes through the permission launcher, then the pick
 * launcher, and is read from the picked URI with the content resolver. Both launchers are
 * registered as property initializers, because registerForActivityResult must be called before the
 * fragment is started. The save and delete jobs disable their button, call the view model, and
 * navigate up on success or re-enable the button.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import app.profile.ConfirmDialogListener
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.model.Contact
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Country
import contacts.ActionClickListener
import contacts.ContactsClickListener
import contacts.ContactsIntentContract
import contacts.EditorActionListener
import contacts.NoOpClickListener
import contacts.PermissionRequestListener
import dates.DateFormats
import extensions.collectErrors
import extensions.collectFlow
import extensions.findNavControllerSafe
import forms.Snackbars
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

/**
 * Adds a contact to the address book, or edits or deletes the one of the argument `contactId`; imports a postal
 * address from the phone's contacts; the country comes from the country picker (saved-state key "Country").
 * Its click and dialog lambdas are the decompiled `contacts.*Listener` classes.
 */
class FragmentAddContact : BaseFragment(R.layout.fragment_contact_add) {

    /**
     * Binding delegate used by importAddress; onViewCreated and show bind the view themselves
     * through ViewBinder.header instead.
     */
    val ui by viewBinding(ViewBinder.header)

    // by viewModels(), as the compiler expands it
    private val owner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer { this })
    val viewModel by createViewModelLazy(
        VmAddContact::class, ViewModelStoreProducer(owner), CreationExtrasProducer(owner), FactoryProducer(this, owner)
    )

    /**
     * Imports only when the pick ended with RESULT_OK and returned a data URI; a cancelled pick or
     * a missing URI leaves the form unchanged.
     */
    private val contactsLauncher = registerForActivityResult(ContactsIntentContract()) { (result, _) ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) importAddress(uri)
    }

    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                // Picking from StructuredPostal rows makes the returned URI a postal-address row,
                // whose columns importAddress reads.
                granted -> contactsLauncher.launch(Intent(Intent.ACTION_PICK, StructuredPostal.CONTENT_URI))
                // Denied, but the system still allows asking again: a yes/no dialog explains why,
                // and its positive button runs PermissionRequestListener.
                shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) ->
                    permissionDialog(R.string.contacts_permission_rationale, R.string.general_yes, PermissionRequestListener(this))
                // refused for good: only the app's settings can allow it
                else -> permissionDialog(R.string.contacts_permission_settings, R.string.general_settings, ConfirmDialogListener(this, 1))
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = ViewBinder.header(view)
        ui.toolbar.setOnBackListener { activity?.onBackPressed() }
        viewModel.fullNameField.attachTo(this, ui.nameInput.inputLayout, true)
        viewModel.emailField.attachTo(this, ui.streetInput.inputLayout, true)
        viewModel.phoneField.attachTo(this, ui.zipInput.inputLayout, true)
        viewModel.addressField.attachTo(this, ui.cityInput.inputLayout, true)
        // The non-null assertions require each input layout to hold an EditText; otherwise view
        // creation throws.
        ui.zipInput.inputLayout.editText!!.setOnEditorActionListener(EditorActionListener(this))
        // Not focusable, so a tap opens the country picker instead of the keyboard; the chosen
        // country returns through the saved state read below.
        ui.countryInput.inputLayout.editText!!.apply {
            isFocusable = false
            setOnClickListener { findNavControllerSafe { navigate(R.id.action_hilt_FragmentAddContact_to_fragmentCountryOverview) } }
        }
        // Same for the birthday: a tap opens the date picker and never the keyboard.
        ui.birthdayInput.inputLayout.editText!!.apply {
            isFocusable = false
            setOnClickListener { pickBirthday() }
        }
        ui.importFromContacts.setOnClickListener(ContactsClickListener(this, 0))
        ui.saveButton.setOnClickListener(ContactsClickListener(this, 1))
        ui.delete.setOnClickListener(ActionClickListener(this, 0, ui.delete))
        // Hidden until show receives a loaded contact, so the button appears only when an existing
        // contact is edited.
        ui.delete.isVisible = false

        // This destination's back-stack entry keeps its saved state while another screen is on
        // top, so a "Country" value set there is seen on return.
        val picked = findNavController().getBackStackEntry(R.id.hilt_FragmentAddContact).savedStateHandle
        // filterNotNull skips the initial null, so without a pick the view model's country, for
        // example the loaded contact's, stays as it is.
        collectFlow(picked.getStateFlow<Country?>("Country", null).filterNotNull()) { viewModel.countryState.value = it }
        collectFlow(viewModel.countryState) { ui.countryInput.setText(it?.name.orEmpty()) }
        // A null birthday gives empty text; otherwise 2000-03-04 is shown as "04/03/2000".
        collectFlow(viewModel.birthdayState) { ui.birthdayInput.setText(it?.let(DateFormats.DATE_FORMATTER::format).orEmpty()) }
        collectFlow(viewModel.isValid) { ui.saveButton.isEnabled = it }
        // take(1) fills the form once per collection, but collection restarts each time the view
        // is started again, which is why show checks whether the form is already filled.
        collectFlow(viewModel.contactState.filterNotNull().take(1)) { show(it) }
        collectErrors(viewModel.errors) { Snackbars.show(ui.root, it) }
    }

    /** The contact to edit: the form starts with it unless it is filled already (back from the country picker). */
    private fun show(contact: Contact) {
        val ui = ViewBinder.header(requireView())
        ui.delete.isVisible = true
        // Delete is made visible before this early return, so it shows even when existing input is
        // kept.
        if (viewModel.fullNameField.getText() != null) return
        ui.nameInput.setText(contact.fullName)
        ui.streetInput.setText(contact.street)
        ui.zipInput.setText(contact.zip)
        ui.cityInput.setText(contact.city)
        // The contact stores only a country id; findCountry turns it into the Country the country
        // input displays.
        viewModel.countryState.value = viewModel.findCountry(contact.countryId)
        viewModel.birthdayState.value = contact.birthday
    }

    private fun pickBirthday() {
        // The dialog opens on the current birthday, or on today when none is set.
        val date = viewModel.birthdayState.value ?: LocalDate.now()
        // DatePickerDialog months are zero-based: March arrives as 2 and becomes LocalDate month
        // 3, and a March date is passed in as 3 - 1.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.birthdayState.value = LocalDate.of(year, month + 1, day)
        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }

    /** Fills the form from the postal address picked in the phone's contacts. */
    private fun importAddress(uri: Uri) {
        // The order of this array fixes the cursor indexes 0 to 3 used below.
        val columns = arrayOf(StructuredPostal.DISPLAY_NAME, StructuredPostal.STREET, StructuredPostal.POSTCODE, StructuredPostal.CITY)
        // A null cursor, or one with no rows, changes nothing; only the first row is read, and use
        // closes the cursor.
        requireContext().contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // orEmpty turns columns the contact leaves empty (null) into empty text.
                ui.nameInput.setText(cursor.getString(0).orEmpty())
                ui.streetInput.setText(cursor.getString(1).orEmpty())
                ui.zipInput.setText(cursor.getString(2).orEmpty())
                ui.cityInput.setText(cursor.getString(3).orEmpty())
            }
        }
    }

    /**
     * The negative button only closes the dialog; only the positive one runs the given listener.
     */
    private fun permissionDialog(@StringRes message: Int, @StringRes positive: Int, listener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.general_hint)
            .setMessage(message)
            .setPositiveButton(positive, listener)
            .setNegativeButton(R.string.general_no, NoOpClickListener())
            .show()
    }

    /**
     * The save button's job (ContactsClickListener): saves the form on the server and in the address book, then goes
     * back to the overview. [completion] is the continuation slot of the compiled lambda the listener constructs.
     */
    class SubmitContactJob(
        private val button: View,
        private val fragment: FragmentAddContact,
        completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Disabled first so a second tap cannot submit again while saving runs.
            button.isEnabled = false
            // On failure the button is re-enabled only if the form is still valid, using the first
            // value isValid gives.
            if (fragment.viewModel.saveContact()) fragment.findNavControllerSafe { navigateUp() }
            else button.isEnabled = fragment.viewModel.isValid.first()
        }
    }

    /** The confirmed deletion's job (DeleteConfirmListener): deletes the contact, then goes back to the overview. */
    class SaveContactJob(
        private val button: MaterialButton,
        private val fragment: FragmentAddContact,
        private val dialog: DialogInterface,
        completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            button.isEnabled = false
            // The dialog is dismissed before deleting; on failure only the button is re-enabled.
            dialog.dismiss()
            if (fragment.viewModel.deleteContact()) fragment.findNavControllerSafe { navigateUp() }
            else button.isEnabled = true
        }
    }

    /**
     * Holds the property references in the order ui, then viewModel.
     */
    companion object {
        /** The delegated properties (the compiler's `$$delegatedProperties`) that the decompiled listeners read. */
        @JvmField
        val bindingProperties = arrayOf<KProperty<Any>>(FragmentAddContact::ui, FragmentAddContact::viewModel)
    }
}
