/*
 * Keeps a local contact store in step with a remote contacts API: load, save, update and delete
 * each call the API inside tryResult and, on AuthResult.Success, write the result to the DAO. Load
 * inserts the mapped contacts, save and update upsert one contact, and delete removes it by id.
 * Update runs as a chain of two requests. A country list is parsed once from a bundled JSON asset
 * at construction.
 */
package app.repo

import android.content.Context
import app.dao.ContactDaoBase
import result.AuthResult
import app.api.ApiError
import com.wellevex.pokamax.api.ContactsApi
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.api.dtos.ContactDto
import app.api.unwrap
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Country
import com.squareup.moshi.Types
import java.io.IOException
import app.api.tryResult
import app.mapper.toContact

class ContactRepo(context: Context, val contactDao: ContactDaoBase, private val contactsApi: ContactsApi) {

    /**
     * Moshi needs the parameterized List<Country> type because generic arguments are erased at
     * runtime.
     */
    private val countryListType = Types.newParameterizedType(List::class.java, Country::class.java)

    // An unreadable asset yields no JSON and fails on the non-null assertion
    val countries:List<Country> =
        MoshiProvider.moshi().adapter<List<Country>>(countryListType).fromJson(try {
            context.assets.open("country.json").bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            null
        }!!)!!

    /**
     * A failed load leaves the DAO untouched.
     */
    suspend fun loadContacts() = tryResult { contactsApi.loadAll() }.unwrap().also {
        if (it is AuthResult.Success) {
            contactDao.insertNew(it.value.map { dto -> dto.toContact() })
        }
    }

    /**
     * Returns the tryResult without unwrap and writes nothing locally; updateContact reuses it to
     * fetch the contact again.
     */
    suspend fun getSingleContact(contactId: ContactId) = tryResult { contactsApi.getSingle(contactId.id) }

    suspend fun saveContact(dto: ContactDto) = tryResult { contactsApi.save(dto) }.unwrap().also {
        if (it is AuthResult.Success) {
            contactDao.upsert(it.value.toContact())
        }
    }

    // An unsuccessful HTTP status becomes a failure; otherwise the updated contact is fetched again
    suspend fun updateContact(contactId: ContactId, dto: ContactDto) =
        tryResult { contactsApi.update(contactId.id, dto) }.flatMap { if(it.raw().isSuccessful) { getSingleContact(contactId) } else { AuthResult.Failure(ApiError(it.raw().code, it.raw().message)) } }.unwrap().also {
            if (it is AuthResult.Success) {
                contactDao.upsert(it.value.toContact())
            }
        }

    suspend fun deleteContact(contactId: ContactId) =
        tryResult { contactsApi.delete(contactId.id) }.also {
            if (it is AuthResult.Success) {
                contactDao.deleteById(contactId)
            }
        }
}
