/*
 * Keeps the server base URL in a shared UrlConfig and caches two strings built from it by plain
 * concatenation. setBaseUrl rewrites all three together.
 */
package app.di;

public final class ApiConfig {

    public final static ApiConfig INSTANCE = new ApiConfig();
    public final UrlConfig urlConfig;
    public static String creditPacksUrl;
    public static String redirectUrl;

    public ApiConfig() {
        urlConfig = new UrlConfig();
    }

    static {
        // This runs after INSTANCE is set, because static initializers run in textual order. A
        // base of "x/" yields "x/apis/app/v1/credit_packs" and "redirecturl=x/".
        UrlConfig config = INSTANCE.urlConfig;
        creditPacksUrl = config.getFirst() + "apis/app/v1/credit_packs";
        redirectUrl = "redirecturl=" + config.getFirst();

        if (kotlin.text.StringsKt.last(config.getFirst()) != '/') {
            throw new IllegalArgumentException("baseUrl should end in a final slash".toString());
        }
    }

    /** Points the app at another server than the shipped one (tests and the start: the stand-in server). */
    public static void setBaseUrl(String baseUrl) {
        INSTANCE.urlConfig.setFirst(baseUrl);
        creditPacksUrl = baseUrl + "apis/app/v1/credit_packs";
        redirectUrl = "redirecturl=" + baseUrl;
    }

}
