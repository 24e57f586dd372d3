/*
 * Requests a password reset for the given mail address, with the API call's outcome converted into
 * an AuthResult by apiResults.
 */
package app.repo

import app.api.UserApi
import app.api.apiResults
import result.AuthResult

class UserRepository(private val userApi: UserApi) {

    suspend fun sendPasswordReset(mail: String): AuthResult<Throwable, Unit> = apiResults {
        userApi.sendPasswordReset(mail)
    }
}
