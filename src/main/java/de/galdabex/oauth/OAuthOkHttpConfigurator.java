package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import cf.OkHttpClient;

import nb.Unit;

public final class OAuthOkHttpConfigurator extends ac.Lambda implements zb.Function1 {
    public final static OAuthOkHttpConfigurator instance = new OAuthOkHttpConfigurator(1);

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((OkHttpClient.Builder) p1, "$this$applyToOkHttp");
        return Unit.a;
    }

    public OAuthOkHttpConfigurator(int arity) {
        super(arity);
    }
}
