/*
 * Exercises the contact repository against the local server as a guest. A contact is saved,
 * updated and deleted, and each step is checked against the Room row the repository keeps.
 * Updating an id the server does not know must surface its HTTP status.
 */
package com.wellevex.pokamax.repo

import app.api.ApiError
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.data.ContactId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.AuthResult

@RunWith(RobolectricTestRunner::class)
class ContactRepoTest {

    private val backend = Backend()
    private val repo = backend.contactRepo
    /**
     * Id 0 is sent for a new contact; the saved result carries the id the server assigns.
     */
    private val dto = ContactDto(
        0, null, null, null, "Erika", "Muster", "Hauptstr. 1", "10115", "Berlin", null, 1, "Deutschland", ""
    )

    @Before
    fun login() = runBlocking { backend.profileRepo.loginAsGuest(); Unit }

    @After
    fun close() = backend.close()

    @Test
    fun contactIsAddedEditedAndDeleted() = runBlocking {
        val saved = (repo.saveContact(dto) as AuthResult.Success).value
        val id = ContactId(saved.id)
        // Saving also stores the contact in Room, where it is read back by id.
        assertEquals("Berlin", repo.contactDao.getById(id)!!.city)

        assertTrue(repo.updateContact(id, saved.copy(city = "Hamburg")) is AuthResult.Success)
        assertEquals("Hamburg", repo.contactDao.getById(id)!!.city)

        assertTrue(repo.deleteContact(id) is AuthResult.Success)
        assertNull(repo.contactDao.getById(id))
        // Once deleted, the new guest has no contacts left on the server.
        assertEquals(emptyList<ContactDto>(), (repo.loadContacts() as AuthResult.Success).value)
    }

    @Test
    fun editOfAnUnknownContactFailsWithItsStatus() = runBlocking {
        val result = repo.updateContact(ContactId(999), dto)

        // Id 999 is unknown, so the failure's ApiError must carry status 404.
        assertEquals(404, ((result as AuthResult.Failure).error as ApiError).code)
    }
}
