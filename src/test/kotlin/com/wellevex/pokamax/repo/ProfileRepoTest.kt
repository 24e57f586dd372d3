/*
 * Logs in as a guest, fetches the profile from the local server and checks that the repository
 * stored it in Room with the same ids.
 */
package com.wellevex.pokamax.repo

import de.galdabex.oauth.TokenResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.AuthResult

@RunWith(RobolectricTestRunner::class)
class ProfileRepoTest {

    private val backend = Backend()

    @After
    fun close() = backend.close()

    @Test
    fun guestFetchesItsProfileIntoRoom() = runBlocking {
        assertTrue(backend.profileRepo.loginAsGuest() is TokenResult.Success)

        val self = backend.profileRepo.fetchSelf()

        assertEquals("guest", (self as AuthResult.Success).value.mode)
        // first() takes the first emitted profile; !! fails if none was stored.
        val stored = backend.profileRepo.observeProfile().first()!!
        assertEquals(self.value.id, stored.profileId.id)
        assertEquals(self.value.human_id, stored.humanId)
    }
}
