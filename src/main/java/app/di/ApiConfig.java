package app.di;

public final class ApiConfig {

    public final static ApiConfig INSTANCE = new ApiConfig();
    public final UrlConfig urlConfig;
    public final static String creditPacksUrl;
    public final static String redirectUrl;

    public ApiConfig() {
        urlConfig = new UrlConfig();
    }

    static {
        UrlConfig config = INSTANCE.urlConfig;
        creditPacksUrl = config.getFirst() + "apis/app/v1/credit_packs";
        redirectUrl = "redirecturl=" + config.getFirst();

        if (kotlin.text.StringsKt.last(config.getFirst()) != '/') {
            throw new IllegalArgumentException("baseUrl should end in a final slash".toString());
        }
    }

}
