/*
 * Gives the learner review screens their own Kotlin names for members of data-binding classes, the
 * review view models, a form section and the base submission screen. Every getter reads the
 * underlying member on each access, and every setter calls the underlying setter, so nothing is
 * stored here and the views a name returns follow the binding. The supporting-file helpers pass
 * their views straight to the base screen's binders, so their argument order is the binders'
 * order.
 */
package com.caltavik.android.modules.entity.details.coaching

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AssessmentDrawerState
import app.binding.CoachingLearnerBottomLayoutBinding
import app.binding.CoachingLearnerReviewBaseBinding
import app.binding.CoachingLearnerReviewBinding
import app.binding.CoachingLearnerReviewFormBinding
import app.binding.FragmentCoachingLearnerReviewBaseBinding
import app.coaching.form2.SubmissionReviewModelState
import app.review.binding.FormReviewBinding
import coaching.binding.ScoreSummaryBinding
import com.caltavik.felix.beans.enity.form.FormData
import im.delight.android.webview.AdvancedWebView
import androidx.lifecycle.MutableLiveData
import app.navigation5.NavigationEvent
import app.session.AppSessionStore
import com.caltavik.android.reviewer.coaching.session.details.CoachingSessionAction
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import review.ReviewDecision
import androidx.viewpager2.widget.ViewPager2
import app.binding.CoachingLearnerTabsBinding
import app.binding.ViewPagerBinding
import app.quaranex.widgets.TabBinding
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.review.offline.BaseSubmissionDetailFragment
import com.caltavik.android.vos.coaching.SectionVo
import entity.ListLayoutHolder
import io.reactivex.disposables.CompositeDisposable
import ui.fragments.TrackedFragment

/*
 * The learner review screen reads its layouts' views and variables under the names of its layouts; the binding
 * classes hold them under others. Each name below is the screen's name for the binding member beside it.
 */

// fragment_coaching_learner_review
internal var FragmentCoachingLearnerReviewBaseBinding.formData: SubmissionReviewModelState?
    get() = presenter
    set(value) = setPresenter(value)
/**
 * The nullable type lets null pass straight to setWebUrl; what the binding does with it is decided
 * there.
 */
internal var FragmentCoachingLearnerReviewBaseBinding.learnerId: String?
    get() = webUrl
    set(value) = setWebUrl(value)
/**
 * Boolean? keeps three states: a null written here is passed on as null, not as false.
 */
internal var FragmentCoachingLearnerReviewBaseBinding.isEditable: Boolean?
    get() = submitted
    set(value) = setSubmitted(value)
internal var FragmentCoachingLearnerReviewBaseBinding.isSelfReview: Boolean?
    get() = loading
    set(value) = setLoading(value)
/**
 * These names are read-only: they return the binding's views and included bindings and cannot
 * replace them.
 */
internal val FragmentCoachingLearnerReviewBaseBinding.formFooter: CoachingLearnerBottomLayoutBinding get() = footerLayout
internal val FragmentCoachingLearnerReviewBaseBinding.formContainer: FrameLayout get() = containerLayout
internal val FragmentCoachingLearnerReviewBaseBinding.agendaWebview: AdvancedWebView get() = webView
internal val FragmentCoachingLearnerReviewBaseBinding.btPopulatePrevious: AppCompatTextView get() = emptyTv
internal val FragmentCoachingLearnerReviewBaseBinding.formResultLayout: ScoreSummaryBinding get() = feedbackView
internal val FragmentCoachingLearnerReviewBaseBinding.coachingFormLearnerTopLayout: AssessmentDrawerState get() = headerLayout

// reviewer_coaching_form_result_layout
internal val ScoreSummaryBinding.formResultLL: LinearLayout get() = reviewedContainer

// coaching_form_learner_top_layout
internal val AssessmentDrawerState.tvSesssionState: AppCompatTextView get() = tvClosedState
internal val AssessmentDrawerState.sessionNumberText: AppCompatTextView get() = sessionNumber

