/*
 * Answers OkHttp authentication challenges for annotated requests by refreshing the OAuth token
 * and returning a re-signed copy of the failed request. Unannotated requests and chains longer
 * than the client's retryLimit get null, which stops retrying. Work runs inside a lock on this
 * instance, so concurrent challenges refresh one at a time. A refresh happens only when the
 * rejected request still carries the stored token; otherwise the stored token, which another
 * thread may already have replaced, is used directly. The oAuthClient field must be set before
 * use.
 */
package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import extensions.RequestExtensions;

import kotlin.NoWhenBranchMatchedException;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class Authenticator implements okhttp3.Authenticator {

    /**
     * Must be assigned before authenticate runs; getOAuthClient throws while it is null.
     */
    public OAuthClient oAuthClient;

    @Override
    public final Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");

        // countResponses counts the whole prior-response chain; with retryLimit 2, the first and
        // second responses may be retried, and the third returns null.
        if (
                RequestExtensions.authAnnotation(response.request()) == AuthAnnotation.NoAnnotation
                ||
                ResponseCounts.countResponses(response) > getOAuthClient().retryLimit
        )
            return null;

        // Serializes refreshes, so a second thread waits here and then finds the token already
        // replaced, skipping a duplicate refresh.
        synchronized (this) {
            try {
                var token = getOAuthClient().tokenStore.get();

                if (oAuthClient == null)
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                if (oAuthClient == null)
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                Intrinsics.checkNotNullParameter("Existing token: " + (token != null ? token.getAccessToken() : null), "string");

                // Refresh only when the rejected request carried the stored token
                if (token != null && Intrinsics.areEqual(
                        response.request().header(getOAuthClient().authorizationHeader),
                        token.getTokenType() + " " + token.getAccessToken()
                )) {
                    var continuation = new ObjectRef<TokenResult>();
                    // runBlocking holds this thread until RefreshTokenTask finishes on the IO
                    // dispatcher; the outcome is then read from the ObjectRef handed to it, and if
                    // it is still empty an exception is thrown.
                    BuildersKt.runBlocking(Dispatchers.getIO(), new RefreshTokenTask(continuation, this, null));
                    var result = continuation.element;

                    if (result == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("result");
                        throw null;
                    }

                    if (result instanceof TokenResult.Success) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        // The refreshed token from a Success result is used to sign the retry.
                        token = ((TokenResult.Success) result).auth;
                    } else if (result instanceof TokenResult.AuthError) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        Intrinsics.checkNotNullParameter("Request could not be signed because the auth server responded with "
                                + ((TokenResult.AuthError) result).error.getReason(), "string");
                        // After an auth-server error the token becomes null, so the request is
                        // returned unchanged below.
                        token = null;
                    } else if (result instanceof TokenResult.HttpError) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        Intrinsics.checkNotNullParameter("Request could not be signed because the server responded with code "
                                + ((TokenResult.HttpError) result).code, "string");
                        // After an HTTP or exception failure, the retry falls back to whatever the
                        // store now holds.
                        token = getOAuthClient().tokenStore.get();
                    } else if (result instanceof TokenResult.ExceptionError) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        token = getOAuthClient().tokenStore.get();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    if (oAuthClient == null)
                        Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                }

                // Returning the unchanged request still lets OkHttp retry it, bounded by
                // retryLimit through the response count.
                if (token == null)
                    return response.request();

                if (oAuthClient == null)
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                Intrinsics.checkNotNullParameter("Signed request retry token: " + token, "string");
                var builder = response.request().newBuilder();
                builder.header(getOAuthClient().authorizationHeader, token.getTokenType() + " " + token.getAccessToken());

                return builder.build();
            } catch (Throwable th) {
                if (th instanceof CancellationException)
                    throw (CancellationException) th;
            }

            if (oAuthClient == null)
                Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");

            return null;
        }
    }

    /**
     * Lateinit-style accessor that throws UninitializedPropertyAccessException while oAuthClient
     * is null.
     */
    public final OAuthClient getOAuthClient() {
        if (oAuthClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
            throw null;
        }
        return oAuthClient;
    }
}
