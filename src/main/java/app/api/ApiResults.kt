package app.api

import org.json.JSONObject
import result.AuthResult
import retrofit2.Response

/**
 * Helpers that turn Retrofit calls and their [Response]s into [AuthResult]s: a thrown exception or an
 * unsuccessful HTTP status becomes a failure, a successful status the body.
 */

/** An unsuccessful HTTP answer. */
class ApiError(val code: Int, message: String) : Exception("$code $message")

/** Runs the call; a thrown exception becomes a failure, the response is kept as it is. */
inline fun <T> tryResult(block: () -> Response<T>): AuthResult<Throwable, Response<T>> = AuthResult.catch(block)

/** Runs [block]; a thrown exception becomes a failure. */
inline fun <T> runCatch(block: () -> T): AuthResult<Throwable, T> = AuthResult.catch(block)

/** The body of a successful response (none for a 204: [Unit]); an unsuccessful status becomes an [ApiError]. */
fun <T> Response<T>.bodyResult(): AuthResult<Throwable, T> {
    /**
     * serverMessage consumes the error body, which cannot be read a second time. The HTTP reason
     * phrase is only the fallback, and it is empty over HTTP/2.
     */
    if (!isSuccessful) return AuthResult.Failure(ApiError(code(), serverMessage() ?: message()))
    /**
     * An absent body, as on a 204, becomes Unit, so only a T of Unit can hold that value.
     */
    @Suppress("UNCHECKED_CAST")
    return AuthResult.Success(body() ?: Unit as T)
}

/** The server's description of an error (`error_description` of its JSON answer), when it sent one. */
private fun Response<*>.serverMessage(): String? =
    runCatching { JSONObject(errorBody()!!.string()).optString("error_description").ifEmpty { null } }.getOrNull()

/**
 * A failure passes through unchanged. A success is still checked for its HTTP status.
 */
fun <T> AuthResult<Throwable, Response<T>>.unwrapBody(): AuthResult<Throwable, T> = when (this) {
    is AuthResult.Success -> value.bodyResult()
    is AuthResult.Failure -> this
}

/**
 * Gives this function its own JVM name, because on the JVM its signature matches the extension
 * above.
 */
@JvmName("unwrapBodyOf")
fun <T> unwrapBody(result: AuthResult<Throwable, Response<T>>): AuthResult<Throwable, T> = result.unwrapBody()

/**
 * The same result as unwrapBody, under another name.
 */
fun <T> AuthResult<Throwable, Response<T>>.unwrap(): AuthResult<Throwable, T> = unwrapBody()

/** Runs the call and unwraps its response. */
inline fun <T> apiResults(block: () -> Response<T>): AuthResult<Throwable, T> = tryResult(block).unwrapBody()
