/*
 * Builds and caches the application's single-instance services: the OAuth client, the Room
 * database and its DAOs, Retrofit API interfaces, repositories and event emitters. Each service
 * sits behind a Provider field that wraps a ServiceFactory with a fixed integer id. The first
 * get() on that field runs the matching branch of ServiceFactory.get, which calls get() on the
 * fields it depends on, so the graph is built lazily and depth first. Dagger's DoubleCheck caches
 * each result, so every field yields one shared instance for the component's lifetime.
 * ApplicationMain receives its dependency through inject once the component exists.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.migration.Migration
import com.wellevex.pokamax.api.ContactsApi
import api.ApiRetrofitConfigurator
import app.api.UserApi
import app.api.OrderApi
import api.HttpClientConfigurator
import network.DraftApi
import app.api.GalleryApi
import network.PictureApi
import app.api.FontApi
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.collect.ImmutableSet
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.db.AppDatabase
import com.wellevex.pokamax.ui.home.HomeEvent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import app.dao.RecipientDao
import app.dao.FontDaoBase
import app.dao.OrderDao
import app.dao.OrderIdKeyedQuery
import app.dao.GalleryImageDao
import app.dao.ProfileIdKeyedQuery
import app.dao.GreetingCardPaperDao
import app.dao.OrderPageDao
import app.dao.DraftDao
import app.dao.GalleryIdKeyedQuery
import app.dao.PostCardPaperDao
import app.dao.DraftCardDao
import app.dao.DraftPoolDao
import app.dao.ContactDaoBase
import de.galdabex.oauth.AuthInterceptor
import de.galdabex.oauth.Authenticator
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.OAuthOkHttpConfigurator
import de.galdabex.oauth.OAuthRetrofitConfigurator
import de.galdabex.oauth.SharedPrefsTokenStorage
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import analytics.AnalyticsService
import editor.EditorNavigator
import app.storage.PreferenceStore
import app.core.DeviceInfo
import app.repo.UserRepository
import app.repo.DraftRepo
import app.repo.ContactRepo
import app.repo.OrderRepo
import app.repo.FontRepo
import app.repo.SettingsRepository
import app.repo.PaymentRepo
import app.repo.GalleryRepo
import app.repo.PaperRepo
import app.repo.MigrationRepo
import app.repo.ProfileRepo
import app.events.Emitter
import navigation.NavigationEmitter
import app.order.dao.FullDraftDao
import app.order.dao.OrderKeyedDao

/**
 * Every cached instance is owned by one AppComponent object, so two components would hold two
 * separate databases and OAuth clients. appContextProvider is the source of the Context that each
 * branch reads.
 */
