/*
 * Keeps the signed-in learner's session in memory and stores company settings and per-learner
 * usage counters in shared preferences. Company settings are kept as one serialized object under a
 * single key. Most getters load it into the cached companySettings field only when that field is
 * still uninitialized, while the observe, refresh and load methods reread it on every call.
 * initializeSingle loads the learner account, records the last-use date and usage counters, loads
 * settings and then marks the session ready. The counter keys start with learnerId, so learnerId
 * must be set before usage is tracked.
 */
package app.session

import android.content.SharedPreferences
import android.webkit.CookieManager
import app.di.base.LearnerRepository
import app.reviewer.di.firstAsSingle
import app.reviewer.di.subscribeIoObserveMain
import app.serialization.CompanySettingSerializer
import app.util.CalendarHelper
import app.util.DateTimeUtils
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import io.reactivex.Observable
import io.reactivex.Single

class AppSessionStore(
    private val rxSharedPreferences: RxSharedPreferences,
    private val feedbackPreference: SharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val learnerRepository: LearnerRepository
) {
    /**
     * Set by a successful initializeSingle or by updateSessionReady, but not enough on its own:
     * isSessionReady also needs companySettings to be loaded.
     */
    private var sessionReady = false
    /**
     * Lateinit, so reading it before any load throws; the getters below check isInitialized and
     * load from preferences first.
     */
    lateinit var companySettings: CompanySetting
    lateinit var account: LearnerAccount
    var lastSyncedValue: String = ""
    /** The module a link or notification is taking the learner to; its own update notification is not shown then. */
    var pendingUrl: String? = null
    var firstSession = true
    var dashboardViewType = DashboardViewTypeVo.NONE
    var dashboardViewTypeOverride = DashboardViewTypeVo.NONE
    var pdfRendererType = PDFRendererType.NORMAL_PDF
    fun setLoading(loading: Boolean) {
    }

    /**
     * Starts true, is cleared after a successful initializeSingle, and is set again by
     * onLoginTypeChanged.
     */
    var accountRefreshNeeded = true
    /**
     * Renames the generated JVM getter so it does not clash with the explicit getLearnerId()
     * function below.
     */
    @get:JvmName("learnerIdValue")
    var learnerId: String = ""
        private set
    var storedText: String? = ""
    /**
     * AtomicBoolean makes each read and write of isEnabled atomic across threads.
     */
    private var enabledFlag = AtomicBoolean(true)

    var isEnabled: Boolean
        get() = enabledFlag.get()
        set(value) {
            enabledFlag.set(value)
        }

    val isSessionReady: Boolean
        get() = sessionReady && ::companySettings.isInitialized

    /**
     * A stored account counts as logged in only once the session has been initialized from it.
     */
    fun isLoggedIn(): Boolean = isSessionReady

    fun updateSessionReady(ready: Boolean) {
        sessionReady = ready
    }

    val isQuaraNexEnabled: Boolean
        get() {
            // Loads lazily on first use; a null flag in the stored settings reads as false.
            if (!::companySettings.isInitialized) {
                loadCompanySettings()
            }
            return companySettings.isQuaraNexEnabled ?: false
        }

    /**
     * isSessionReady is checked first, and it guarantees companySettings is initialized, so the
     * short-circuit keeps the lateinit field from being read too early.
     */
    val hasDefaultLandingDeeplink: Boolean
        get() = isSessionReady &&
                !companySettings.mobileDefaultLandingDeeplink.isNullOrBlank()

    fun isLinkedinLearningApiIntegrationDisabled(): Boolean {
        if (!::companySettings.isInitialized) {
            loadCompanySettings()
        }
        return companySettings.isLinkedinLearningApiIntegrationDisabled()
    }

    fun isProgramOverviewPageEnabled(): Boolean {
        if (!::companySettings.isInitialized) {
            loadCompanySettings()
        }
        return companySettings.isProgramOverviewPageEnabled
    }

    val companyName: String
        get() {
            if (!::companySettings.isInitialized) {
                loadCompanySettings()
            }
            return companySettings.cname
        }

    val companyUrl: String
        get() {
            if (!::companySettings.isInitialized) {
                loadCompanySettings()
            }
            return companySettings.url
        }

    fun observeCompanyUrl(): Observable<String> {
        // When the key is absent, reads yield an empty CompanySetting("", "").
        val companySettingsPref = rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        )

        // Also refreshes the cached field as a side effect; the returned stream emits the stored
        // url now and again on each later save.
        companySettings = companySettingsPref.get()
        return companySettingsPref.asObservable().map { it.url }
    }

    fun observeAllowedDomains(): Observable<List<String>> {
        val companySettingsPref = rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        )
        companySettings = companySettingsPref.get()
        // A null allowedDomains is emitted as an empty list.
        return companySettingsPref.asObservable().map { it.allowedDomains ?: emptyList() }
    }

    /**
     * This does not trigger a api call to get latest company settings.
     */
    fun fetchCompanySettings(): CompanySetting {
        // Returns the stored settings without updating the cached companySettings field.
        return rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        ).get()
    }

    fun initializeSingle(): Single<Boolean> {
        val start = CalendarHelper.currentTimeMillis()
        fun onAccountLoaded(account: LearnerAccount) {
            this.learnerId = account.learnerId
            this.account = account
            loadCompanySettings()
        }

        // When the session is already ready, the account load is skipped, but the usage date and
        // counters are still updated.
        if (isSessionReady)
            return Single.just(true).flatMap {
                trackLastAppUsage()
            }

        return learnerRepository.observeLearnerAccountResult().subscribeIoObserveMain()
            .flatMap { accountResult ->
                (accountResult as? Result.Success)?.let { learnerId = it.data.learnerId }
                // If no Success result ever set learnerId, tracking is skipped so no counter key
                // is built with an empty prefix.
                if (learnerId.isEmpty()) Single.just(accountResult)
                else trackLastAppUsage().map { accountResult }
            }
            .map { accountResult ->
                if (accountResult is Result.Success) {
                    // The account and settings are loaded before sessionReady is set, so
                    // isSessionReady never turns true without settings.
                    onAccountLoaded(accountResult.data)
                    sessionReady = true
                    accountRefreshNeeded = false
                    val endTime = CalendarHelper.currentTimeMillis()
                    val timeTaken = endTime - start
                    if (timeTaken > 1000) {
                        Logger.i("getLearnerAccountSingle taking time to execute Time Taken : start: $start endTime : $endTime timeTaken : $timeTaken")
                    } else {
                        Logger.i("Time Taken : start: $start endTime : $endTime timeTaken : $timeTaken")
                    }
                }

                // Emits true only for Success; a failure leaves sessionReady and
                // accountRefreshNeeded as they were.
                accountResult is Result.Success
            }
    }
    private fun trackLastAppUsage(): Single<Boolean> {
        // Today's formatted date is the default when no last-used key exists and is also the value
        // written back afterwards.
        val formattedCurrentDate = DateTimeUtils.formatDateOrEmpty(Date())
        // For learnerId "abc" the key becomes "abc_LAST_USED_DATE"; the width-1 %1s leaves a
        // non-empty id unchanged.
        val lastAppUsedPref = rxSharedPreferences.getString(
            String.format("%1s_LAST_USED_DATE", learnerId),
            formattedCurrentDate
        )

        return lastAppUsedPref
            .asObservable()
            .firstAsSingle()

            .map {
                // On the first run the default is today, so zero days pass and no counter changes.
                val lastUsedDate = DateTimeUtils.parseDate(lastAppUsedPref.get())
                // Last use two days ago gives 2: total +1 and consecutive reset to 0. Last use
                // yesterday gives 1: total +1 and consecutive +1. Last use today gives 0: nothing
                // changes.
                val daysSinceLastLogin = lastUsedDate.daysSince().toInt()
                if (daysSinceLastLogin > 0)
                    incrementTotalUsage()

                when {
                    daysSinceLastLogin == 1 -> incrementConsecutiveUsage()
                    daysSinceLastLogin > 1 -> resetConsecutiveUsage()
                }

                // Written after the counters, so the next launch compares against today.
                lastAppUsedPref.set(formattedCurrentDate)
            }
            .map { true }
    }

    /**
     * Only the stored copy is overwritten; a cached companySettings stays stale until
     * loadCompanySettings or a refresh method rereads it.
     */
    fun saveCompanySettings(companySetting: CompanySetting) {
        rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        ).set(companySetting)
    }

    /**
     * Replaces the cache with the stored settings, or with the empty default when nothing is
     * stored.
     */
    fun loadCompanySettings() {
        companySettings = rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        ).get()
    }

    fun refreshCompanyUrl(): String {
        companySettings = rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        ).get()
        return companySettings.url
    }

    /**
     * A null displayLearningSite is returned as an empty string.
     */
    fun loadDisplayLearningSite(): String {
        companySettings = rxSharedPreferences.getObject(
            COMPANY_SETTINGS_KEY,
            CompanySetting("", ""),
            companySettingConverter
        ).get()
        return companySettings.displayLearningSite.orEmpty()
    }

    /** A new login was saved: the home that opens next treats the account as fresh (its campaign sheet). */
    fun onLoginTypeChanged() {
        accountRefreshNeeded = true
    }

    fun getLearnerId(): String = learnerId

    fun getCname(): String = companyName

    fun getOrgId(): String {
        if (!::companySettings.isInitialized) {
            loadCompanySettings()
        }
        return companySettings.orgId
    }

    val displayNameOrEmpty: String
        get() {
            if (!::companySettings.isInitialized) {
                loadCompanySettings()
            }
            return companySettings.displayName ?: ""
        }

    /**
     * Stores the current epoch millis under "<learnerId>_LOGIN_TIMESTAMP".
     */
    fun recordLoginTimestamp() {
        val currentTime: Calendar = CalendarHelper.createCalendar()
        val loginTimeStampKey: String =
            String.format("%1s_LOGIN_TIMESTAMP", learnerId)
        rxSharedPreferences.getLong(loginTimeStampKey).set(currentTime.timeInMillis)
    }

    /**
     * The total counter is kept in feedbackPreference, unlike the consecutive counter; a missing
     * key reads as 0.
     */
    private fun incrementTotalUsage() {
        val loginCounterKey: String =
            String.format("%1s_TOTAL_APP_USAGE_COUNTER", learnerId)
        val prevCounter = feedbackPreference.getInt(loginCounterKey, 0)
        feedbackPreference.edit().putInt(loginCounterKey, prevCounter + 1).apply()
    }

    private fun resetConsecutiveUsage() {
        val loginCounterKey = String.format(
            "%1s_CONSECUTIVE_APP_USAGE_COUNTER",
            learnerId
        )
        rxSharedPreferences.getInteger(loginCounterKey, 0).set(0)
    }

    /**
     * Reads the stored value (0 when unset) and writes back that value plus one.
     */
    private fun incrementConsecutiveUsage() {
        val loginCounterKey = String.format(
            "%1s_CONSECUTIVE_APP_USAGE_COUNTER",
            learnerId
        )
        val prevCounter = rxSharedPreferences.getInteger(loginCounterKey, 0).get()
        rxSharedPreferences.getInteger(loginCounterKey, 0).set(prevCounter + 1)
    }

    /**
     * Requires account to have been set by initializeSingle, or the lateinit access throws.
     */
    fun syncSessionCookie(url: String) {
        val sessionCookie =
            "sessionKey=" + account.authParams.sessionKey
        val cookieManager: CookieManager = CookieManager.getInstance()
        // Turns on cookie acceptance for the app-wide CookieManager before the session cookie is
        // written for the url.
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url, sessionCookie)
    }

    fun getIsSeriesRatingEnabled(): Boolean {
        if (!::companySettings.isInitialized) {
            loadCompanySettings()
        }
        return companySettings.isSeriesRatingEnabled ?: false
    }

    // Whole days elapsed between this date and now.
    private fun Date.daysSince(): Long {
        // Integer division truncates to whole 24-hour periods: 47 hours gives 1. A date in the
        // future gives a negative count, which changes no counter.
        return (Date().time - this.time) / 1000 / 60 / 60 / 24
    }

    companion object {
        /**
         * One key shared by every read and write of the serialized company settings.
         */
        private const val COMPANY_SETTINGS_KEY = "Pref:com.caltavik.COMPANY_SETTINGS"
    }

}
