package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.migration.Migration
import api.AccountService
import api.ApiRetrofitConfigurator
import api.FriendService
import api.GameService
import api.HttpClientConfigurator
import api.LoginService
import api.PokemonService
import api.RankingService
import api.UserService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.collect.ImmutableSet
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.db.AppDatabase
import com.wellevex.pokamax.ui.home.HomeEvent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dao.AbilityDao
import dao.CacheDao
import dao.EggDao
import dao.EvolutionDao
import dao.FavoritesDao
import dao.FriendDao
import dao.MoveDao
import app.dao.OrderPageDao
import dao.PokemonDao
import dao.SettingsDao
import dao.StatsDao
import dao.TeamDao
import dao.TrainerDao
import dao.UserDao
import de.galdabex.oauth.AuthInterceptor
import de.galdabex.oauth.Authenticator
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.OAuthOkHttpConfigurator
import de.galdabex.oauth.OAuthRetrofitConfigurator
import de.galdabex.oauth.SharedPrefsTokenStorage
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import modules.DispatcherModule
import network.ConnectivityChecker
import notification.NotificationRepository
import preferences.AppPreferences
import de.galdabex.oauth.TokenStore
import repository.BattleRepository
import repository.DataRepository
import repository.LocalStore
import repository.PokedexRepository
import repository.PokemonRepository
import repository.ProfileRepository
import repository.RewardRepository
import repository.SyncManager
import repository.TeamRepository
import repository.TokenRepository
import repository.TrainerRepository
import app.events.Emitter
import navigation.NavigationEmitter
import storage.ItemDao
import storage.TypeDao

