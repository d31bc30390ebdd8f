/*
 * Builds the injectable network layer: the Retrofit service interfaces, the Gson configuration,
 * and two interface-to-implementation bindings. Each API provider turns the injected Retrofit into
 * a proxy for one interface, so all services use that Retrofit's base URL, client and converters.
 * No provider is scoped, so every injection yields a fresh proxy, Gson or RemoteConfigHelper. The
 * two bind methods only upcast the injected instance: consumers of EntityFetchApi get a
 * FetchEventDispatcher, and consumers of TokenAuthInterceptor get an AuthInterceptor.
 */
package app.di2

import app.api.AuthInterceptor
import app.api.ESignApi
import app.api.IltApi
import app.api.LeaderboardApi
import app.api.AuthApi
import app.api.NotificationApi
import app.api.ProfileApi
import app.api.MediaUploadApi
import app.auth.TokenAuthInterceptor
import app.network.ErrorResponseTypeAdapter
import app.remoteconfig.RemoteConfigHelper
import app.sync.di.EntityFetchApi
import app.sync.fetch.SyncApi
import app.util2.ExposeExclusionStrategy
import coaching.network.CoachingApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.caltavik.android.beans.request.Request
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.core.sync.FetchEventDispatcher
import com.caltavik.android.database.entities.content.course.StopCSS
import com.caltavik.android.database.entities.content.course.StopCssDeserializer
import com.caltavik.android.datasource.adapter.InterfaceSerializer
import com.caltavik.android.utils.adapter.LoginResponseTypeAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

/**
 * Module providing various network instances.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class NetworkModule2 {

    /**
     * retrofit.create returns a dynamic proxy for the interface. Calls on it become HTTP requests
     * using the client and converters the injected Retrofit was built with.
     */
    @Provides
    fun provideCoachingMissionApi(retrofit: Retrofit): CoachingApi {
        return retrofit.create(CoachingApi::class.java)
    }

    @Provides
    fun provideESignApi(retrofit: Retrofit): ESignApi {
        return retrofit.create(ESignApi::class.java)
    }

    /**
     * The method name says Entity, but the binding is for IltApi.
     */
    @Provides
    fun provideEntityApi(retrofit: Retrofit): IltApi  {
        return retrofit.create(IltApi::class.java)
    }

    /**
     * The method name says Gson converter, but it supplies a RemoteConfigHelper built with its
     * no-argument constructor.
     */
    @Provides
    fun provideGsonConverter(): RemoteConfigHelper {
        return RemoteConfigHelper()
    }

    @Provides
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Lenient mode lets the parser accept JSON that strict parsing rejects, such as unquoted
        // names or single-quoted strings.
        gsonBuilder.setLenient()
        // registerTypeAdapter matches these four types exactly, not their subclasses.
        gsonBuilder.registerTypeAdapter(ErrorResponse::class.java, ErrorResponseTypeAdapter())
        gsonBuilder.registerTypeAdapter(LoginResponse::class.java, LoginResponseTypeAdapter())
        gsonBuilder.registerTypeAdapter(StopCSS::class.java, StopCssDeserializer())
        gsonBuilder.registerTypeAdapter(Request::class.java, InterfaceSerializer<Request>())
        // The exclusion strategy applies only when writing JSON; reading JSON is unaffected by it.
        gsonBuilder.addSerializationExclusionStrategy(ExposeExclusionStrategy())
        return gsonBuilder.create()
    }

    @Provides
    fun provideLeaderboardApi(retrofit: Retrofit): LeaderboardApi {
        return retrofit.create(LeaderboardApi::class.java)
    }

    @Provides
    fun provideLoginApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @Provides
    fun provideNotificationApi(retrofit: Retrofit): NotificationApi {
        return retrofit.create(NotificationApi::class.java)
    }

    @Provides
    fun provideProfileApi(retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    @Provides
    fun provideSyncApi(retrofit: Retrofit): SyncApi {
        return retrofit.create(SyncApi::class.java)
    }

    @Provides
    fun provideUploadApi(retrofit: Retrofit): MediaUploadApi {
        return retrofit.create(MediaUploadApi::class.java)
    }

    @Provides
    fun bindSyncDataFetcher(syncDataFetcher: FetchEventDispatcher): EntityFetchApi {
        return syncDataFetcher
    }

    /**
     * Anything injecting TokenAuthInterceptor receives the AuthInterceptor instance.
     */
    @Provides
    fun bindTokenAuthInterceptor(tokenAuthInterceptor: AuthInterceptor): TokenAuthInterceptor {
        return tokenAuthInterceptor
    }
}
