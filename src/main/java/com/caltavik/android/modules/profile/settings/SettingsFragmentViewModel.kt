/*
 * Backs the profile settings screen: its click handlers push SettingsDestination values onto the
 * inherited navigationEvents, and its Rx and Flow properties expose download, saved-content and
 * sign-out streams for the view to subscribe to. Requests pass through two PublishSubjects:
 * requestDownloadSetting feeds downloadRequests, which is exposed unchanged as
 * deleteSavedContentObservable, and logoutRequests is exposed by getLogoutRequests and consumed by
 * checkToSignOutObservable. The saved-content size and the Wi-Fi-only flag are read from and
 * written to MTDownloader. isCaltavikLogin stays false until updateCaltavikLoginState is called.
 */
package com.caltavik.android.modules.profile.settings

import analytics.PlatformEvents
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.SavedStateHandle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.LoginType
import app.content.routing.WelbeTraApi
import downloader.MTDownloader
import factory.BaseViewModelFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.di.viewmodel.LogoutManager
import app.navigation5.SettingsDestination
import app.di4.ProfileRepository
import app.session.HelpConfig
import app.analytics2.Analytics
import ui.state2.UiState

class SettingsFragmentViewModel(
    private val handle: SavedStateHandle,
    private var rxSharedPreferences: RxSharedPreferences,
    private val profileDataSource: ProfileRepository,
    private val contentDataSource: WelbeTraApi,
    private val mtDownloader: MTDownloader,
    private val logoutHelper: LogoutManager,
    private val whiteLabelConfigProvider: HelpConfig
) : BaseNavigatorViewModel() {

    /**
     * A PublishSubject keeps no replay, so a value pushed before anyone subscribes is lost; each
     * true that reaches checkToSignOutObservable starts one logout.
     */
    private val logoutRequests = PublishSubject.create<Boolean>()
    private val downloadRequests = PublishSubject.create<Boolean>()
    /**
     * Starts false and is changed only by updateCaltavikLoginState.
     */
    private val isCaltavikLogin = ObservableBoolean(false)

    // Nothing turns the reminder row on, so the layout keeps it hidden.
    val reminderEnabled = ObservableBoolean(false)

    /**
     * Reads the "fromScreen" entry from saved state; a missing key gives an empty string.
     */
    override fun getFromScreen(): String = handle["fromScreen"] ?: ""

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Readiness",
            "redirected_from" to getFromScreen()
        )
    }

    override fun getTrackingPageName(): String {
        return "learner_profile_settings_page"
    }

    fun onChangePasswordClicked() {
        navigationEvents.accept(SettingsDestination.ChangePassword(getTrackingPageName()))
    }

    /**
     * cancelAll runs as soon as this property is read, not when the returned Completable is
     * subscribed; only the progress reset waits for subscription.
     */
    val clearCompletableObservable: Completable get() {
        mtDownloader.cancel()
        return contentDataSource.resetProgress()
    }

    fun requestDownloadSetting() {
        downloadRequests.onNext(true)
    }

    /**
     * Emits a fixed string literal on every subscription.
     */
    val versionObservable: Single<String> get() {
        return Single.just("3.3.0")
    }

    val deleteSavedContentObservable: PublishSubject<Boolean> get() {
        return downloadRequests
    }


    val savedContentSizeFlow: Flow<Float> get() {
        // Downloaded bytes in megabytes
        return mtDownloader.observeTotalBytes().map {
            // Divides by 1,000,000 (decimal megabytes), so 2,500,000 bytes is reported as 2.5.
            it.toFloat().div(1000 * 1000)
        }
    }

    // The saved-content size comes from savedContentSizeFlow, which reports the downloader's
    // current total to each new collector, so there is nothing to request beforehand.
    fun fetchSavedContentCount() {}

    fun getLogoutRequests(): PublishSubject<Boolean> {
        return logoutRequests
    }

    fun getIsCaltavikLogin(): ObservableBoolean {
        return isCaltavikLogin
    }

    /**
     * Single.create defers the downloader read until subscription, so each subscriber gets the
     * flag as it is at that moment.
     */
    fun fetchSavedContentOverWiFiPreference(): Single<Boolean> {
        return Single.create(SingleOnSubscribe { emitter ->
            emitter.onSuccess(mtDownloader.isDownloadOnWifiOnly())
        })
    }

    /**
     * Each read builds a new chain on the shared subject: every request is tracked as a logout
     * event, then logoutHelper.logout() is subscribed and Loading is posted as it starts;
     * flatMapSingle does not wait for an earlier logout, and an error from logout ends the stream.
     */
    val checkToSignOutObservable: Observable<Boolean> get() {
        return logoutRequests.doOnNext {
            Analytics.track(PlatformEvents.logoutEvent())
        }.flatMapSingle {
            logoutHelper.logout()
                .doOnSubscribe {
                    postViewState(UiState.Loading())
                }
        }
    }

    // The reminder row's tap; the row stays hidden while reminderEnabled is false.
    fun onReminderClick() {}

    fun onLicenceClicked() {
        navigationEvents.accept(SettingsDestination.Licence())
    }

    fun onPrivacyAndTermsClicked() {
        Analytics.track(PlatformEvents.privacyAndTermsClickedEvent())
        // The privacy URL comes from HelpConfig on each click, and pageName "do_not_track_me" is
        // passed through to the web view destination.
        val url = whiteLabelConfigProvider.getPrivacyUrl()
        navigationEvents.accept(
            SettingsDestination.InAppWebView(
                fromScreen = getTrackingPageName(),
                url = url,
                pageName = "do_not_track_me"
            )
        )
    }

    fun onRateAppClicked() {
        Analytics.track(PlatformEvents.rateAppSuccessEvent())
        navigationEvents.accept(
            SettingsDestination.RateApp()
        )
    }

    /**
     * Must be called from a coroutine, because it is a suspend function that waits on the
     * downloader.
     */
    suspend fun updateSavedContentOverWiFiPreference(onlyOnWifi: Boolean) {
        mtDownloader.setDownloadOnWifiOnly(onlyOnWifi)
    }

    fun updateCaltavikLoginState() {
        // A missing login_type falls back to LoginType.NONE, so only a stored CALTAVIK value sets
        // the flag true; the preference is read synchronously on the caller's thread.
        rxSharedPreferences.getString("login_type", LoginType.NONE).get().let {
            if (it == LoginType.CALTAVIK) {
                isCaltavikLogin.set(true)
            } else {
                isCaltavikLogin.set(false)
            }
        }
    }

    init {
        // Runs during construction, so one page view is tracked for each ViewModel instance.
        trackPageView()
    }

    /**
     * Binds BaseViewModelFactory to this ViewModel type.
     */
    interface SettingsViewModelFactory : BaseViewModelFactory<SettingsFragmentViewModel>
}
