package app.forms

import app.api.ApiError
import de.galdabex.oauth.TokenResult
import de.galdabex.oauth.objects.OAuth
import result.AuthResult

/**
 * The OAuth client's [TokenResult] as the app's one result type: the token, or what went wrong
 * (an [ApiError] with the status and the OAuth error or none, or the thrown exception).
 */
fun TokenResult.toAuthResult(): AuthResult<Throwable, OAuth> = when (this) {
    is TokenResult.Success -> AuthResult.Success(auth)
    is TokenResult.AuthError -> AuthResult.Failure(ApiError(code, error.reason.rawName))
    is TokenResult.HttpError -> AuthResult.Failure(ApiError(code, "token request failed"))
    is TokenResult.ExceptionError -> AuthResult.Failure(throwable)
    else -> throw NoWhenBranchMatchedException()
}
