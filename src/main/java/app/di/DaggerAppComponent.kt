package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.AuthInterceptor
import app.api.DataStateFactory
import app.api.ImageLoader
import app.api.SessionFactory
import app.api.ViewStateFactory
import app.content.sync.EmbeddedLoFetchScheduler
import app.deeplink.branch.BranchDeeplinkHandler
import app.deeplink.branch.BranchLinkStore
import app.deeplink.branch.DetailsFactory
import app.deeplink.branch.RepositoryFactory
import app.di.base.LearnerRepository
import app.di.base.ServiceDependencyFactory
import app.di.base.SessionDependencyFactory
import app.di.viewmodel.GoogleLoginManager
import app.di.viewmodel.LogoutManager
import app.di.viewmodel.SingletonFactory
import app.di.viewmodel.RepositoryFactory as LogoutManagerFactory
import app.di2.AccountManagerProvider
import app.di2.AccountModule
import app.di2.AppModule
import app.di2.ConnectivityFactory
import app.di2.CoreServiceFactory
import app.di2.DatabaseDaoModule
import app.di2.DatabaseFactory
import app.di2.DeeplinkUrlBuilderProvider
import app.di2.GsonFactory
import app.di2.MediaDaoProvider
import app.di2.ProgressDaoFactory
import app.di2.ReportDaoFactory
import app.di2.ResultDaoFactory
import app.di2.UserDaoFactory
import app.di2.CourseDaoFactory
import app.di2.AssetModelFactory
import app.di2.MediaRepositoryProvider
import app.di2.SyncEngineFactory
import app.di2.SyncApiFactory
import app.di2.DatadogLogsProvider
import app.di2.HttpClientWithAuthFactory
import app.di2.NetworkModule
import app.di2.NetworkModule2
import app.di2.RetrofitFactory
import app.di2.PreferenceStoreFactory
import app.di2.SharedPreferencesFactory
import app.di2.StaticRepositoryProvider
import app.di2.StorageModule
import app.error.state.DeeplinkUrlBuilder
import app.auth.TokenAuthInterceptor
import app.executor.SingleThreadDispatchers
import app.network.ApiErrorLogInterceptor
import app.network.AppDownInterceptor
import app.network.AppLevelErrorHandler
import app.network.EntityVersionedDao
import app.network.MultiRegionInterceptor
import app.network.OfflineInterceptor
import app.injector.SplashActivityInjector
import app.receivers.NetworkChangeReceiverFactory
import app.remoteconfig.RemoteConfigHelper
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import app.notification.DeeplinkNotifier
import app.content.view.LanguageHolder
import app.sync.di.SyncServiceFactory
import app.util2.DeviceIdProvider
import video.quality.DefaultSettings
import app.session.FelixConfigProviderImpl
import app.session.FelixSdkManager
import app.session.TokenRefresher
import app.util.UserAgentProviderImpl
import app.util.ContentDownloadHelper
import account.AccountProviderFactory
import account.UserAccountManager
import com.caltavik.android.MTApplication
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import com.caltavik.android.modules.webview.WebviewScriptProvider
import com.caltavik.android.splash.SplashActivity
import com.caltavik.android.splash.SplashViewModel
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import deeplink.BranchDeepLinkResolver
import deeplink.DeeplinkNavigator
import deeplink.SplashActivityMembersInjector
import deeplink.SplashDataFactory
import deeplink.SplashViewModelFactory
import downloader.MTDownloader
import fragment.di.ViewModelMapFactory
import ie.AppHelper
import javax.inject.Provider
import kp.BranchObjectInitializer
import kp.Initializers
import login.LoginApi
import login.LoginApiImpl
import login.LoginRepository
import login.LoginRepositoryImpl
import notification.factory.DeviceRootChecker
import notification.factory.NotificationHelperFactory
import notification.factory.NotificationManagerFactory
import notification.factory.PlayIntegrityVerifier
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The component Dagger would generate from AppComponent and the modules in app/di2, written by
 * hand: each binding calls the tree's own factory (its newInstance or provide method) or, where
 * the tree has none, the class's constructor. @Singleton bindings are held in DoubleCheck.
 * Activities are injected through the DispatchingAndroidInjector built from the tree's
 * AndroidInjector factories (app/injector) and members injectors.
 */
class DaggerAppComponent private constructor(private val application: Application) : AppComponent {

    private val storageModule = StorageModule()
    private val databaseDaoModule = DatabaseDaoModule()
    private val networkModule = NetworkModule()
    private val networkModule2 = NetworkModule2()
    private val accountModule = AccountModule()

    private val applicationProvider = Provider<Application> { application }

    // @ApplicationContext
    private val contextProvider = Provider<Context> { application }

    // @Named("feedback_prefs")
    private val feedbackPreferencesProvider = Provider<SharedPreferences> {
        SharedPreferencesFactory.provideSharedPreferences(storageModule, applicationProvider.get())
    }

