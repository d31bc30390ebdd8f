package com.caltavik.android.reviewer.coaching.session.details

import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import coaching.navigation.FrameLayoutHolder
import app.coaching.form2.SubmissionReviewModelState
import app.error.state.NoInternetRetry
import app.navigation5.NavigationEvent
import app.sync.SyncManager
import app.util.setVisible
import coaching.databinding.AbstractReviewHeaderBinding
import coaching.databinding.CoachingSubmissionReviewBinding
import coachingdetails.CoachingDetailsContract
import com.caltavik.android.modules.home.SubmissionDownloadState
import com.caltavik.android.vos.coaching.FormData
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.beans.enums.ReviewOption
import app.quaranex.widgets.EntityViewErrorBinding
import app.quaranex.widgets.TabBinding
import app.review.binding.AttachmentsSectionBinding
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Observable
import reviewer.submission.ReviewNavigationHandler
import ui.fragments.TrackedFragment

/*
 * The coaching review screen reads its binding, its view model and its helpers under the names below; each stands
 * for the member beside it.
 */

// coaching_submission_review_fragment
internal val CoachingSubmissionReviewBinding.coachingFormTopLayout: AbstractReviewHeaderBinding get() = stateView
internal val CoachingSubmissionReviewBinding.frameLayout: TabBinding get() = formTopBlock
internal val CoachingSubmissionReviewBinding.errorView: EntityViewErrorBinding get() = headerBlock
internal var CoachingSubmissionReviewBinding.submissionState: SubmissionReviewModelState?
    get() = submission
    set(value) = setSubmission(value)
/** The coaching form is the shown state's form as the form screens map it; the header binds the state's form. */
internal var CoachingSubmissionReviewBinding.coachingFormData: FormData?
    get() = submission?.coachingFormData
    @Suppress("UNUSED_PARAMETER")
    set(value) = setCoachingForm(submission?.formData)

// reviewer_mission_submission_scenario_block
internal val AttachmentsSectionBinding.txtIntro: AppCompatTextView get() = commentText

// the coaching form
internal val FormData.isReviewed: Boolean get() = reviewerState?.isReviewed == true

// the review's view model
internal val CoachingSubmissionReviewViewModel.logicState: SubmissionReviewModelState? get() = currentModelState
internal val CoachingSubmissionReviewViewModel.dataState get() = getModelStateSubject()
internal val CoachingSubmissionReviewViewModel.downloadState get() = getDownloadState()
internal val CoachingSubmissionReviewViewModel.reviewOptionsReceiver get() = TabsReceiver(this)
internal val CoachingSubmissionReviewViewModel.selectedTab get() = getTabTypeSubject()
internal val CoachingSubmissionReviewViewModel.navigationObservable: Observable<NavigationEvent> get() = navigationEvents
internal val CoachingSubmissionReviewViewModel.coachingEntityId: String get() = getEntityId()
internal val CoachingSubmissionReviewViewModel.coachingLearnerId: String get() = getLearnerId()
internal val CoachingSubmissionReviewViewModel.coachingReviewerId: String get() = getReviewerId()
internal val CoachingSubmissionReviewViewModel.coachingEntityVersion: Int? get() = getEntityVersion()
internal val CoachingSubmissionReviewViewModel.coachingReviewFor: Int? get() = getActiveSessionId()
internal val CoachingSubmissionReviewViewModel.redirectedFrom: String get() = getFromScreen()
internal val CoachingSubmissionReviewViewModel.reviewContext: Boolean get() = isEditable()
internal val CoachingSubmissionReviewViewModel.isSelfReviewEnabled: Boolean
    get() = currentModelState?.allowLearnerSelfReview == true
internal fun CoachingSubmissionReviewViewModel.receivedReviewSessionId(): Int? = getReviewerSessionId()
internal fun CoachingSubmissionReviewViewModel.selfReviewSessionId(): Int? = getSelfReviewSessionId()
internal fun CoachingSubmissionReviewViewModel.notificationId(): String = getNotificationId()
internal fun CoachingSubmissionReviewViewModel.getViaDeeplink(): Boolean = isViaDeeplink()
internal fun CoachingSubmissionReviewViewModel.isSessionActive(): Boolean = isCoachingSessionActive()
internal fun CoachingSubmissionReviewViewModel.isSingleSessionTypeReopened(): Boolean = isSingleSessionReopened()
internal fun CoachingSubmissionReviewViewModel.onScenarioClicked(expanded: Boolean) = setInteractive(expanded)
internal fun CoachingSubmissionReviewViewModel.handleAttachmentsClick(files: List<com.caltavik.android.vos.ExternalFileVo>, position: Int) =
    openMediaViewer(files, position)
