package app.network;

import kotlin.jvm.internal.Intrinsics;

import ac.j_2;

import android.content.Context;

import cf.b0_2;
import cf.g0_2;
import cf.l_2;
import cf.w_2;

import hf.f_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class HeaderInterceptor implements w_2 {
    public static final List<HeaderName> commonHeaders = l_2.t(new HeaderName[]{HeaderName.XDeviceVendorName, HeaderName.XDeviceModelName, HeaderName.XOsName, HeaderName.XOsVersion, HeaderName.Accept, HeaderName.XRequestId});
    public static final List<HeaderName> allHeaders = l_2.t(new HeaderName[]{HeaderName.XAppName, HeaderName.XAppVersion, HeaderName.XUserAgent, HeaderName.XDeviceId, HeaderName.XDeviceVendorName, HeaderName.XDeviceModelName, HeaderName.XOsName, HeaderName.XOsVersion, HeaderName.Accept, HeaderName.XRequestId});
    public final Context appContext;
    public boolean addRequestId;
    public final LinkedHashMap headers;

    public HeaderInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.headers = new LinkedHashMap();
        this.appContext = context.getApplicationContext();
    }

    // Adds the stored headers the request does not already carry, plus an optional request id
    @Override
    public g0_2 a(f_2 chain) {
        b0_2 request = chain.e;
        Intrinsics.checkNotNullParameter(request, "request");

        b0_2.a_2 builder = request.b();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.headers.entrySet()) {

            if (request.a(entry.getKey()) == null) {
                builder.b(entry.getKey(), entry.getValue());
            }
        }
        if (this.addRequestId && request.a(HeaderName.XRequestId.headerValue) == null) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            builder.b(HeaderName.XRequestId.headerValue, uuid);
        }

        return chain.b(builder.a());
    }

    public void setHeader(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, String> map = this.headers;
        if (value == null) {
            if (map.remove(name) == null) {
                vf.a_2.a.h(j_2.c("Attempted to unset Header '", name, "' but it was not set."));
            }
        } else {
            map.put(name, value);
        }
    }

}
