/*
 * Backs a screen that creates or edits a contact. An optional contactId from saved state decides
 * whether saving updates that contact or creates a new one, and it is also used to load the
 * existing contact into contactState. The form fields are TextInputValidator instances, and their
 * valid flows plus a non-null country combine into isValid. Changes to birthday and country are
 * copied into the loaded contact whenever one is present. saveContact and deleteContact return
 * true only on AuthResult.Success and report any failure to errors.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forms.TextInputValidator
import app.forms.addRule
import app.forms.required
import app.model.Contact
import result.AuthResult
import app.repo.ContactRepo
import db.ErrorNotifier
import com.wellevex.pokamax.R
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Country
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VmAddContact @Inject constructor(savedStateHandle: SavedStateHandle, private val contactRepository: ContactRepo) : ViewModel() {
  // Navigation argument; only Parcelable or Serializable types can be read from the saved state
  private val contactId: ContactId? = if (savedStateHandle.contains("contactId")) {
      if (!Parcelable::class.java.isAssignableFrom(ContactId::class.java)
          && !Serializable::class.java.isAssignableFrom(ContactId::class.java)) {
          throw UnsupportedOperationException(ContactId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      savedStateHandle.get<ContactId>("contactId")
  } else {
      null
  }
  val contactState= MutableStateFlow<Contact?>(null)

  init {
      viewModelScope.launch {
          // Stays null when there is no contactId; the lookup runs in viewModelScope, so
          // contactState is null until it completes.
          contactState.value = contactId?.let{contactRepository.contactDao.getById(it)}
      }
  }

  val errors = ErrorNotifier()


  val fullNameField =
    TextInputValidator().also {
      it.required()
      // After trimming, the name must split on spaces into at least two parts, e.g. "first last"
      // gives 2 and passes while "first" gives 1 and fails; saveContact reads index 1 of this
      // split.
      it.addRule(R.string.error_missing_space_in_name) { name -> name != null && name.trim().split(" ").size > 1 }
    }

  val emailField = TextInputValidator().also { it.required() }
  val addressField = TextInputValidator().also { it.required() }
  val phoneField = TextInputValidator().also { it.required() }

  // 43 is the default country id
  val countryState = MutableStateFlow(findCountry(43))
  val birthdayState = MutableStateFlow<LocalDate?>(null)

  init {
    birthdayState.onEach { birthday ->
      contactState.update { contact -> contact?.let { Contact(it.contactId, birthday, it.company, it.title, it.firstname, it.lastname, it.street, it.zip, it.city, it.state, it.countryId, it.country, it.locationUrl) } }
    }.launchIn(viewModelScope)
    countryState.onEach { country ->
      contactState.update { contact -> contact?.let { Contact(it.contactId, it.birthday, it.company, it.title, it.firstname, it.lastname, it.street, it.zip, it.city, it.state, country?.id ?: 43, it.country, it.locationUrl) } }
    }.launchIn(viewModelScope)
  }

  fun findCountry(id: Int) = contactRepository.countries.find { it.id == id }

  suspend fun saveContact() = doAuth {
      // The split uses limit 2, so "first middle last" yields first name "first" and last name
      // "middle last". A single word makes index 1 throw, and a null text or country makes a !!
      // throw; doAuth turns either into a reported Failure.
      doSave(ContactDto(
          0,
          birthdayState.value,
          null,
          null,
          fullNameField.getText()!!.trim().split(" ", limit = 2)[0],
          fullNameField.getText()!!.trim().split(" ", limit = 2)[1],
          emailField.getText()!!,
          phoneField.getText()!!,
          addressField.getText()!!,
          null,
          countryState.value!!.id,
          countryState.value!!.name,
          ""
      ))
  }



  suspend fun deleteContact(): Boolean {
      // Without a contactId there is nothing stored to delete, so this returns false without
      // calling the repository.
      val id = contactId ?: return false
      return contactRepository.deleteContact(id).also {
          if(it is AuthResult.Failure) {
              errors.report(it.error)
          }
      } is AuthResult.Success
  }

  /**
   * With a contactId the repository updates that contact; otherwise it saves a new one.
   */
  private suspend inline fun doSave(contactDto: ContactDto) = contactId?.let{
      contactRepository.updateContact(contactId,contactDto)
  } ?: contactRepository.saveContact(contactDto)

  /**
   * Exceptions thrown by the block become Failure, so callers only ever get a Boolean and the
   * error is reported once.
   */
  private suspend inline fun doAuth(crossinline block: suspend ()-> AuthResult<Throwable, *>) = try {
      block()
  } catch (t: Throwable) {
      AuthResult.Failure(t)
  }.also {
      if(it is AuthResult.Failure) {
          errors.report(it.error)
      }
  } is AuthResult.Success

  /**
   * combine emits only after every flow has emitted at least once, then emits true only while all
   * five are true.
   */
  val isValid = arrayOf(
      fullNameField.valid,
      emailField.valid,
      addressField.valid,
      phoneField.valid,
      countryState.map { it != null }
  ).let { ruleFlows -> combine(*ruleFlows){ booleans -> booleans.all { it } } }
}