    private val rxSharedPreferencesProvider = Provider<RxSharedPreferences> {
        PreferenceStoreFactory.providePreferenceStore(storageModule, feedbackPreferencesProvider.get())
    }

    // One database for the process: Room's invalidation tracker only sees writes made through the
    // same instance, and every DAO must observe the others' writes.
    private val databaseProvider: Provider<MTDatabase> = DoubleCheck.provider(Provider<MTDatabase> {
        DatabaseFactory.provideDatabase(storageModule, applicationProvider.get())
    })

    private val gsonProvider = Provider<Gson> { GsonFactory.provideGson(networkModule2) }

    // The REST client. LoginApi -> AuthApi -> Retrofit -> OkHttp -> AuthInterceptor(LoginApi) is a
    // cycle: the client holds the interceptor through a Provider, as Dagger does with Lazy, and the
    // interceptor is made at the first request.
    private val tokenValidatorProvider = Provider { DataStateFactory.newInstance() }

    private val tokenRefresherProvider: Provider<TokenRefresher> = DoubleCheck.provider(Provider<TokenRefresher> {
        TokenRefresher(learnerRepositoryProvider.get(), loginApiProvider.get(), tokenValidatorProvider.get())
    })

    private val authInterceptorProvider: Provider<AuthInterceptor> = DoubleCheck.provider(Provider<AuthInterceptor> {
        SessionFactory.newInstance(
            learnerRepositoryProvider.get(),
            loginApiProvider.get(),
            tokenValidatorProvider.get(),
            gsonProvider.get(),
            tokenRefresherProvider.get()
        )
    })

    private val tokenAuthInterceptorProvider = Provider<TokenAuthInterceptor> {
        object : TokenAuthInterceptor {
            override fun intercept(chain: Interceptor.Chain) = authInterceptorProvider.get().intercept(chain)
        }
    }

    private val networkMonitorProvider = Provider { EntityVersionedDao(contextProvider.get()) }

    private val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(Provider<OkHttpClient> {
        HttpClientWithAuthFactory.provideOkHttpClient(
            networkModule,
            tokenAuthInterceptorProvider.get(),
            OfflineInterceptor(networkMonitorProvider.get(), gsonProvider.get()),
            MultiRegionInterceptor(multiRegionSupportHelperProvider.get()),
            AppDownInterceptor(AppLevelErrorHandler()),
            ApiErrorLogInterceptor(networkMonitorProvider.get(), gsonProvider.get(), DatadogLogsProvider.provideDatadogLogs())
        )
    })

    private val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(Provider<Retrofit> {
        RetrofitFactory.provideRetrofit(networkModule, gsonProvider.get(), okHttpClientProvider.get())
    })

    private val userAgentProvider = Provider { UserAgentProviderImpl() }

    // FelixConfigProviderImpl's AuthenticationHelper is the token refresher (AuthInterceptor names it so).
    private val authenticationHelperProvider = tokenRefresherProvider

    private val companySettingSerializerProvider = Provider { CompanySettingSerializer(gsonProvider.get()) }

    private val learnerRepositoryProvider = Provider<LearnerRepository> {
        SessionDependencyFactory.newInstance(
            UserDaoFactory.provideUserDao(databaseDaoModule, databaseProvider.get()),
            CourseDaoFactory.provideCourseDao(databaseDaoModule, databaseProvider.get())
        )
    }

    // The session state (learner, company settings, readiness) is shared by every screen.
    private val appSessionStoreProvider: Provider<AppSessionStore> = DoubleCheck.provider(Provider<AppSessionStore> {
        AppSessionStore(
            rxSharedPreferencesProvider.get(),
            feedbackPreferencesProvider.get(),
            companySettingSerializerProvider.get(),
            learnerRepositoryProvider.get()
        )
    })

    private val imageLoaderProvider: Provider<ImageLoader> = DoubleCheck.provider(Provider<ImageLoader> {
        ViewStateFactory.newInstance()
    })

    private val remoteConfigHelperProvider = Provider<RemoteConfigHelper> {
        ConnectivityFactory.provideConnectivity(networkModule2)
    }

    private val deeplinkUrlBuilderProvider = Provider<DeeplinkUrlBuilder> {
        DeeplinkUrlBuilderProvider.provideDeeplinkUrlBuilder()
    }

    private val branchLinkStoreProvider = Provider<BranchLinkStore> {
        RepositoryFactory.newInstance(rxSharedPreferencesProvider.get(), gsonProvider.get())
    }

    private val branchDeeplinkHandlerProvider = Provider<BranchDeeplinkHandler> {
        DetailsFactory.newInstance(
            rxSharedPreferencesProvider.get(),
            gsonProvider.get(),
            appSessionStoreProvider.get(),
            branchLinkStoreProvider.get(),
            deeplinkUrlBuilderProvider.get()
        )
    }

