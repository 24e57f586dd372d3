/*
 * Signs outgoing OkHttp requests with the stored OAuth token, based on the auth annotation read
 * from each request. Unannotated requests pass through unchanged. In the optional mode, a token is
 * added only when the shared OAuthClient's store holds one. In the required mode, a missing token
 * yields a locally built 400 response and the network is never reached. The oAuthClient field must
 * be assigned before the first request, or any annotated request throws
 * UninitializedPropertyAccessException.
 */
package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import de.galdabex.oauth.objects.OAuth;

import extensions.RequestExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okio.Buffer;

public final class AuthInterceptor implements Interceptor {

    /**
     * Supplies the token store and the header name; it is read on every annotated request.
     */
    public OAuthClient oAuthClient;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // The annotation's ordinal picks one of three cases, and any other ordinal throws
        // NoWhenBranchMatchedException.
        switch (RequestExtensions.authAnnotation(request).ordinal()) {
            case 0:
                // No auth annotation: pass the request through unchanged
                return chain.proceed(request);
            case 1: {
                // Token is attached only when one is stored
                if (oAuthClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                    throw null;
                }
                var token = oAuthClient.tokenStore.get();

                if (token == null)
                    return chain.proceed(request);

                var builder = request.newBuilder();
                attachAuthHeader(token, builder);

                return chain.proceed(builder.build());
            }
            case 2: {
                // Token is required; answer locally when none is stored
                if (oAuthClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                    throw null;
                }
                var token = oAuthClient.tokenStore.get();

                if (token != null) {
                    var builder = request.newBuilder();
                    attachAuthHeader(token, builder);

                    return chain.proceed(builder.build());
                }

                // This response is built locally instead of calling chain.proceed, so the caller
                // sees code 400 with the message "Authentication Required" and the original
                // request attached.
                var responseBuilder = new Response.Builder();
                responseBuilder.code(400);
                responseBuilder.protocol(Protocol.HTTP_2);
                responseBuilder.message("Authentication Required");
                Charset charset = Charsets.UTF_8;
                var body = new Buffer();
                Intrinsics.checkNotNullParameter(charset, "charset");
                // The written range is 0 to 0, so the body holds zero bytes and size is 0.
                body.writeString("", 0, 0, charset);
                long size = body.size();
                responseBuilder.body(ResponseBody.create(body, null, size));
                Intrinsics.checkNotNullParameter(request, "request");
                responseBuilder.request(request);

                return responseBuilder.build();
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void attachAuthHeader(OAuth token, Request.Builder builder) {
        if (oAuthClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
            throw null;
        }
        Intrinsics.checkNotNullParameter("Attaching header to request: " + token.getAccessToken(), "string");
        if (oAuthClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
            throw null;
        }
        // The header value joins the token type and the access token with one space; for example,
        // type "Bearer" and token "abc" give "Bearer abc". Calling header replaces any existing
        // value under that name.
        builder.header(oAuthClient.authorizationHeader, token.getTokenType() + " " + token.getAccessToken());
    }
}
