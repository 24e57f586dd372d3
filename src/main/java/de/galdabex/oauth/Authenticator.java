package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;
import ac.ObjectRef;

import cf.Request;
import cf.Response;
import cf.Route;

import extensions.RequestExtensions;

import j2.NoWhenBranchMatchedException;

import java.util.concurrent.CancellationException;

import re.Dispatchers;

public final class Authenticator implements de.galdabex.oauth.Authenticator {

    public OAuthClient oAuthClient;

    @Override
    public final Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");

        if (
                RequestExtensions.authAnnotation(response.n) == AuthAnnotation.NoAnnotation
                ||
                ResponseCounts.countResponses(response) > getOAuthClient().retryLimit
        )
            return null;

        synchronized (this) {
            try {
                var token = getOAuthClient().tokenStore.get();

                if (oAuthClient == null)
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                if (oAuthClient == null)
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                Intrinsics.checkNotNullParameter("Existing token: " + (token != null ? token.getAccessToken() : null), "string");

                // Refresh only when the rejected request carried the stored token
                if (token != null && pe.j_2.o0(
                        response.n.a(getOAuthClient().authorizationHeader),
                        token.getTokenType() + " " + token.getAccessToken()
                )) {
                    var continuation = new ObjectRef<TokenResult>();
                    y4.a_2.Q(Dispatchers.b, new RefreshTokenTask(continuation, this, null));
                    var result = continuation.n;

                    if (result == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("result");
                        throw null;
                    }

                    if (result instanceof TokenResult.Success) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        token = ((TokenResult.Success) result).auth;
                    } else if (result instanceof TokenResult.AuthError) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        Intrinsics.checkNotNullParameter("Request could not be signed because the auth server responded with "
                                + ((TokenResult.AuthError) result).error.getReason(), "string");
                        token = null;
                    } else if (result instanceof TokenResult.HttpError) {
                        if (oAuthClient == null)
                            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                        Intrinsics.checkNotNullParameter("Request could not be signed because the server responded with code "
                                + ((TokenResult.HttpError) result).code, "string");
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

                if (token == null)
                    return response.n;

                if (oAuthClient == null)
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                Intrinsics.checkNotNullParameter("Signed request retry token: " + token, "string");
                var builder = response.n.b();
                builder.b(getOAuthClient().authorizationHeader, token.getTokenType() + " " + token.getAccessToken());

                return builder.a();
            } catch (Throwable th) {
                if (th instanceof CancellationException)
                    throw th;
            }

            if (oAuthClient == null)
                Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");

            return null;
        }
    }

    public final OAuthClient getOAuthClient() {
        if (oAuthClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
            throw null;
        }
        return oAuthClient;
    }
}
