/*
 * Profile screen ViewModel: every click handler pushes a ProfileEvent onto navigationEvents tagged
 * with this page's tracking name, and all except send-feedback also track an analytics event
 * first. Profile data passes straight through from ProfileRepository as account/profile pairs,
 * which the fragment subscribes to. A page view is tracked in init.
 */
package com.caltavik.android.modules.profile.view

import analytics.PlatformEvents
import androidx.lifecycle.SavedStateHandle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import factory.BaseViewModelFactory
import io.reactivex.Observable
import app.navigation5.ProfileEvent
import app.di4.ProfileRepository
import app.session.AppSessionStore
import app.sync.di.EntityFetchApi
import app.analytics2.Analytics

class ProfileFragmentViewModel(
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val rxSharedPreferences: RxSharedPreferences,
    private val profileDataSource: ProfileRepository,
    private val dataFetcher: EntityFetchApi
) : BaseNavigatorViewModel() {

    /**
     * A missing "fromScreen" entry gives an empty string.
     */
    override fun getFromScreen(): String = handle.get("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Readiness",
            "redirected_from" to getFromScreen()
        )
    }

    override fun getTrackingPageName(): String {
        return "learner_profile_page"
    }

    fun onEditProfileClicked() {
        Analytics.track(PlatformEvents.profileEditClickedEvent())
        navigationEvents.accept(
            ProfileEvent.EditProfile(
                fromScreen = getTrackingPageName()
            )
        )
    }

    fun onHelpDeskClicked() {
        Analytics.track(PlatformEvents.faqHelpClickedEvent())
        navigationEvents.accept(
            ProfileEvent.InAppWebview(
                url = String.format("https://%s/mapi/v24/show_helpdesk", userContext.refreshCompanyUrl()),
                pageName = "do_not_track_me",
                fromScreen = getTrackingPageName()
            )
        )
    }

    /**
     * Returns the repository stream unchanged; threading is left to the subscriber, and the
     * fragment applies subscribeIoObserveMain.
     */
    fun observeProfile(): Observable<Pair<LearnerAccount, LearnerProfile>> {
        return profileDataSource.observeLearnerProfile()
    }

    fun onSendFeedbackClicked() {
        navigationEvents.accept(
            ProfileEvent.SendFeedback(
                fromScreen = getTrackingPageName()
            )
        )
    }

    fun onSettingsClicked() {
        Analytics.track(PlatformEvents.settingClickedEvent())
        navigationEvents.accept(
            ProfileEvent.Settings(
                fromScreen = getTrackingPageName()
            )
        )
    }

    init {
        // Runs during construction, so one page view is tracked for each ViewModel instance.
        trackPageView()
    }

    /**
     * Binds BaseViewModelFactory to this ViewModel type.
     */
    interface ProfileViewModelFactory : BaseViewModelFactory<ProfileFragmentViewModel>
}
