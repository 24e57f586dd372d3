/*
 * Builds the app's data layer for repository tests, without any UI. It sets a device id, starts a
 * local server with the configured client id and secret, and points the API config's base URL at
 * it. It then creates the OAuth client, a Room database, preferences and the repositories over
 * them. Property initializers run top to bottom, so the server is running and the base URL is set
 * before the OAuth client and any API interface are created. Test classes create one instance per
 * test instance and close it in @After, which closes the database and then stops the server.
 */
package com.wellevex.pokamax.repo

import analytics.AnalyticsService
import android.content.Context
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ApiRetrofitConfigurator
import app.core.DeviceInfo
import app.di.ApiConfig
import app.repo.ContactRepo
import app.repo.DraftRepo
import app.repo.FontRepo
import app.repo.GalleryRepo
import app.repo.MigrationRepo
import app.repo.OrderRepo
import app.repo.PaperRepo
import app.repo.PaymentRepo
import app.repo.ProfileRepo
import app.storage.PreferenceStore
import com.wellevex.pokamax.db.AppDatabase
import com.wellevex.pokamax.stub.PokamaxServer
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.OAuthOkHttpConfigurator
import de.galdabex.oauth.SharedPrefsTokenStorage
import java.io.Closeable
import java.util.concurrent.TimeUnit

/**
 * The stand-in server, and the OAuth client, Retrofit, Room and the repositories wired as app/di/AppComponent.kt
 * wires them (its HttpClientConfigurator left out).
 */
class Backend : Closeable {
    /**
     * The application context is shared by Room, the preferences, the token storage and the
     * repositories.
     */
    val context: Context = ApplicationProvider.getApplicationContext<Context>().also {
        // Robolectric's device has no ANDROID_ID; a real one always has.
        Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }
    /**
     * Only its second and third parts are used here; appOAuthClient sends the same two values as
     * client id and secret, so server and client agree.
     */
    private val config = ApiConfig.INSTANCE.urlConfig
    val server = PokamaxServer(config.second, config.third).start().also { ApiConfig.setBaseUrl(it.baseUrl) }
    val oAuthClient = appOAuthClient(context)
    /**
     * A file-backed database named app_database, not an in-memory one, released in close.
     */
    val db = Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()
    private val preferences = PreferenceStore(context.getSharedPreferences("pokamax", Context.MODE_PRIVATE))

    /**
     * Each call creates a new Retrofit proxy for the interface type inferred from the receiving
     * constructor parameter.
     */
    private inline fun <reified T> api(): T = oAuthClient.retrofit.create(T::class.java)

    val profileRepo = ProfileRepo(api(), oAuthClient, db.getProfileIdKeyedQuery(), context, DeviceInfo(context), preferences)
    val contactRepo = ContactRepo(context, db.getContactDao(), api())
    val fontRepo = FontRepo(api(), context, db.getFontDao())
    val paperRepo = PaperRepo(api(), db.getGreetingCardPaperDao(), db.getPostCardPaperDao())
    val galleryRepo = GalleryRepo(db.getGalleryImageDao(), api(), db.getGalleryIdKeyedQuery(), db, AnalyticsService(), context)
    /**
     * Declared after the paper, font and contact repositories because it receives them.
     */
    val draftRepo = DraftRepo(
        context, db, db.getDraftDao(), db.getDraftCardDao(), db.getDraftPoolDao(), db.getFullDraftDao(), paperRepo,
        fontRepo, contactRepo, api(), api()
    )
    val orderRepo = OrderRepo(db.getOrderKeyedDao(), api(), db.getOrderIdKeyedQuery(), db.getRecipientDao())
    val paymentRepo = PaymentRepo(api(), api())
    /**
     * Needs profileRepo, so it comes after it.
     */
    val migrationRepo = MigrationRepo(oAuthClient, context, profileRepo)

    override fun close() {
        db.close()
        server.stop()
    }
}

/** The OAuth client as app/di/AppComponent.kt builds it (its HttpClientConfigurator left out). */
fun appOAuthClient(context: Context): OAuthClient {
    val config = ApiConfig.INSTANCE.urlConfig
    val builder = OAuthClient.Builder()
    // The token endpoint sits under the first part of the URL config.
    builder.tokenUrl = "${config.first}apis/app/v1/oauth/token"
    builder.clientId = config.second
    builder.clientSecret = config.third
    builder.applyToOkHttp(OAuthOkHttpConfigurator.instance)
    builder.applyToRetrofit(ApiRetrofitConfigurator)
    builder.tokenStore = SharedPrefsTokenStorage(context)
    // Each !! fails if the builder did not produce that value.
    val client = OAuthClient(
        builder.retrofit!!, builder.tokenUrl!!, builder.clientId!!, builder.clientSecret!!, builder.tokenStore!!,
        TimeUnit.MILLISECONDS
    )
    // Without this back-reference the authenticator and interceptor would have no client to obtain
    // or renew tokens.
    builder.authenticator!!.oAuthClient = client
    builder.interceptor!!.oAuthClient = client
    return client
}
