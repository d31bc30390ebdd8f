package com.caltavik.android.modules.home

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.deeplink.branch.BranchDeeplinkHandler
import app.error.state.DeeplinkUrlBuilder
import app.home.resolveDeeplink
import app.notification2.NotificationDataSource
import app.session.AppSessionStore
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.MobileTabType
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import relay.NavigationRelay
import viewmodel2.AssistedFactory

/**
 * The home screen's view model: the navigation relay the home navigator follows, the unread
 * notification count for the toolbar badge, and the company's default landing tab and deeplink,
 * opened once per install (the same "landing_page_consumed" flag the Branch resolver reads).
 */
class HomeActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val notificationRepository: NotificationDataSource,
    private val userContext: AppSessionStore,
    private val rxSharedPreferences: RxSharedPreferences,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val deeplinkUtils: BranchDeeplinkHandler
) : BaseNavigatorViewModel() {

    /** True asks the activity to open profile edit; the activity resets it to null afterwards. */
    val forceEditLiveData = MutableLiveData<Boolean?>()

    /** Asks the entity screens to subscribe to the entity status again. */
    val entityStatusResubscribeEvent: NavigationRelay<Boolean> = NavigationRelay.create()

    fun getStateCountObservable(): Observable<Int> =
        notificationRepository.getUnreadCountFlow().toObservable()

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