class AppComponent(
	val appContextProvider: ApplicationContextModule,
	) : ServiceComponentBase() {

	/**
	 * Always the same object as this. It is initialised before every Provider field below, because
	 * Kotlin runs property initialisers in declaration order.
	 */
	val self: AppComponent = this

	/**
	 * Returns an empty set, so this component contributes no value for this flag.
	 */
	override fun getDisableFragmentGetContextFix(): ImmutableSet<Boolean> {
		return ImmutableSet.of()
	}

	/**
	 * Creates a new builder on every call and hands it this component; nothing is cached here.
	 */
	override fun retainedComponentBuilder(): RetainedComponentBuilder {
		return RetainedComponentBuilder(self)
	}

	// Creates the binding that belongs to the given index.
	class ServiceFactory<T> (
		val owner: AppComponent,
		val componentId: Int) : Provider<T> {

		/**
		 * Dispatches on componentId to build one object, fetching dependencies through the owner's
		 * Provider fields, so the first request for a repository can cascade into creating the
		 * database, the OAuth client and several DAOs. The cast to T is unchecked: the id and type
		 * paired in the field declarations below must match the branch, or a ClassCastException
		 * surfaces where the caller uses the value.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun get(): T {

			val owner = owner
			val id = componentId

			when(id) {
				// MigrationRepo needs the OAuth client and ProfileRepo. ProfileRepo (id 28) needs
				// UserApi (29), which needs the OAuth client again, but that get() has already
				// finished, so DoubleCheck returns the same cached client.
				0 -> {
					val authClient = owner.authClient.get()
					// Reads the Context stored in appContextProvider; each branch that needs a
					// Context repeats this call instead of caching it in a field.
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					return MigrationRepo(authClient, context, owner.profileRepo.get()) as T
				}
				// The token URL is the first element of ApiConfig.urlConfig with the token path
				// appended, and the second and third elements supply the client id and secret. The
				// String casts throw if those elements hold other types.
				1 -> {
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					val builder = OAuthClient.Builder()
					val unit = TimeUnit.MILLISECONDS
					val apiConfig = ApiConfig.INSTANCE
					// Plain string concatenation: a base ending in a slash yields base plus path,
					// while a base without one would be joined with no separator.
					val tokenUrl = "${apiConfig.urlConfig.first}apis/app/v1/oauth/token"
					builder.tokenUrl = tokenUrl
					val urlConfig = apiConfig.urlConfig
					val clientId = urlConfig.second as String
					val clientSecret = urlConfig.third as String
					builder.clientId = clientId
					builder.clientSecret = clientSecret
					// The app's own configurators are applied first, and the null checks below
					// fall back to the OAuth configurators only when these left okHttpClient or
					// retrofit unset.
					builder.applyToOkHttp(HttpClientConfigurator(context))
					builder.applyToRetrofit(ApiRetrofitConfigurator)
					builder.tokenStore = SharedPrefsTokenStorage(context)
					if (builder.okHttpClient == null) {
						builder.applyToOkHttp(OAuthOkHttpConfigurator.instance)
					}
					if (builder.retrofit == null) {
						builder.applyToRetrofit(OAuthRetrofitConfigurator.instance)
					}
					// tokenStore and tokenUrl were both assigned earlier in this branch, so these
					// checks throw only if one of the apply calls reset them.
					if (builder.tokenStore == null) {
						throw IllegalArgumentException("setAuthStorage must be called")
					}
					if (builder.tokenUrl == null) {
						throw IllegalArgumentException("AuthUrl can't be null")
					}
					builder.okHttpClient!!
					val retrofitConfigurator = builder.retrofit!!
					val authUrl = builder.tokenUrl!!
					val builderClientId = builder.clientId!!
					val builderClientSecret = builder.clientSecret!!
					val authStorage = builder.tokenStore!!
					val client = OAuthClient(retrofitConfigurator, authUrl, builderClientId, builderClientSecret, authStorage, unit)
					// The finished client is written back into the builder's authenticator and
					// interceptor so both share this one instance. Either !! throws
					// NullPointerException if the configurators never created that object.
					builder.authenticator!!.oAuthClient = client
					builder.interceptor!!.oAuthClient = client
					return client as T
				}
				// Ids 2 and 3 run identical code but are wrapped by different fields, homeEmitter
				// and mainEmitter, so they yield two distinct NavigationEmitter instances.
				2 -> return NavigationEmitter() as T
				3 -> return NavigationEmitter() as T
				// ContactRepo combines contactDao (id 5), taken from the database, with
				// ContactsApi (id 7), created from the OAuth client's Retrofit.
				4 -> {
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					val contactDao = owner.contactDao.get()
					val contactsApi = owner.contactsApi.get()
					return ContactRepo(context, contactDao, contactsApi) as T
				}
				// Each DAO branch goes through the cached database, so the Room database is built
				// once, by whichever DAO or repository is requested first.
				5 -> {
					val database = owner.database.get()
					return database.getContactDao() as T
				}
				6 -> {
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					// Room is given the application Context and the file name app_database. The
					// spread passes zero migrations, so no upgrade path is registered with this
					// builder.
					return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
						.addMigrations(*emptyList<Migration>().toTypedArray())
						.build() as T
				}
				// Every API interface is created from the OAuth client's Retrofit instance, so its
				// requests use whatever setup branch 1 gave that Retrofit.
				7 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(ContactsApi::class.java) as T
				}
				// A first request runs branches 9, 10, 11, 6 and 12 in that order. GalleryRepo
				// receives the database itself alongside two of its DAOs.
				8 -> {
					val galleryImageDao = owner.galleryImageDao.get()
					val galleryApi = owner.galleryApi.get()
					val galleryIdKeyedQuery = owner.galleryIdKeyedQuery.get()
					val database = owner.database.get()
					val analyticsService = owner.analyticsService.get()
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					return GalleryRepo(galleryImageDao, galleryApi, galleryIdKeyedQuery, database, analyticsService, context) as T
				}
				9 -> {
					val database = owner.database.get()
					return database.getGalleryImageDao() as T
				}
				10 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(GalleryApi::class.java) as T
				}
				11 -> {
					val database = owner.database.get()
					return database.getGalleryIdKeyedQuery() as T
				}
				// AnalyticsService has no dependencies; it is created only when analyticsService
				// is first read.
				12 -> {
					return AnalyticsService() as T
				}
				// EditorNavigator is bound to mainEmitter (id 3), not homeEmitter, so it shares
				// the instance that every other reader of mainEmitter receives.
				13 -> {
				val mainEmitter = owner.mainEmitter.get()
				return EditorNavigator(mainEmitter) as T
				}
				14 -> {
					val fontApi = owner.fontApi.get()
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					val fontDao = owner.fontDao.get()
					return FontRepo(fontApi, context, fontDao) as T
				}
				15 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(FontApi::class.java) as T
				}
				16 -> {
					val database = owner.database.get()
					return database.getFontDao() as T
				}
				// DraftRepo has the widest fan-out. A first request runs, in order: the database
				// (6); DAOs 18 to 21; PaperRepo (22, pulling 15, which needs 1, then 23 and 24);
				// FontRepo (14, reusing 15 and pulling 16); ContactRepo (4, pulling 5 and 7); then
				// 25 and 26. An exception anywhere propagates out of this get(), nothing is cached
				// for DraftRepo, and the next get() tries again.
				17 -> {
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					val database = owner.database.get()
					val draftDao = owner.draftDao.get()
					val draftCardDao = owner.draftCardDao.get()
					val draftPoolDao = owner.draftPoolDao.get()
					val fullDraftDao = owner.fullDraftDao.get()
					val paperRepo = owner.paperRepo.get()
					val fontRepo = owner.fontRepo.get()
					val contactRepo = owner.contactRepo.get()
					val pictureApi = owner.pictureApi.get()
					val draftApi = owner.draftApi.get()
					return DraftRepo(context, database, draftDao, draftCardDao, draftPoolDao, fullDraftDao, paperRepo, fontRepo, contactRepo, pictureApi, draftApi) as T
				}
				18 -> {
					val database = owner.database.get()
					return database.getDraftDao() as T
				}
				19 -> {
					val database = owner.database.get()
					return database.getDraftCardDao() as T
				}
				20 -> {
					val database = owner.database.get()
					return database.getDraftPoolDao() as T
				}
				21 -> {
					val database = owner.database.get()
					return database.getFullDraftDao() as T
				}
				// PaperRepo takes the font API together with the paper DAOs that the fields
				// paperIdKeyedDao and paperDao2 supply from ids 23 and 24.
				22 -> {
					val fontApi = owner.fontApi.get()
					val paperIdKeyedDao = owner.paperIdKeyedDao.get()
					val paperDao2 = owner.paperDao2.get()
					return PaperRepo(fontApi, paperIdKeyedDao, paperDao2) as T
				}
				23 -> {
					val database = owner.database.get()
					return database.getGreetingCardPaperDao() as T
				}
				24 -> {
					val database = owner.database.get()
					return database.getPostCardPaperDao() as T
				}
				25 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(PictureApi::class.java) as T
				}
				26 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(DraftApi::class.java) as T
				}
				// providePreferences is not cached, so SettingsRepository and ProfileRepo (28)
				// each get their own PreferenceStore.
				27 -> {
					val preferences = owner.providePreferences()
					val fontApi = owner.fontApi.get()
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					return SettingsRepository(preferences, fontApi, context) as T
				}
				28 -> {
					val userApi = owner.userApi.get()
					val authClient = owner.authClient.get()
					val profileIdKeyedQuery = owner.profileIdKeyedQuery.get()
					val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
					// DeviceInfo is constructed directly rather than through a provider. Because
					// profileRepo is cached, this runs once.
					val deviceInfo = DeviceInfo(context)
					val preferences = owner.providePreferences()
					return ProfileRepo(userApi, authClient, profileIdKeyedQuery, context, deviceInfo, preferences) as T
				}
				29 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(UserApi::class.java) as T
				}
				30 -> {
					val database = owner.database.get()
					return database.getProfileIdKeyedQuery() as T
				}
				// UserRepository shares the cached UserApi (id 29) with ProfileRepo.
				31 -> {
					val userApi = owner.userApi.get()
					return UserRepository(userApi) as T
				}
				// A plain emitter with no dependencies; the homeEvents field caches the one
				// instance.
				32 -> return Emitter<HomeEvent>() as T
				// OrderRepo pulls ids 34 to 37: orderKeyedDao, OrderApi (built from the OAuth
				// client), orderIdKeyedQuery and recipientDao.
				33 -> {
					val orderKeyedDao = owner.orderKeyedDao.get()
					val orderApi = owner.orderApi.get()
					val orderIdKeyedQuery = owner.orderIdKeyedQuery.get()
					val recipientDao = owner.recipientDao.get()
					return OrderRepo(orderKeyedDao, orderApi, orderIdKeyedQuery, recipientDao) as T
				}
				34 -> {
					val database = owner.database.get()
					return database.getOrderKeyedDao() as T
				}
				35 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(OrderApi::class.java) as T
				}
				36 -> {
					val database = owner.database.get()
					return database.getOrderIdKeyedQuery() as T
				}
				37 -> {
					val database = owner.database.get()
					return database.getRecipientDao() as T
				}
				// Ids 38 and 39 are reached only through the orderDao and orderPageDao fields; no
				// branch here depends on them.
				38 -> {
					val database = owner.database.get()
					return database.getOrderDao() as T
				}
				39 -> {
					val database = owner.database.get()
					return database.getOrderPageDao() as T
				}
				// PaymentRepo reuses the cached OrderApi (35) and FontApi (15), so no new Retrofit
				// services are created if orders or fonts were requested first.
				40 -> {
					val orderApi = owner.orderApi.get()
					val fontApi = owner.fontApi.get()
					return PaymentRepo(orderApi, fontApi) as T
				}
				else -> throw AssertionError(id)
			}

		}

	}

	/**
	 * Reading migrationRepo triggers branch 0, so injecting ApplicationMain builds the OAuth
	 * client, the database and the ProfileRepo chain at this point.
	 */
	override fun inject(main: ApplicationMain) {
		main.migrationRepo = migrationRepo.get()
	}

	/**
	 * Builds a new PreferenceStore on every call around the private SharedPreferences file opened
	 * by name. Android returns the same SharedPreferences object for the same name within a
	 * process, so all these stores wrap one underlying object.
	 */
	fun providePreferences(): PreferenceStore {
		val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appContextProvider)
		val sharedPreferences: SharedPreferences = context.getSharedPreferences("pokamax", Context.MODE_PRIVATE)
		return PreferenceStore(sharedPreferences)
	}

	companion object {

		/**
		 * Builds a Google Sign-In client that requests email and a server auth code, passing the
		 * fourth element of ApiConfig.urlConfig as the server client id; that element must be a
		 * String or the cast throws. Each call creates a new client, and nothing is cached.
		 */
		@JvmStatic
		fun createSignInClient(owner: AppComponent): GoogleSignInClient {
		val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appContextProvider)
			val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestServerAuthCode(ApiConfig.INSTANCE.urlConfig.fourth as String)
				.build()
			return GoogleSignIn.getClient(context, googleSignInOptions)
		}
	}

	/**
	 * Each ServiceFactory receives this before later fields are assigned. This works because
	 * DoubleCheck.provider does not call get, so no branch runs until construction has finished; a
	 * get() from inside the constructor would reach fields still null.
	 */
	val authClient: Provider<OAuthClient> = DoubleCheck.provider(ServiceFactory<OAuthClient>(this, 1))
	val migrationRepo: Provider<MigrationRepo> = DoubleCheck.provider(ServiceFactory<MigrationRepo>(this, 0))
	val homeEmitter: Provider<NavigationEmitter> = DoubleCheck.provider(ServiceFactory<NavigationEmitter>(this, 2))
	val mainEmitter: Provider<NavigationEmitter> = DoubleCheck.provider(ServiceFactory<NavigationEmitter>(this, 3))
	/**
	 * Most branches depend on this field; its caching is what keeps DAO requests from each opening
	 * a new Room database.
	 */
	val database: Provider<AppDatabase> = DoubleCheck.provider(ServiceFactory<AppDatabase>(this, 6))
	val contactDao: Provider<ContactDaoBase> = DoubleCheck.provider(ServiceFactory<ContactDaoBase>(this, 5))
	val contactsApi: Provider<ContactsApi> = DoubleCheck.provider(ServiceFactory<ContactsApi>(this, 7))
	/**
	 * contactRepo (id 4) is declared after ids 5 and 7 only partly and before others it needs;
	 * declaration order does not affect construction, which happens only on get().
	 */
	val contactRepo: Provider<ContactRepo> = DoubleCheck.provider(ServiceFactory<ContactRepo>(this, 4))
	val galleryImageDao: Provider<GalleryImageDao> = DoubleCheck.provider(ServiceFactory<GalleryImageDao>(this, 9))
	val galleryApi: Provider<GalleryApi> = DoubleCheck.provider(ServiceFactory<GalleryApi>(this, 10))
	val galleryIdKeyedQuery: Provider<GalleryIdKeyedQuery> = DoubleCheck.provider(ServiceFactory<GalleryIdKeyedQuery>(this, 11))
	val analyticsService: Provider<AnalyticsService> = DoubleCheck.provider(ServiceFactory<AnalyticsService>(this, 12))
	val galleryRepo: Provider<GalleryRepo> = DoubleCheck.provider(ServiceFactory<GalleryRepo>(this, 8))
	val editorNavigator: Provider<EditorNavigator> = DoubleCheck.provider(ServiceFactory<EditorNavigator>(this, 13))
	val fontApi: Provider<FontApi> = DoubleCheck.provider(ServiceFactory<FontApi>(this, 15))
	val fontDao: Provider<FontDaoBase> = DoubleCheck.provider(ServiceFactory<FontDaoBase>(this, 16))
	val fontRepo: Provider<FontRepo> = DoubleCheck.provider(ServiceFactory<FontRepo>(this, 14))
	val draftDao: Provider<DraftDao> = DoubleCheck.provider(ServiceFactory<DraftDao>(this, 18))
	val draftCardDao: Provider<DraftCardDao> = DoubleCheck.provider(ServiceFactory<DraftCardDao>(this, 19))
	val draftPoolDao: Provider<DraftPoolDao> = DoubleCheck.provider(ServiceFactory<DraftPoolDao>(this, 20))
	val fullDraftDao: Provider<FullDraftDao> = DoubleCheck.provider(ServiceFactory<FullDraftDao>(this, 21))
	val paperIdKeyedDao: Provider<GreetingCardPaperDao> = DoubleCheck.provider(ServiceFactory<GreetingCardPaperDao>(this, 23))
	val paperDao2: Provider<PostCardPaperDao> = DoubleCheck.provider(ServiceFactory<PostCardPaperDao>(this, 24))
	val paperRepo: Provider<PaperRepo> = DoubleCheck.provider(ServiceFactory<PaperRepo>(this, 22))
	val pictureApi: Provider<PictureApi> = DoubleCheck.provider(ServiceFactory<PictureApi>(this, 25))
	val draftApi: Provider<DraftApi> = DoubleCheck.provider(ServiceFactory<DraftApi>(this, 26))
	val draftRepo: Provider<DraftRepo> = DoubleCheck.provider(ServiceFactory<DraftRepo>(this, 17))
	val settingsRepository: Provider<SettingsRepository> = DoubleCheck.provider(ServiceFactory<SettingsRepository>(this, 27))
	val userApi: Provider<UserApi> = DoubleCheck.provider(ServiceFactory<UserApi>(this, 29))
	val profileIdKeyedQuery: Provider<ProfileIdKeyedQuery> = DoubleCheck.provider(ServiceFactory<ProfileIdKeyedQuery>(this, 30))
	val profileRepo: Provider<ProfileRepo> = DoubleCheck.provider(ServiceFactory<ProfileRepo>(this, 28))
	val userRepository: Provider<UserRepository> = DoubleCheck.provider(ServiceFactory<UserRepository>(this, 31))
	val homeEvents: Provider<Emitter<HomeEvent>> = DoubleCheck.provider(ServiceFactory<Emitter<HomeEvent>>(this, 32))
	val orderKeyedDao: Provider<OrderKeyedDao> = DoubleCheck.provider(ServiceFactory<OrderKeyedDao>(this, 34))
	val orderApi: Provider<OrderApi> = DoubleCheck.provider(ServiceFactory<OrderApi>(this, 35))
	val orderIdKeyedQuery: Provider<OrderIdKeyedQuery> = DoubleCheck.provider(ServiceFactory<OrderIdKeyedQuery>(this, 36))
	val recipientDao: Provider<RecipientDao> = DoubleCheck.provider(ServiceFactory<RecipientDao>(this, 37))
	val orderRepo: Provider<OrderRepo> = DoubleCheck.provider(ServiceFactory<OrderRepo>(this, 33))
	val orderDao: Provider<OrderDao> = DoubleCheck.provider(ServiceFactory<OrderDao>(this, 38))
	val orderPageDao: Provider<OrderPageDao> = DoubleCheck.provider(ServiceFactory<OrderPageDao>(this, 39))
	/**
	 * The highest id is 40. Adding a service means adding a branch in ServiceFactory.get and a
	 * field pairing its type with that new id.
	 */
	val paymentRepo: Provider<PaymentRepo> = DoubleCheck.provider(ServiceFactory<PaymentRepo>(this, 40))
}