internal fun CoachingSubmissionReviewViewModel.navigateToReview() = retryLoad()
internal fun CoachingSubmissionReviewViewModel.checkReopenSession() = reapplyReviewStatus()
internal fun CoachingSubmissionReviewViewModel.logReviewPageVisitAnalytics() = trackCoachingDetailView()
internal fun CoachingSubmissionReviewViewModel.mapReviewOptionToAction(option: ReviewOption) = buildReviewOptionItem(option)
internal fun CoachingSubmissionReviewViewModel.startDownload() = downloadForOffline()

/** A tap on the download menu: online, the download starts; offline, the screen shows the no-internet error. */
internal fun CoachingSubmissionReviewViewModel.enqueueDownloadWork(online: Boolean) =
    getViewState().postValue(if (online) ReviewAction.DownloadStarted else ReviewAction.ShowError(NoInternetRetry))

/** The text the learner's form was shared with is tracked as the page's share. */
internal fun CoachingSubmissionReviewViewModel.onShareOptionSelected(text: String) = trackPageView("$text shared")

// the screen's navigator and its sync
internal fun ReviewNavigationHandler.registerForActivityResults(fragment: TrackedFragment, events: Observable<NavigationEvent>) =
    bind(fragment, events)
internal fun ReviewNavigationHandler.unregisterActivityResults() = unbind()

/** This sync manager keeps no state per module and direction between syncs, so there is none to clear. */
@Suppress("UNUSED_PARAMETER")
internal fun SyncManager.clearSyncStateForType(type: Pair<SyncModuleType, SyncType>) = Unit

// the frames the session tabs put their bottom bars in: the host's bottom container
internal fun FrameLayoutHolder.setRootView(view: View?) {
    primaryFrame = view as? FrameLayout
}
internal fun FrameLayoutHolder.setScrollableRootView(view: FrameLayout?) {
    secondaryFrame = view
}

// the screen's own helpers
internal val CoachingSubmissionReviewFragment.viewDisposable get() = viewDisposableBag
internal fun CoachingSubmissionReviewFragment.showLoading(show: Boolean) = binding.feedbackBlock.root.setVisible(show)
internal fun CoachingSubmissionReviewFragment.showProcessing(show: Boolean) = binding.feedbackBlock.root.setVisible(show)
internal fun CoachingSubmissionReviewFragment.setDownloadState(state: SubmissionDownloadState) = updateDownloadState(state)
internal fun CoachingSubmissionReviewFragment.onReviewSubmitted() = viewModel.retryLoad()
internal fun CoachingSubmissionReviewFragment.onReviewCancelled() = viewModel.onBackPressed()
internal fun CoachingSubmissionReviewFragment.isOnReviewedTab() =
    viewModel.getTabTypeSubject().value == CoachingDetailsContract.TabType.REVIEWER
internal fun CoachingSubmissionReviewFragment.setDownloadMenuVisibility(item: MenuItem?, visible: Boolean) {
    item?.let { setMenuItemVisibility(it, visible) }
}
internal fun CoachingSubmissionReviewFragment.updateDownloadMenuIcon(state: SubmissionDownloadState, item: MenuItem?) {
    item?.let { updateDownloadMenuIcon(state, it) }
}

/** The screen's RxJava 3 subscriptions (its views' clicks) join its RxJava 2 disposables. */
internal fun io.reactivex.rxjava3.disposables.Disposable.addTo(disposables: io.reactivex.disposables.CompositeDisposable) {
    disposables.add(io.reactivex.disposables.Disposables.fromAction { dispose() })
}

/**
 * The screen's tabs: told of each form the screen renders (each write of the session, a start or a rating, brings one),
 * it passes one on to the tabs' rebuild only when what the tabs are built from has changed, so a tab is not made anew,
 * with a view model that starts the session again, for each form.
 */
internal class TabsReceiver(private val model: CoachingSubmissionReviewViewModel) {
    fun onNext(unit: Unit) = model.getRefreshSubject().onNext(unit)
    fun mapNonNull(): Observable<Unit> = model.getRefreshSubject().distinctUntilChanged { _: Unit ->
        with(model) {
            listOf(isSelfReviewEnabled, receivedReviewSessionId(), coachingReviewFor, selfReviewSessionId(), coachingEntityVersion,
                isSessionActive(), isSingleSessionTypeReopened())
        }
    }
}