// coaching_learner_form_submission_bottom_view
internal val CoachingLearnerReviewFormBinding.tooltipText: AppCompatTextView get() = mandatoryTooltip
internal val CoachingLearnerReviewFormBinding.editReviewLayout: CoachingLearnerReviewBinding get() = editBottomSheet
internal val CoachingLearnerReviewFormBinding.reviewActionsLayout: CoachingLearnerReviewBaseBinding get() = learnerSubmission
/**
 * This is the root of the bottom view, so hiding it also hides the tooltip, edit and actions
 * layouts it contains.
 */
internal val CoachingLearnerReviewFormBinding.selfReviewSubmissionView: View get() = root
internal var CoachingLearnerReviewFormBinding.formData: SubmissionReviewModelState?
    get() = learnerForm
    set(value) = setLearnerForm(value)
internal var CoachingLearnerReviewFormBinding.isEditable: Boolean?
    get() = isEditing
    set(value) = setIsEditing(value)
internal var CoachingLearnerReviewFormBinding.isSelfReview: Boolean?
    get() = isMandatory
    set(value) = setIsMandatory(value)
internal var CoachingLearnerReviewFormBinding.learnerId: String?
    get() = title
    set(value) = setTitle(value)

// coaching_learner_form_edit_bottom
internal val CoachingLearnerReviewBinding.offlineInfoView: AppCompatTextView get() = blockedView
/**
 * The edit button is the whole root layout of the edit sheet, so a click listener here covers the
 * entire sheet, offline info view included.
 */
internal val CoachingLearnerReviewBinding.editButton: ConstraintLayout get() = rootLayout

// coaching_learner_form_submission
internal val CoachingLearnerReviewBaseBinding.submissionView: ConstraintLayout get() = rootLayout
internal val CoachingLearnerReviewBaseBinding.submitButton: AppCompatTextView get() = primaryButton
internal val CoachingLearnerReviewBaseBinding.resetButton: AppCompatTextView get() = secondaryButton

// the submit sheet's review summary
internal val FormReviewBinding.reviewedOnContainer: View get() = reviewedOnRow
/**
 * Each of these four writes goes to a different binding variable, and setting one leaves the
 * others as they were.
 */
internal var FormReviewBinding.isEditable: Boolean?
    get() = highlighted
    set(value) = setHighlighted(value)
internal var FormReviewBinding.learnerId: String?
    get() = title
    set(value) = setTitle(value)
internal var FormReviewBinding.isReviewed: Boolean?
    get() = disabled
    set(value) = setDisabled(value)
internal var FormReviewBinding.isSubmitted: Boolean?
    get() = expanded
    set(value) = setExpanded(value)

// the learner review's view model
internal var CoachingLearnerReviewViewModel.isEditable: Boolean
    get() = isEditable()
    set(value) = setEditable(value)
internal val CoachingLearnerReviewViewModel.isSelfReviewForm: Boolean get() = isSelfReviewForm()
internal val CoachingLearnerReviewViewModel.userContext: AppSessionStore get() = getUserContext()
/**
 * The declared non-null types mean a null from these getters fails at the read instead of reaching
 * the screen.
 */
internal val CoachingLearnerReviewViewModel.nextEntityId: String get() = getNextEntityId()
internal val CoachingLearnerReviewViewModel.seriesId: String get() = getSeriesId()
/**
 * This is exposed as mutable, so the screen can set the details state as well as observe it.
 */
internal val CoachingLearnerReviewViewModel.detailsState: MutableLiveData<CoachingSessionAction> get() = getDetailsState()
/**
 * A PublishSubject delivers only decisions emitted after a subscriber joins, so the screen must
 * subscribe before the view model emits.
 */
internal val CoachingLearnerReviewViewModel.approvalRelay: PublishSubject<ReviewDecision> get() = getApprovalRelay()
/**
 * There is no declared type, so the property takes whatever type formLoadState has.
 */
internal val CoachingLearnerReviewViewModel.loadingState get() = formLoadState
/**
 * Typed as Observable, so callers can subscribe to navigation events but cannot emit through this
 * name.
 */
internal val CoachingLearnerReviewViewModel.navigationSubject: Observable<NavigationEvent> get() = navigationEvents

// the screen's own helpers, under the names of the base screen's and the entity screen's members
internal val TrackedFragment.trackingPageName: String get() = getTrackingPageName()

/** The frame of the module screen that holds the bottom bars of the form shown in it. */
internal fun ListLayoutHolder.rootContainer(): RelativeLayout? = getContainer()

