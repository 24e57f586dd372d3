package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import nb.Unit;

import rf.Retrofit;

public final class OAuthRetrofitConfigurator extends ac.Lambda implements zb.Function1 {
    public final static OAuthRetrofitConfigurator instance = new OAuthRetrofitConfigurator(1);

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((Retrofit.Builder) p1, "$this$applyToRetrofit");
        return Unit.a;
    }

    public OAuthRetrofitConfigurator(int arity) {
        super(arity);
    }
}
