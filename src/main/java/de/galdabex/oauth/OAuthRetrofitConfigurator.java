/*
 * Single-argument function that checks its Retrofit builder is non-null and returns Unit without
 * changing it.
 */
package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import retrofit2.Retrofit;

public final class OAuthRetrofitConfigurator extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Retrofit.Builder, Unit> {
    /**
     * Shared singleton; arity 1 matches the single receiver parameter.
     */
    public final static OAuthRetrofitConfigurator instance = new OAuthRetrofitConfigurator(1);

    @Override
    public final Unit invoke(Retrofit.Builder p1) {
        Intrinsics.checkNotNullParameter((Retrofit.Builder) p1, "$this$applyToRetrofit");
        return Unit.INSTANCE;
    }

    public OAuthRetrofitConfigurator(int arity) {
        super(arity);
    }
}
