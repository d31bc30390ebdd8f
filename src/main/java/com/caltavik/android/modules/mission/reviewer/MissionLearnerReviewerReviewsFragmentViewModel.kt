package com.caltavik.android.modules.mission.reviewer

import androidx.lifecycle.SavedStateHandle
import app.analytics.buffer.MissionAnalyticsBuffer
import app.content.routing.WelbeTraApi
import app.di.providers.EntityRepository2
import app.mission.data.MissionRepository
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import factory.BaseViewModelFactory

/**
 * View model of the learner's reviews of a mission submission, built by
 * MissionLearnerReviewsViewModelFactory with the dependencies it passes.
 */
class MissionLearnerReviewerReviewsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val resourceHelper: ResourceProvider,
    val coachingMissionDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    private val contentDataSource: WelbeTraApi,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    networkChangeReceiver: NetworkChangeReceiver,
    private val entityDataSource: EntityRepository2,
) : AbstractMissionViewModel(
    missionAnalyticsHelper,
    savedStateHandle,
    userContext,
    coachingMissionDataSource,
    networkChangeReceiver,
) {

    override fun getTrackingPageName(): String = "learner_mission_reviews_page"

    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to getFromScreen())

    interface Factory : BaseViewModelFactory<MissionLearnerReviewerReviewsFragmentViewModel>
}
