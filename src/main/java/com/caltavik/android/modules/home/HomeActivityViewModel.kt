package com.caltavik.android.modules.home

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.base.LearnerRepository
import app.media.toProfileEditVo
import app.media.validateProfile
import app.reviewer.di.subscribeIoObserveMain
import app.util.handleThrowable
import app.util2.ResourceProvider
import app.deeplink.branch.BranchDeeplinkHandler
import app.error.state.DeeplinkUrlBuilder
import app.home.resolveDeeplink
import app.notification2.NotificationDataSource
import app.session.AppSessionStore
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.MobileTabType
import com.caltavik.android.vos.profile.ProfileMode
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import relay.NavigationRelay
import viewmodel2.AssistedFactory

/**
 * The home screen's view model: the navigation relay the home navigator follows, the unread
 * notification count for the toolbar badge, the company's default landing tab and deeplink,
 * opened once per install (the same "landing_page_consumed" flag the Branch resolver reads), and
 * profile edit in its forced mode for a learner whose profile lacks a field the company requires.
 */
class HomeActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val notificationRepository: NotificationDataSource,
    private val userContext: AppSessionStore,
    private val rxSharedPreferences: RxSharedPreferences,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val deeplinkUtils: BranchDeeplinkHandler,
    learnerRepository: LearnerRepository,
    resourceHelper: ResourceProvider
) : BaseNavigatorViewModel() {

    /** True asks the activity to open profile edit; the activity resets it to null afterwards. */
    val forceEditLiveData = MutableLiveData<Boolean?>()

    init {
        // Once the session is ready, the stored profile (the company's fields with the learner's
        // values) is checked as profile edit checks its mandatory fields.
        userContext.initializeSingle().filter { it }
            .flatMapObservable { learnerRepository.getLearnerProfileMaybe() }
            .filter { profile ->
                val vo = profile.toProfileEditVo(resourceHelper, ProfileMode.EDIT, userContext.companySettings.allowedDomains)
                !validateProfile(vo, resourceHelper, true).first
            }
            .subscribeIoObserveMain()
            .subscribe({ forceEditLiveData.value = true }, ::handleThrowable)
            .addTo(disposables)
    }

    /** Asks the entity screens to subscribe to the entity status again. */
    val entityStatusResubscribeEvent: NavigationRelay<Boolean> = NavigationRelay.create()

    /** The unread count of the stored notifications, once the server's have joined them. */
    fun getStateCountObservable(): Observable<Int> =
        notificationRepository.syncNotifications().onErrorReturnItem(emptyList())
            .flatMapObservable { notificationRepository.getUnreadCountFlow().toObservable() }

    fun isLandingPagePending(): Boolean = !landingPageConsumed().get()

    fun markLandingPageConsumed() = landingPageConsumed().set(true)

    /** The screen of the company's default landing tab, named by its tab type. */
    fun getDefaultLandingTabUri(): Uri? =
        userContext.companySettings.mobileDefaultLandingTab
            ?.let { tab -> MobileTabType.values().firstOrNull { it.name == tab } }
            ?.let { resolveDeeplink(it, deeplinkCreator, deeplinkUtils) }

    fun getDefaultLandingDeeplink(): Uri? =
        userContext.companySettings.mobileDefaultLandingDeeplink?.takeIf { it.isNotBlank() }?.let(Uri::parse)

    fun onActivityDestroyed() {
        disposables.clear()
    }

    private fun landingPageConsumed() = rxSharedPreferences.getBoolean("landing_page_consumed")

    override fun getTrackingPageName(): String = "do_not_track_me"

    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    interface Factory : AssistedFactory<HomeActivityViewModel> {
        fun createViewModel(savedStateHandle: SavedStateHandle): HomeActivityViewModel

        override fun create(handle: SavedStateHandle): HomeActivityViewModel = createViewModel(handle)
    }
}
