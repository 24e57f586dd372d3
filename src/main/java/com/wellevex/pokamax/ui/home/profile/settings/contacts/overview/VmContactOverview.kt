/*
 * Exposes the contacts held in the local DAO as an observed source and reloads them through the
 * repository. Any failed load is passed to an error notifier that the fragment collects.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.overview

import androidx.lifecycle.ViewModel
import com.wellevex.pokamax.api.dtos.ContactDto
import db.ErrorNotifier
import app.repo.ContactRepo
import result.AuthResult

class VmContactOverview(val contactRepo: ContactRepo) : ViewModel() {

    val contacts = contactRepo.contactDao.observeAll()
    val errorNotifier = ErrorNotifier()

    suspend fun loadContacts(): AuthResult<Throwable, List<ContactDto>> {
        val response = contactRepo.loadContacts()
        // Only failures are reported; a success reaches the screen through the DAO stream, not
        // this return value.
        if (response is AuthResult.Failure) errorNotifier.report(response.error)
        return response
    }
}
