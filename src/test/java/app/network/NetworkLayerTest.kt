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
import com.caltavik.android.beans.request.UsernameLoginRequest
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import com.f2prateek.rx.preferences2.RxSharedPreferences
import login.LoginApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.StubServer
import java.lang.reflect.Proxy

/** The REST client as the program's DI builds it (NetworkModule, NetworkModule2), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val logged = mutableListOf<Map<String, String>>()

    /** No learner is signed in yet: the account store is empty. */
    private val noAccount = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LearnerRepository::class.java)) { _, m, _ ->
        if (m.name == "getLearnerAccount") null else throw UnsupportedOperationException(m.name)
    } as LearnerRepository

    private fun authApi(): app.api.AuthApi {
        val networkModule2 = NetworkModule2()
        val gson = networkModule2.provideGson()
        val monitor = EntityVersionedDao(context)
        val datadog = DatadogLogs().apply {
            setLogger(object : DatadogLogger {
                override fun init() {}
                override fun log(message: String, throwable: Throwable?, attributes: Map<String, String>) { logged += attributes }
                override fun logAtLevel(level: Int, message: String, throwable: Throwable?, attributes: Map<String, String>) {}
            })
        }
        val loginApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginApi::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as LoginApi
        val auth: AuthInterceptor = SessionFactory.newInstance(noAccount, loginApi, TokenValidator(), gson,
            TokenRefresher(noAccount, loginApi, TokenValidator()))
        val client = NetworkModule().provideOkHttpClient(
            networkModule2.bindTokenAuthInterceptor(auth),
            OfflineInterceptor(monitor, gson),
            MultiRegionInterceptor(MultiRegionSupportHelper(RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)))),
            AppDownInterceptor(AppLevelErrorHandler()),
            ApiErrorLogInterceptor(monitor, gson, datadog),
        )
        return networkModule2.provideLoginApi(NetworkModule().provideRetrofit(gson, client))
    }

    private fun login(api: app.api.AuthApi, password: String) = api.loginWithUsername(
        "https://learning-portal.example/mapi/v24/login",
        UsernameLoginRequest("lee@learning-portal.example", password, "d-1", "Android", "3.3.0"),
    )

    @Test
    fun loginOnTheCompanyHostChecksThePassword() {
        val api = authApi()
        val response = login(api, "learn-2024").blockingGet()
        assertEquals("u-lee", response.learnerAccount.learnerId)
        assertTrue(response.learnerAccount.authParams.accessToken.isNotEmpty())

        val error = runCatching { login(api, "wrong").blockingGet() }.exceptionOrNull() as HttpException
        val body = ErrorMapper(NetworkModule2().provideGson()).toErrorResponse(error)
        assertEquals(ErrorCodes.INCORRECT_EMAIL_PASSWORD, body.errorCode)
        assertEquals("Incorrect email or password", body.errorMessage)
        // The failed call is logged to Datadog as an error the app expects.
        assertEquals("EXPECTED", logged.single()["error_type"])
    }

    @Test
    fun offlineCallsStopBeforeTheNetworkWithNoInternet() {
        @Suppress("DEPRECATION")
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val error = runCatching { login(authApi(), "learn-2024").blockingGet() }.exceptionOrNull() as HttpException
        val body = ErrorMapper(NetworkModule2().provideGson()).toErrorResponse(error)
        assertEquals(523, error.code())
        assertEquals(ErrorCodes.NO_INTERNET, body.errorCode)
    }
}
