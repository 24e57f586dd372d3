/*
 * Single-argument function that checks its OkHttpClient builder is non-null and returns Unit
 * without changing it.
 */
package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import kotlin.Unit;

public final class OAuthOkHttpConfigurator extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<OkHttpClient.Builder, Unit> {
    /**
     * Shared singleton; arity 1 matches the single receiver parameter.
     */
    public final static OAuthOkHttpConfigurator instance = new OAuthOkHttpConfigurator(1);

    @Override
    public final Unit invoke(OkHttpClient.Builder p1) {
        Intrinsics.checkNotNullParameter((OkHttpClient.Builder) p1, "$this$applyToOkHttp");
        return Unit.INSTANCE;
    }

    public OAuthOkHttpConfigurator(int arity) {
        super(arity);
    }
}