/**
 * The getter is true only when every item is editable, and also true for a section with no items,
 * because all on an empty list is true; items that are editable and not editable give false. The
 * setter goes to setItemEditable, so what a later read returns depends on what that does to the
 * items.
 */
internal var SectionVo.itemEditable: Boolean
    get() = items.all { it.editable }
    set(value) = setItemEditable(value)

/**
 * Two ViewGroups and two TextViews sit side by side, so swapping the upload and preview views
 * still compiles; the order must match bindFormState.
 */
internal fun BaseSubmissionDetailFragment<*, *>.setupSupportingFileViews(
    formDisposable: CompositeDisposable,
    modelState: SubmissionReviewModelState,
    uploadSupportingFileView: ViewGroup,
    uploadSupportingFileTitleTv: TextView,
    uploadSupportingFileClearIv: ImageView,
    previewFileView: ViewGroup,
    previewFileViewTv: TextView,
) = bindFormState(
    formDisposable, modelState, uploadSupportingFileView, uploadSupportingFileTitleTv, uploadSupportingFileClearIv,
    previewFileView, previewFileViewTv
)

/** Taps on the supporting file's title or icon pick a file, or open the one attached. */
internal fun BaseSubmissionDetailFragment<*, *>.observeFileUpload(titleTv: AppCompatTextView, iconIv: AppCompatImageView) =
    bindSupportingFileClicks(titleTv, iconIv)

/** A file picked while offline review is off is kept as the form's supporting file path and shown. */
internal fun BaseSubmissionDetailFragment<*, *>.observeFileClear(titleTv: TextView, clearIv: ImageView) =
    bindOfflineUploadClear(titleTv, clearIv)

/** A file picked while offline review is on is uploaded, then shown. */
internal fun BaseSubmissionDetailFragment<*, *>.observeFilePreview(titleTv: TextView, clearIv: ImageView) =
    bindFileUploadClick(titleTv, clearIv)

// the module's coaching screen and the view models of both screens
internal val ViewPagerBinding.dataContainerView: ViewPager2 get() = viewPager
internal val CoachingLearnerTabsBinding.coachingTabsLayout: TabBinding get() = tabLayout
internal val CoachingLearnerViewModel.isSubmitted: Boolean get() = isSubmitted()
internal val CoachingLearnerViewModel.learnerLabel: String get() = getLearnerDisplayName()
internal val CoachingLearnerViewModel.submissionId: String get() = getSubmissionId()
internal val BaseSubmissionDetailViewModel.fromScreen: String get() = getFromScreen()
/**
 * The version and both session ids are nullable Ints, so each caller has to decide what a missing
 * one means.
 */
internal val BaseSubmissionDetailViewModel.entityVersion: Int? get() = getEntityVersion()
internal val BaseSubmissionDetailViewModel.activeSessionId: Int? get() = getActiveSessionId()
internal val BaseSubmissionDetailViewModel.selfReviewSessionId: Int? get() = getSelfReviewSessionId()
/**
 * A StateFlow always has a current value, which may be null here, and setting a value equal to the
 * current one emits nothing to collectors.
 */
internal val BaseSubmissionDetailViewModel.modelStateSubject: MutableStateFlow<SubmissionReviewModelState?>
    get() = getModelStateSubject()
/**
 * This reads currentModelState, a separate member from the flow above; this name does not read the
 * flow's value.
 */
internal val BaseSubmissionDetailViewModel.modelState: SubmissionReviewModelState? get() = currentModelState
internal fun BaseSubmissionDetailViewModel.updateReviewerId(reviewerId: String) = setReviewerId(reviewerId)
/**
 * Both functions pass the media id list through unchanged, null included; the view model decides
 * what null means.
 */
internal fun BaseSubmissionDetailViewModel.updateMediaIds(mediaIds: List<String>?) = updateAttachmentsFromMediaIds(mediaIds)
internal fun BaseSubmissionDetailViewModel.updateReviewDocIds(mediaIds: List<String>?) = updateReviewDocsFromMediaIds(mediaIds)

/** Failures of the screen's loads show the retry error. */
internal fun BaseSubmissionDetailViewModel.backgroundContext(): CoroutineContext = retryHandler
