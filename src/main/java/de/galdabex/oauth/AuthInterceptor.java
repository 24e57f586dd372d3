package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import cf.Interceptor;
import cf.Protocol;
import cf.Request;
import cf.Response;
import cf.h0_2;

import de.galdabex.oauth.objects.OAuth;

import extensions.RequestExtensions;

import hf.RealInterceptorChain;

import j2.NoWhenBranchMatchedException;

import java.nio.charset.Charset;

import pe.Charsets;

import pf.Buffer;

public final class AuthInterceptor implements Interceptor {

    public OAuthClient oAuthClient;

    @Override
    public final Response intercept(RealInterceptorChain chain) {
        Request request = chain.e;

        switch (RequestExtensions.authAnnotation(request).ordinal()) {
            case 0:
                // No auth annotation: pass the request through unchanged
                return chain.b(request);
            case 1: {
                // Token is attached only when one is stored
                if (oAuthClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                    throw null;
                }
                var token = oAuthClient.tokenStore.get();

                if (token == null)
                    return chain.b(request);

                var builder = request.b();
                attachAuthHeader(token, builder);

                return chain.b(builder.a());
            }
            case 2: {
                // Token is required; answer locally when none is stored
                if (oAuthClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oAuthClient");
                    throw null;
                }
                var token = oAuthClient.tokenStore.get();

                if (token != null) {
                    var builder = request.b();
                    attachAuthHeader(token, builder);

                    return chain.b(builder.a());
                }

                var responseBuilder = new Response.Builder();
                responseBuilder.c = 400;
                responseBuilder.b = Protocol.HTTP_2;
                responseBuilder.d = "Authentication Required";
                Charset charset = Charsets.b;
                var body = new Buffer();
                Intrinsics.checkNotNullParameter(charset, "charset");
                body.I0("", 0, 0, charset);
                long size = body.o;
                responseBuilder.g = new h0_2(null, size, body);
                Intrinsics.checkNotNullParameter(request, "request");
                responseBuilder.a = request;

                return responseBuilder.a();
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
        builder.b(oAuthClient.authorizationHeader, token.getTokenType() + " " + token.getAccessToken());
    }
}
