package api

import app.di.ApiConfig
import com.wellevex.pokamax.api.MoshiProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's Retrofit setup, given to `OAuthClient.Builder.applyToRetrofit` (app/di/AppComponent.kt):
 * the server's base URL from [ApiConfig] and the app's Moshi.
 */
object ApiRetrofitConfigurator : (Retrofit.Builder) -> Unit {
    override fun invoke(builder: Retrofit.Builder) {
        // The first entry of urlConfig is the base URL. The relative route paths of the APIs are
        // resolved against it, so its path must end in a slash or Retrofit rejects it.
        builder.baseUrl(ApiConfig.INSTANCE.urlConfig.first)
        builder.addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi()))
    }
}
