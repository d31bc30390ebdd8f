/*
 * Builds the app's Retrofit client from NetworkModule and NetworkModule2 with the real auth,
 * offline, region, app-down and error-log interceptors, and points it at StubServer, which starts
 * once for the class. Account storage and LoginApi are dynamic proxies that answer only the
 * methods a test needs, so any other call throws. The three tests cover a good and a bad login,
 * the refresh and retry that follow a rejected token, and a call stopped for lack of a network.
 * Error bodies are read back through ErrorMapper, and the test collects the attributes of each
 * error log.
 */
package app.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import app.api.AuthInterceptor
import app.api.SessionFactory
import app.api.TokenValidator
import app.di.base.LearnerRepository
import app.di2.NetworkModule
import app.di2.NetworkModule2
import app.logging.DatadogLogger
import app.logging.DatadogLogs
import app.session.TokenRefresher
import app.util2.ErrorMapper
import com.caltavik.android.beans.request.RefreshTokenRequest
import com.caltavik.android.beans.request.UsernameLoginRequest
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import com.f2prateek.rx.preferences2.RxSharedPreferences
import login.LoginApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.server.StubServer
import java.lang.reflect.Proxy

/** The REST client as the program's DI builds it (NetworkModule, NetworkModule2), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {

    companion object {
        /**
         * JUnit requires a static method here, hence the companion and JvmStatic; the server then
         * serves all three tests.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty log.
     */
    private val logged = mutableListOf<Map<String, String>>()

    /** No learner is signed in yet: the account store is empty. */
    private val noAccount = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LearnerRepository::class.java)) { _, m, _ ->
        if (m.name == "getLearnerAccount") null else throw UnsupportedOperationException(m.name)
    } as LearnerRepository

    /**
     * Every call throws, so a client built with it cannot refresh a token without failing.
     */
    private val noLogin = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginApi::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as LoginApi

    /**
     * The client has no stored account and a LoginApi that refuses every call.
     */
    private fun authApi(): app.api.AuthApi = NetworkModule2().provideLoginApi(retrofit(noAccount, noLogin))

    /** The authenticated REST client of NetworkModule, with the interceptors the program hands it. */
    private fun retrofit(accounts: LearnerRepository, loginApi: LoginApi): Retrofit {
        val networkModule2 = NetworkModule2()
        val gson = networkModule2.provideGson()
        val monitor = NetworkMonitor(context)
        // Records the attributes of every log call and ignores logAtLevel, which the login test
        // relies on to see exactly one entry.
        val datadog = DatadogLogs().apply {
            setLogger(object : DatadogLogger {
                override fun init() {}
                override fun log(message: String, throwable: Throwable?, attributes: Map<String, String>) { logged += attributes }
                override fun logAtLevel(level: Int, message: String, throwable: Throwable?, attributes: Map<String, String>) {}
            })
        }
        // The interceptor and its TokenRefresher share the accounts and loginApi, so a refreshed
        // token is saved where the next request reads it.
        val auth: AuthInterceptor = SessionFactory.newInstance(accounts, loginApi, TokenValidator(), gson,
            TokenRefresher(accounts, loginApi, TokenValidator()))
        // One NetworkMonitor serves both the offline and the error-log interceptors, so both see
        // the same connectivity.
        val client = NetworkModule().provideOkHttpClient(
            networkModule2.bindTokenAuthInterceptor(auth),
            OfflineInterceptor(monitor, gson),
            MultiRegionInterceptor(MultiRegionSupportHelper(RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)))),
            AppDownInterceptor(AppLevelErrorHandler()),
            ApiErrorLogInterceptor(monitor, gson, datadog),
        )
        return NetworkModule().provideRetrofit(gson, client)
    }

    /**
     * The full login URL is passed with each call; the device id and platform come with the
     * request body.
     */
    private fun login(api: app.api.AuthApi, password: String) = api.loginWithUsername(
        "https://learning-portal.example/mapi/v24/login",
        UsernameLoginRequest("lee@learning-portal.example", password, "d-1", "Android", "3.3.0"),
    )

    @Test
    fun loginOnTheCompanyHostChecksThePassword() {
        val api = authApi()
        // The correct password returns the learner u-lee with a non-empty access token.
        val response = login(api, "learn-2024").blockingGet()
        assertEquals("u-lee", response.learnerAccount.learnerId)
        assertTrue(response.learnerAccount.authParams.accessToken.isNotEmpty())

        // A wrong password surfaces as an HttpException, whose error body ErrorMapper turns into
        // an error code and a message.
        val error = runCatching { login(api, "wrong").blockingGet() }.exceptionOrNull() as HttpException
        val body = ErrorMapper(NetworkModule2().provideGson()).toErrorResponse(error)
        assertEquals(ErrorCodes.INCORRECT_EMAIL_PASSWORD, body.errorCode)
        assertEquals("Incorrect email or password", body.errorMessage)
        // The failed call is logged to Datadog as an error the app expects.
        assertEquals("EXPECTED", logged.single()["error_type"])
    }

    @Test
    fun aRejectedAccessTokenIsRefreshedAndTheCallRetried() {
        // A real login yields a valid refresh token; the stored copy carries the access token
        // "stale", so the server rejects the first call.
        val signedIn = login(authApi(), "learn-2024").blockingGet().learnerAccount
        var stored: LearnerAccount = signedIn.copy(authParams = signedIn.authParams.copy(accessToken = "stale"))
        // getLearnerAccount always returns the current stored value, and updateAuthParams replaces
        // it, so the test sees whatever the refresh saved.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LearnerRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getLearnerAccount" -> stored
                "updateAuthParams" -> { stored = stored.copy(authParams = args[0] as AuthParams); null }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as LearnerRepository
        // The loginApi proxy calls api, and api is built from a client that holds loginApi, so api
        // is assigned afterwards and is set before any request is made.
        lateinit var api: app.api.AuthApi
        // The refresh the login repository makes: POST refresh_tokens on the company host.
        val loginApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginApi::class.java)) { _, m, args ->
            when (m.name) {
                "getCompanySetting" -> CompanySetting(url = "learning-portal.example")
                "getAuthParams" -> api.refreshToken("https://${args[2]}/mapi/v24/refresh_tokens",
                    RefreshTokenRequest(args[0] as String, args[1] as String, stored.authParams.deviceId)).execute().body()!!.authParams
                else -> throw UnsupportedOperationException(m.name)
            }
        } as LoginApi
        val retrofit = retrofit(accounts, loginApi)
        api = NetworkModule2().provideLoginApi(retrofit)

        // The call goes out with "stale", is rejected, and completes only after the token is
        // refreshed and the call retried.
        NetworkModule2().provideProfileApi(retrofit).getProfile("https://learning-portal.example/mapi/v24/fetch_learner").blockingFirst()
        assertNotEquals("stale", stored.authParams.accessToken)
        // Both tokens changed: the access token was replaced and a new refresh token issued.
        assertNotEquals(signedIn.authParams.refreshToken, stored.authParams.refreshToken)
    }

    @Test
    fun offlineCallsStopBeforeTheNetworkWithNoInternet() {
        // With no active network the monitor reports no connection.
        @Suppress("DEPRECATION")
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val error = runCatching { login(authApi(), "learn-2024").blockingGet() }.exceptionOrNull() as HttpException
        val body = ErrorMapper(NetworkModule2().provideGson()).toErrorResponse(error)
        // The test expects status 523 carrying NO_INTERNET.
        assertEquals(523, error.code())
        assertEquals(ErrorCodes.NO_INTERNET, body.errorCode)
    }
}
