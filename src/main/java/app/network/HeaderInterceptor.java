/*
 * OkHttp interceptor that adds headers held in an insertion-ordered map to outgoing requests.
 * setHeader adds, replaces or removes entries. intercept copies each stored header onto a request
 * only when the request lacks it, then may add a fresh request id.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class HeaderInterceptor implements Interceptor {
    /**
     * allHeaders holds the same entries as commonHeaders, with app name, app version, user agent
     * and device id placed in front.
     */
    public static final List<HeaderName> commonHeaders = kotlin.collections.CollectionsKt.listOf(new HeaderName[]{HeaderName.XDeviceVendorName, HeaderName.XDeviceModelName, HeaderName.XOsName, HeaderName.XOsVersion, HeaderName.Accept, HeaderName.XRequestId});
    public static final List<HeaderName> allHeaders = kotlin.collections.CollectionsKt.listOf(new HeaderName[]{HeaderName.XAppName, HeaderName.XAppVersion, HeaderName.XUserAgent, HeaderName.XDeviceId, HeaderName.XDeviceVendorName, HeaderName.XDeviceModelName, HeaderName.XOsName, HeaderName.XOsVersion, HeaderName.Accept, HeaderName.XRequestId});
    public final Context appContext;
    /**
     * Starts false; while it is true, every request without an X-Request-Id gets a new random
     * UUID.
     */
    public boolean addRequestId;
    public final LinkedHashMap headers;

    public HeaderInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.headers = new LinkedHashMap();
        this.appContext = context.getApplicationContext();
    }

    // Adds the stored headers the request does not already carry, plus an optional request id
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Intrinsics.checkNotNullParameter(request, "request");

        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.headers.entrySet()) {

            // Headers already on the request win. For example, with Accept stored as
            // application/json, a request that sends Accept: text/plain keeps text/plain.
            if (request.header(entry.getKey()) == null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (this.addRequestId && request.header(HeaderName.XRequestId.headerValue) == null) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            builder.header(HeaderName.XRequestId.headerValue, uuid);
        }

        return chain.proceed(builder.build());
    }

    public void setHeader(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, String> map = this.headers;
        if (value == null) {
            // A null value means unset; unsetting a name that was never stored only logs a
            // warning.
            if (map.remove(name) == null) {
                timber.log.Timber.Forest.w("Attempted to unset Header '" + name + "' but it was not set.");
            }
        } else {
            map.put(name, value);
        }
    }

}