class AppComponent(
	val appContextProvider: ApplicationContextModule,
	val module: Module,
	dispatcher: DispatcherModule) : ServiceComponentBase() {

	val self: AppComponent = this
	val defaultDispatcher: DispatcherModule = dispatcher

	override fun getAppConfig(): ImmutableSet<Boolean> {
		return ImmutableSet.of()
	}

	override fun createComponent(): RetainedComponentBuilder {
		return RetainedComponentBuilder(self)
	}

	// Creates the binding that belongs to the given index.
	class ServiceFactory<T> (
		val owner: AppComponent,
		val componentId: Int) : Provider<T> {

		@Suppress("UNCHECKED_CAST")
		override fun get(): T {

			val owner = owner
			val id = componentId

			when(id) {
				0 -> {
					val preferences = owner.providePreferences()
					val tokenStore = TokenStore(preferences)
					val authClient = owner.authClient.get()
					val context: Context = owner.appContextProvider.provideContext()
					return TokenRepository(tokenStore, authClient, context) as T
				}
				1 -> {
					val context: Context = owner.appContextProvider.provideContext()
					val builder = OAuthClient.Builder()
					val unit = TimeUnit.MILLISECONDS
					val apiConfig = ApiConfig.INSTANCE
					val tokenUrl = "${apiConfig.urlConfig.first}apis/app/v1/oauth/token"
					builder.tokenUrl = tokenUrl
					val urlConfig = apiConfig.urlConfig
					val clientId = urlConfig.second as String
					val clientSecret = urlConfig.third as String
					builder.clientId = clientId
					builder.clientSecret = clientSecret
					builder.applyToOkHttp(HttpClientConfigurator(context))
					builder.applyToRetrofit(ApiRetrofitConfigurator)
					builder.tokenStore = SharedPrefsTokenStorage(context)
					if (builder.okHttpClient == null) {
						builder.applyToOkHttp(OAuthOkHttpConfigurator.instance)
					}
					if (builder.retrofit == null) {
						builder.applyToRetrofit(OAuthRetrofitConfigurator.instance)
					}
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
					builder.authenticator!!.oAuthClient = client
					builder.interceptor!!.oAuthClient = client
					return client as T
				}
				2 -> return StateClient() as T
				3 -> return StateClient() as T
				4 -> {
					val context: Context = owner.appContextProvider.provideContext()
					val userDao = owner.userDao.get()
					val accountService = owner.accountService.get()
					return LocalStore(context, userDao, accountService) as T
				}
				5 -> {
					val database = owner.database.get()
					return database.userDao() as T
				}
				6 -> {
					val context: Context = owner.appContextProvider.provideContext()
					return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
						.addMigrations(*emptyList<Migration>().toTypedArray())
						.build() as T
				}
				7 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(AccountService::class.java) as T
				}
				8 -> {
					val favoritesDao = owner.favoritesDao.get()
					val pokemonService = owner.pokemonService.get()
					val settingsDao = owner.settingsDao.get()
					val database = owner.database.get()
					val connectivityChecker = owner.connectivityChecker.get()
					val context: Context = owner.appContextProvider.provideContext()
					return SyncManager(favoritesDao, pokemonService, settingsDao, database, connectivityChecker, context) as T
				}
				9 -> {
					val database = owner.database.get()
					return database.favoritesDao() as T
				}
				10 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(PokemonService::class.java) as T
				}
				11 -> {
					val database = owner.database.get()
					return database.settingsDao() as T
				}
				12 -> {
					val context: Context = owner.appContextProvider.provideContext()
					return ConnectivityChecker(context) as T
				}
				13 -> {
					val cacheClient = owner.cacheClient.get()
					return NotificationRepository(cacheClient) as T
				}
				14 -> {
					val userService = owner.userService.get()
					val context: Context = owner.appContextProvider.provideContext()
					val cacheDao = owner.cacheDao.get()
					return PokemonRepository(userService, context, cacheDao) as T
				}
				15 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(UserService::class.java) as T
				}
				16 -> {
					val database = owner.database.get()
					return database.cacheDao() as T
				}
				17 -> {
					val context: Context = owner.appContextProvider.provideContext()
					val database = owner.database.get()
					val pokemonDao = owner.pokemonDao.get()
					val teamDao = owner.teamDao.get()
					val trainerDao = owner.trainerDao.get()
					val itemDao = owner.itemDao.get()
					val teamRepository = owner.teamRepository.get()
					val pokemonRepository = owner.pokemonRepository.get()
					val localStore = owner.localStore.get()
					val rankingService = owner.rankingService.get()
					val loginService = owner.loginService.get()
					return DataRepository(context, database, pokemonDao, teamDao, trainerDao, itemDao, teamRepository, pokemonRepository, localStore, rankingService, loginService) as T
				}
				18 -> {
					val database = owner.database.get()
					return database.pokemonDao() as T
				}
				19 -> {
					val database = owner.database.get()
					return database.teamDao() as T
				}
				20 -> {
					val database = owner.database.get()
					return database.trainerDao() as T
				}
				21 -> {
					val database = owner.database.get()
					return database.itemDao() as T
				}
				22 -> {
					val userService = owner.userService.get()
					val moveDao = owner.moveDao.get()
					val statsDao = owner.statsDao.get()
					return TeamRepository(userService, moveDao, statsDao) as T
				}
				23 -> {
					val database = owner.database.get()
					return database.moveDao() as T
				}
				24 -> {
					val database = owner.database.get()
					return database.statsDao() as T
				}
				25 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(RankingService::class.java) as T
				}
				26 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(LoginService::class.java) as T
				}
				27 -> {
					val preferences = owner.providePreferences()
					val userService = owner.userService.get()
					val context: Context = owner.appContextProvider.provideContext()
					return ProfileRepository(preferences, userService, context) as T
				}
				28 -> {
					val friendService = owner.friendService.get()
					val authClient = owner.authClient.get()
					val friendDao = owner.friendDao.get()
					val context: Context = owner.appContextProvider.provideContext()
					val signInClient = AppComponent.createSignInClient(owner)
					val preferences = owner.providePreferences()
					return TrainerRepository(friendService, authClient, friendDao, context, signInClient, preferences) as T
				}
				29 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(FriendService::class.java) as T
				}
				30 -> {
					val database = owner.database.get()
					return database.friendDao() as T
				}
				31 -> {
					val friendService = owner.friendService.get()
					return BattleRepository(friendService) as T
				}
				32 -> return ListHolder<HomeItem>() as T
				33 -> {
					val typeDao = owner.typeDao.get()
					val gameService = owner.gameService.get()
					val evolutionDao = owner.evolutionDao.get()
					val abilityDao = owner.abilityDao.get()
					return PokedexRepository(typeDao, gameService, evolutionDao, abilityDao) as T
				}
				34 -> {
					val database = owner.database.get()
					return database.typeDao() as T
				}
				35 -> {
					val authClient = owner.authClient.get()
					return authClient.retrofit.create(GameService::class.java) as T
				}
				36 -> {
					val database = owner.database.get()
					return database.evolutionDao() as T
				}
				37 -> {
					val database = owner.database.get()
					return database.abilityDao() as T
				}
				38 -> {
					val database = owner.database.get()
					return database.eggDao() as T
				}
				39 -> {
					val database = owner.database.get()
					return database.orderPageDao() as T
				}
				40 -> {
					val gameService = owner.gameService.get()
					val userService = owner.userService.get()
					return RewardRepository(gameService, userService) as T
				}
				else -> throw AssertionError(id)
			}

		}

	}

	override fun inject(main: ApplicationMain) {
		main.tokenRepository = tokenRepository.get()
	}

	fun providePreferences(): AppPreferences {
		val context: Context = appContextProvider.provideContext()
		val sharedPreferences: SharedPreferences = context.getSharedPreferences("pokamax", Context.MODE_PRIVATE)
		return AppPreferences(sharedPreferences)
	}

	companion object {

		@JvmStatic
		fun createSignInClient(owner: AppComponent): GoogleSignInClient {
			val context: Context = owner.appContextProvider.provideContext()
			val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestServerAuthCode(ApiConfig.INSTANCE.urlConfig.fourth as String)
				.build()
			return GoogleSignIn.getClient(context, googleSignInOptions)
		}
	}

	val authClient: Provider<OAuthClient> = DoubleCheck.provider(ServiceFactory<OAuthClient>(this, 1))
	val tokenRepository: Provider<TokenRepository> = DoubleCheck.provider(ServiceFactory<TokenRepository>(this, 0))
	val networkClient: Provider<StateClient> = DoubleCheck.provider(ServiceFactory<StateClient>(this, 2))
	val cacheClient: Provider<StateClient> = DoubleCheck.provider(ServiceFactory<StateClient>(this, 3))
	val database: Provider<AppDatabase> = DoubleCheck.provider(ServiceFactory<AppDatabase>(this, 6))
	val userDao: Provider<UserDao> = DoubleCheck.provider(ServiceFactory<UserDao>(this, 5))
	val accountService: Provider<AccountService> = DoubleCheck.provider(ServiceFactory<AccountService>(this, 7))
	val localStore: Provider<LocalStore> = DoubleCheck.provider(ServiceFactory<LocalStore>(this, 4))
	val favoritesDao: Provider<FavoritesDao> = DoubleCheck.provider(ServiceFactory<FavoritesDao>(this, 9))
	val pokemonService: Provider<PokemonService> = DoubleCheck.provider(ServiceFactory<PokemonService>(this, 10))
	val settingsDao: Provider<SettingsDao> = DoubleCheck.provider(ServiceFactory<SettingsDao>(this, 11))
	val connectivityChecker: Provider<ConnectivityChecker> = DoubleCheck.provider(ServiceFactory<ConnectivityChecker>(this, 12))
	val syncManager: Provider<SyncManager> = DoubleCheck.provider(ServiceFactory<SyncManager>(this, 8))
	val notificationRepository: Provider<NotificationRepository> = DoubleCheck.provider(ServiceFactory<NotificationRepository>(this, 13))
	val userService: Provider<UserService> = DoubleCheck.provider(ServiceFactory<UserService>(this, 15))
	val cacheDao: Provider<CacheDao> = DoubleCheck.provider(ServiceFactory<CacheDao>(this, 16))
	val pokemonRepository: Provider<PokemonRepository> = DoubleCheck.provider(ServiceFactory<PokemonRepository>(this, 14))
	val pokemonDao: Provider<PokemonDao> = DoubleCheck.provider(ServiceFactory<PokemonDao>(this, 18))
	val teamDao: Provider<TeamDao> = DoubleCheck.provider(ServiceFactory<TeamDao>(this, 19))
	val trainerDao: Provider<TrainerDao> = DoubleCheck.provider(ServiceFactory<TrainerDao>(this, 20))
	val itemDao: Provider<ItemDao> = DoubleCheck.provider(ServiceFactory<ItemDao>(this, 21))
	val moveDao: Provider<MoveDao> = DoubleCheck.provider(ServiceFactory<MoveDao>(this, 23))
	val statsDao: Provider<StatsDao> = DoubleCheck.provider(ServiceFactory<StatsDao>(this, 24))
	val teamRepository: Provider<TeamRepository> = DoubleCheck.provider(ServiceFactory<TeamRepository>(this, 22))
	val rankingService: Provider<RankingService> = DoubleCheck.provider(ServiceFactory<RankingService>(this, 25))
	val loginService: Provider<LoginService> = DoubleCheck.provider(ServiceFactory<LoginService>(this, 26))
	val dataRepository: Provider<DataRepository> = DoubleCheck.provider(ServiceFactory<DataRepository>(this, 17))
	val profileRepository: Provider<ProfileRepository> = DoubleCheck.provider(ServiceFactory<ProfileRepository>(this, 27))
	val friendService: Provider<FriendService> = DoubleCheck.provider(ServiceFactory<FriendService>(this, 29))
	val friendDao: Provider<FriendDao> = DoubleCheck.provider(ServiceFactory<FriendDao>(this, 30))
	val trainerRepository: Provider<TrainerRepository> = DoubleCheck.provider(ServiceFactory<TrainerRepository>(this, 28))
	val battleRepository: Provider<BattleRepository> = DoubleCheck.provider(ServiceFactory<BattleRepository>(this, 31))
	val listViewModelFactory: Provider<ListHolder<HomeItem>> = DoubleCheck.provider(ServiceFactory<ListHolder<HomeItem>>(this, 32))
	val typeDao: Provider<TypeDao> = DoubleCheck.provider(ServiceFactory<TypeDao>(this, 34))
	val gameService: Provider<GameService> = DoubleCheck.provider(ServiceFactory<GameService>(this, 35))
	val evolutionDao: Provider<EvolutionDao> = DoubleCheck.provider(ServiceFactory<EvolutionDao>(this, 36))
	val abilityDao: Provider<AbilityDao> = DoubleCheck.provider(ServiceFactory<AbilityDao>(this, 37))
	val pokedexRepository: Provider<PokedexRepository> = DoubleCheck.provider(ServiceFactory<PokedexRepository>(this, 33))
	val eggDao: Provider<EggDao> = DoubleCheck.provider(ServiceFactory<EggDao>(this, 38))
	val orderPageDao: Provider<OrderPageDao> = DoubleCheck.provider(ServiceFactory<OrderPageDao>(this, 39))
	val rewardRepository: Provider<RewardRepository> = DoubleCheck.provider(ServiceFactory<RewardRepository>(this, 40))
}
