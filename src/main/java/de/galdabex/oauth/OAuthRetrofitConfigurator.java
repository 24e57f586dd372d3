package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import retrofit2.Retrofit;

public final class OAuthRetrofitConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final static OAuthRetrofitConfigurator instance = new OAuthRetrofitConfigurator(1);

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((Retrofit.Builder) p1, "$this$applyToRetrofit");
        return Unit.INSTANCE;
    }

    public OAuthRetrofitConfigurator(int arity) {
        super(arity);
    }
}
