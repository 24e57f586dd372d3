package app.di;

public final class ApiConfig {

    public final static ApiConfig INSTANCE = new ApiConfig();
    public final t7.d_2 urlConfig;
    public final static String creditPacksUrl;
    public final static String redirectUrl;

    public ApiConfig() {
        urlConfig = new t7.d_2();
    }

    static {
        t7.d_2 config = INSTANCE.urlConfig;
        creditPacksUrl = l3.e_2.d(config.a, "apis/app/v1/credit_packs");
        redirectUrl = hd.d_2.a("redirecturl=", config.a);

        if (pe.p_2.W0(config.a) != '/') {
            throw new IllegalArgumentException("baseUrl should end in a final slash".toString());
        }
    }

}