    private val felixConfigProviderProvider = Provider<FelixConfigProviderImpl> {
        FelixConfigProviderImpl(
            appSessionStoreProvider.get(),
            rxSharedPreferencesProvider.get(),
            userAgentProvider.get(),
            authenticationHelperProvider.get(),
            ServiceDependencyFactory.newInstance(learnerRepositoryProvider.get()),
            deviceIdProvider.get()
        )
    }

    private val felixSdkManagerProvider: Provider<FelixSdkManager> = DoubleCheck.provider(Provider<FelixSdkManager> {
        FelixSdkManager(contextProvider.get(), felixConfigProviderProvider.get())
    })

    private val singleThreadDispatchersProvider = Provider<SingleThreadDispatchers> {
        StaticRepositoryProvider.provideStaticRepository()
    }

    // @Singleton @Named("downloader") in AppModule; MTApplication injects it unqualified.
    private val mtDownloaderProvider: Provider<MTDownloader> = DoubleCheck.provider(Provider<MTDownloader> {
        CoreServiceFactory.provideCoreService(
            contextProvider.get(),
            databaseProvider.get(),
            contentDownloadHelperProvider.get(),
            embeddedLoFetchSchedulerProvider.get(),
            singleThreadDispatchersProvider.get()
        )
    })

    private val multiRegionSupportHelperProvider = Provider<MultiRegionSupportHelper> {
        WebviewScriptProvider.newInstance(rxSharedPreferencesProvider.get())
    }

    private val networkChangeReceiverProvider = Provider<NetworkChangeReceiver> {
        NetworkChangeReceiverFactory.newInstance(contextProvider.get())
    }

    // No start-up task is contributed into the set yet.
    private val initializersProvider = Provider { Initializers(emptySet()) }

    private val branchObjectInitializerProvider = Provider { BranchObjectInitializer() }

    private val appHelperProvider = Provider { AppHelper() }

    private val fragmentFactoryProvider = Provider<FragmentFactory> { FragmentFactory() }

    // Splash

    private val deviceRootCheckerProvider = Provider<DeviceRootChecker> {
        NotificationManagerFactory.newInstance(
            contextProvider.get(),
            rxSharedPreferencesProvider.get(),
            playIntegrityVerifierProvider.get(),
            remoteConfigHelperProvider.get()
        )
    }

    private val playIntegrityVerifierProvider = Provider<PlayIntegrityVerifier> {
        NotificationHelperFactory.newInstance(contextProvider.get(), rxSharedPreferencesProvider.get())
    }

    // The site, login and company-settings calls: the stored settings first, then the server.
    private val loginApiProvider = Provider<LoginApi> {
        LoginRepository(
            LoginApiImpl(rxSharedPreferencesProvider.get(), companySettingSerializerProvider.get(), appSessionStoreProvider.get()),
            LoginRepositoryImpl(
                SyncApiFactory.provideSyncApi(networkModule2, retrofitProvider.get()),
                deviceIdProvider.get(),
                rxSharedPreferencesProvider.get(),
                companySettingSerializerProvider.get(),
                appSessionStoreProvider.get(),
                gsonProvider.get()
            ),
            learnerRepositoryProvider.get()
        )
    }

    private val userAccountManagerProvider = Provider<UserAccountManager> {
        AccountProviderFactory.provideFactory(
            contextProvider.get(),
            AccountManagerProvider.provideAccountManager(accountModule, contextProvider.get())
        )
    }

    private val googleLoginManagerProvider = Provider<GoogleLoginManager> { SingletonFactory.newInstance() }

    private val branchDeepLinkResolverProvider = SplashDataFactory.create(
        branchDeeplinkHandlerProvider,
        rxSharedPreferencesProvider,
        appSessionStoreProvider
    )

    private val deviceIdProvider = Provider { DeviceIdProvider(contextProvider.get()) }

    private val directoryPrefsProvider = Provider { DirectoryPrefs(rxSharedPreferencesProvider.get()) }

    private val deeplinkNotifierProvider = Provider {
        DeeplinkNotifier(deeplinkUrlBuilderProvider.get(), contextProvider.get(), notificationHandlerProvider.get())
    }

    private val contentDownloadHelperProvider = Provider<ContentDownloadHelper> {
        ContentDownloadHelper(
            welbeTraApiProvider.get(),
            DefaultSettings(),
            contextProvider.get(),
            MediaRepositoryProvider.provideMediaRepository(),
            AssetModelFactory.provideAssetModel(),
            deeplinkNotifierProvider.get(),
            directoryPrefsProvider.get()
        )
    }

