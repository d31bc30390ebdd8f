package com.caltavik.android.login

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.di.base.LearnerRepositoryImpl
import app.di2.NetworkModule
import app.di2.NetworkModule2
import app.entity2.LearnerAccountDaoImpl
import app.entity2.LearnerProfileDaoImpl
import app.error.state.ErrorMessage
import app.error.state.IncorrectUsernameOrPassword
import app.error.state.LoginFailed
import app.sso.SsoViewModelFactory
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.login.toLoginError
import com.caltavik.android.login.sso.LoginSSOVerificationFragmentViewModelFactory
import app.esign.data.ESignRemoteRepository
import app.login.di.AccountPasswordViewModelFactory
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.util2.DeviceIdProvider
import com.caltavik.android.login.password.AccountPasswordFragmentViewModel
import com.caltavik.android.login.password.AccountPasswordFragmentViewModelFactory
import com.caltavik.android.login.password.LoginState
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.internal.InstanceFactory
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import login.LoginApi
import login.LoginApiImpl
import login.LoginRepository
import login.LoginRepositoryImpl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The login jobs against the stand-in server, with the LoginApi, AppSessionStore and view models
 * built as the app's modules and factories build them. The learner tables stand in a database of
 * their own (MTDatabase is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginJobsTest {

    class LearnerDatabase : RoomDatabase() {
        val learnerAccountDao by lazy { LearnerAccountDaoImpl(this) }
        val learnerProfileDao by lazy { LearnerProfileDaoImpl(this) }

        override fun createInvalidationTracker() = InvalidationTracker(this, "learner_account", "learner_profile")

        override fun clearAllTables() = performClear(false, "learner_account", "learner_profile")

        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            val delegate = object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS learner_account (learnerId TEXT NOT NULL, roles TEXT NOT NULL, username TEXT, email TEXT, companyScore INTEGER NOT NULL, kScore INTEGER NOT NULL, managers TEXT NOT NULL, permissions TEXT NOT NULL, company TEXT NOT NULL, deviceId TEXT NOT NULL, accessToken TEXT NOT NULL, accessTokenExpiry INTEGER NOT NULL, refreshToken TEXT NOT NULL, refreshTokenExpiry INTEGER NOT NULL, deviceVersion TEXT NOT NULL, appVersion TEXT NOT NULL, sessionKey TEXT NOT NULL, timestamp INTEGER NOT NULL, current TEXT NOT NULL, prev TEXT NOT NULL, PRIMARY KEY(learnerId))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `learner_profile` (`learnerId` TEXT NOT NULL, `name` TEXT, `profilePic` TEXT, `profileFields` TEXT NOT NULL, `certifications` TEXT NOT NULL DEFAULT '[]', `managerFields` TEXT NOT NULL DEFAULT '[]', `dashboardPageSettings` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`learnerId`))")
                }
                override fun dropAllTables(db: SupportSQLiteDatabase) {}
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            val callback = RoomOpenHelper(config, delegate, "learner_test")
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    private val site = "learning-portal.example"
    private lateinit var db: LearnerDatabase
    private lateinit var session: AppSessionStore
    private lateinit var loginApi: LoginApi
    private lateinit var eSign: ESignRemoteRepository

    @Before
    fun setUp() {
        // The view models subscribe to their actions on io; a tap comes after that, a test's call
        // right away, so io runs in place here.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "d-login-test")
        val prefs = context.getSharedPreferences("login-test", Context.MODE_PRIVATE)
        val rxPrefs = RxSharedPreferences.create(prefs)
        val network2 = NetworkModule2()
        val gson = network2.provideGson()
        val retrofit = NetworkModule().provideRetrofit(gson, OkHttpClient())
        val serializer = CompanySettingSerializer(gson)
        db = Room.inMemoryDatabaseBuilder(context) { LearnerDatabase() }
            .allowMainThreadQueries().build()
        val learners = LearnerRepositoryImpl(db.learnerAccountDao, db.learnerProfileDao)
        session = AppSessionStore(rxPrefs, prefs, serializer, learners)
        loginApi = LoginRepository(
            LoginApiImpl(rxPrefs, serializer, session),
            LoginRepositoryImpl(network2.provideLoginApi(retrofit), DeviceIdProvider(context), rxPrefs, serializer, session, gson),
            learners
        )
        eSign = ESignRemoteRepository(network2.provideESignApi(retrofit), rxPrefs, serializer, session)
        // Job 2's step before this one: the learning site picked and its settings stored.
        loginApi.fetchCompanySettings(site, true).blockingGet()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun passwordViewModel(): AccountPasswordFragmentViewModel =
        AccountPasswordFragmentViewModelFactory.create(
            AccountPasswordViewModelFactory.create(
                InstanceFactory.create(loginApi), InstanceFactory.create(eSign), InstanceFactory.create(session)
            )
        ).get().create(SavedStateHandle(mapOf("Intent:com.caltavik.USER_NAME" to "lee@$site")))

    @Test
    fun passwordLoginLogsTheLearnerInOrShowsTheServersMessage() {
        val vm = passwordViewModel()
        val errors = vm.errorSubject.replay().autoConnect(0)
        vm.username.set("wrong-password")
        vm.submitPassword()
        assertEquals(IncorrectUsernameOrPassword, errors.timeout(20, TimeUnit.SECONDS).blockingFirst() as ErrorMessage)

        vm.username.set("learn-2024")
        vm.submitPassword()
        val loggedIn = vm.loginActions.filter { it is LoginState.LoggedIn }.timeout(20, TimeUnit.SECONDS)
            .blockingFirst() as LoginState.LoggedIn
        assertEquals("u-lee", loggedIn.response.learnerAccount.learnerId)
    }

    @Test
    fun forgotPasswordHasTheServerMailAResetCodeToAKnownLearner() {
        val vm = passwordViewModel()
        vm.resetPassword()
        val state = vm.resetPasswordActions.filter { it !is LoginState.Toggle }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertTrue(state is LoginState.LoggedIn)
    }

    @Test
    fun ssoCodeTheServerNeverIssuedIsRefused() {
        val vm = LoginSSOVerificationFragmentViewModelFactory.create(SsoViewModelFactory.create(InstanceFactory.create(loginApi)))
            .get().create(SavedStateHandle(mapOf("verificationCode" to "c-unknown")))
        val result = vm.loginResult().blockingGet()
        assertEquals(LoginFailed, (result as Result.Error).throwable.toLoginError())
    }
}
