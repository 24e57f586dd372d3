/*
 * Pairs each header constant with the name sent on the wire in headerValue; XUserAgent maps to the
 * standard User-Agent, which has no X- prefix.
 */
package app.network;

public enum HeaderName {
    XAppName("X-App-Name"),
    XAppVersion("X-App-Version"),
    XUserAgent("User-Agent"),
    XDeviceId("X-Device-Id"),
    XDeviceVendorName("X-Device-Vendor-Name"),
    XDeviceModelName("X-Device-Model-Name"),
    XOsName("X-Os-Name"),
    XOsVersion("X-Os-Version"),
    Accept("Accept"),
    XRequestId("X-Request-Id");
    public final String headerValue;
    HeaderName(String headerValue) {
        this.headerValue = headerValue;
    }
}