    private val embeddedLoFetchSchedulerProvider = Provider<EmbeddedLoFetchScheduler> {
        EmbeddedLoFetchScheduler(
            SyncEngineFactory.provideSyncEngine(
                networkModule2,
                SyncServiceFactory.createSyncService(AppModule.provideEventBus())
            ),
            MediaDaoProvider.provideRepository(databaseDaoModule, databaseProvider.get()),
            ResultDaoFactory.provideResultDao(databaseDaoModule, databaseProvider.get())
        )
    }

    private val assessmentManagerClientProvider = Provider<AssessmentManagerClient> {
        AssessmentManagerClient(
            contextProvider.get(),
            ProgressDaoFactory.provideProgressDao(databaseDaoModule, databaseProvider.get()),
            ReportDaoFactory.provideReportDao(databaseDaoModule, databaseProvider.get())
        )
    }

    private val logoutManagerProvider = Provider<LogoutManager> {
        LogoutManagerFactory.newInstance(
            profileRepositoryProvider.get(),
            notificationDeregistrarProvider.get(),
            branchLinkStoreProvider.get(),
            databaseProvider.get(),
            rxSharedPreferencesProvider.get(),
            userAccountManagerProvider.get(),
            appSessionStoreProvider.get(),
            gsonProvider.get(),
            LanguageHolder(),
            cancelApiCallsHelperProvider.get(),
            contextProvider.get(),
            felixSdkManagerProvider.get(),
            syncManagerProvider.get()
        )
    }

    private val splashViewModelProvider = SplashViewModelFactory.create(
        deviceRootCheckerProvider,
        appSessionStoreProvider,
        branchDeeplinkHandlerProvider,
        rxSharedPreferencesProvider,
        loginApiProvider,
        learnerRepositoryProvider,
        logoutManagerProvider,
        remoteConfigHelperProvider,
        userAccountManagerProvider,
        branchDeepLinkResolverProvider,
        googleLoginManagerProvider,
        assessmentManagerClientProvider,
        felixSdkManagerProvider
    )

    private val viewModelMapProvider = Provider<Map<Class<out ViewModel>, Provider<ViewModel>>> {
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            SplashViewModel::class.java to Provider<ViewModel> { splashViewModelProvider.get() }
        )
    }

    private val viewModelFactoryProvider = Provider<ViewModelProvider.Factory> {
        ViewModelMapFactory.newInstance(viewModelMapProvider.get())
    }

    private val deeplinkNavigatorProvider = Provider<DeeplinkNavigator> {
        DeeplinkNavigator(
            rxSharedPreferencesProvider.get(),
            gsonProvider.get(),
            branchDeeplinkHandlerProvider.get(),
            deeplinkUrlBuilderProvider.get(),
            appSessionStoreProvider.get()
        )
    }

    // Activities, fragments, services and receivers that dagger-android injects

    private val splashActivityInjectorFactoryProvider =
        Provider<AndroidInjector.Factory<*>> { SplashActivityInjectorFactory() }

    private val dispatchingAndroidInjectorProvider = Provider<DispatchingAndroidInjector<Any>> {
        DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SplashActivity::class.java to splashActivityInjectorFactoryProvider
            ),
            emptyMap()
        )
    }

    override fun inject(app: MTApplication) {
        app.userContext = appSessionStoreProvider.get()
        app.appHelper = appHelperProvider.get()
        app.glideImageLoader = imageLoaderProvider.get()
        app.felixSdkHelper = felixSdkManagerProvider.get()
        app.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get()
        app.mtDownloader = mtDownloaderProvider.get()
        app.multiRegionSupportHelper = multiRegionSupportHelperProvider.get()
        app.initializers = initializersProvider.get()
        app.branchObjectInitializer = branchObjectInitializerProvider.get()
        app.networkChangeReceiver = networkChangeReceiverProvider.get()
    }

    private inner class SplashActivityInjectorFactory : SplashActivityInjector.Factory {
        override fun create(instance: SplashActivity): AndroidInjector<SplashActivity> =
            SplashActivityInjectorImpl()
    }

    private inner class SplashActivityInjectorImpl : SplashActivityInjector {
        override fun inject(instance: SplashActivity) {
            // BaseActivity's fields; the tree has no members injector for them.
            instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get()
            instance.fragmentFactory = fragmentFactoryProvider.get()
            SplashActivityMembersInjector.injectNavigationProvider(instance, deeplinkNavigatorProvider.get())
            SplashActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get())
            SplashActivityMembersInjector.injectDataProvider(instance, branchDeeplinkHandlerProvider.get())
        }
    }

    private class Builder : AppComponent.Builder {
        private var application: Application? = null

        override fun application(application: Application): AppComponent.Builder {
            this.application = application
            return this
        }

        override fun build(): AppComponent =
            DaggerAppComponent(checkNotNull(application) { "application must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): AppComponent.Builder = Builder()
    }
}
