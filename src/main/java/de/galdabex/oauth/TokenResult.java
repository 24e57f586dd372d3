/*
 * Models the four outcomes of a token refresh: a new token, an auth-server error with its code and
 * parsed error, a bare HTTP status code, or a caught exception. Authenticator branches on these
 * subclasses with instanceof checks.
 */
package de.galdabex.oauth;

import de.galdabex.oauth.objects.OAuth;
import de.galdabex.oauth.objects.OAuthError;

import kotlin.jvm.internal.Intrinsics;

public abstract class TokenResult {
    public static final class Success extends TokenResult {
        public final OAuth auth;

        public Success(OAuth oAuth) {
            // A Success must carry a non-null token, which the Authenticator uses directly for
            // signing.
            Intrinsics.checkNotNullParameter(oAuth, "oAuth");
            auth = oAuth;
        }
    }

    public static final class AuthError extends TokenResult {
        public final OAuthError error;
        public final int code;
        public AuthError(int code, OAuthError error) {
            this.code = code;
            this.error = error;
        }
    }

    public static final class HttpError extends TokenResult {
        public final int code;
        public HttpError(int code) {
            this.code = code;
        }
    }

    public static final class ExceptionError extends TokenResult {
        public final Throwable throwable;
        /**
         * Accepts only Exception but stores it in a Throwable field.
         */
        public ExceptionError(Exception e) {
            this.throwable = e;
        }
    }
}
