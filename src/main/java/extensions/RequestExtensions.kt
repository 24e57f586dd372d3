/*
 * Reads the auth requirement from the Retrofit method behind an OkHttp request, using the
 * Invocation tag that Retrofit attaches to the requests it builds.
 */
@file:JvmName("RequestExtensions")

package extensions

import de.galdabex.oauth.AuthAnnotation
import de.galdabex.oauth.OptionalAuth
import de.galdabex.oauth.RequiredAuth
import okhttp3.Request
import retrofit2.Invocation

/** The auth annotation of the Retrofit method that made this request. */
fun Request.authAnnotation(): AuthAnnotation {
    // A request without the tag, for example one not built by Retrofit, counts as NoAnnotation.
    val method = tag(Invocation::class.java)?.method() ?: return AuthAnnotation.NoAnnotation
    return when {
        // RequiredAuth is checked first, so a method carrying both annotations is treated as
        // required.
        method.isAnnotationPresent(RequiredAuth::class.java) -> AuthAnnotation.RequiredAuth
        method.isAnnotationPresent(OptionalAuth::class.java) -> AuthAnnotation.OptionalAuth
        else -> AuthAnnotation.NoAnnotation
    }
}
