/*
 * Gives the session review tab its own names for members of its layout bindings, view models,
 * fragment and helpers. Most extensions pass a get, a set or a call straight through to the member
 * beside them. A few return fixed values instead. The var extensions pair a layout variable's
 * getter with its setter, so assigning one writes that variable. The form helpers derive values
 * from FormData: the session type is matched by enum name, and the review duration counts as set
 * only above zero. The companion helpers build bottom sheets by passing their arguments on under
 * renamed parameters.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.review4.BaseFormBottomFragment
import app.navigation5.NavigationEvent
import app.review.binding.FormReviewBinding
import app.review.offline.BaseSubmissionDetailFragment
import coaching.binding.ScoreSummaryBinding
import coaching.databinding.CoachingFormBottomLayoutBinding
import coaching.databinding.CoachingFormEditBottomBinding
import coaching.databinding.CoachingFormSubmissionBinding
import coaching.databinding.CoachingSessionReviewBinding
import coaching.databinding.CoachingSubmissionSessionReviewBottomBinding
import coaching.databinding.SuccessfulReviewBinding
import coaching.navigation.ReviewerRole
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.widgets.form.FormView
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.entityName
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import reviewer.submission.ReviewNavigationHandler
import reviewer.submission.SubmissionFileUploader
import ui.fragments.TrackedFragment
import java.lang.ref.WeakReference

/*
 * The session review tab reads its layouts, its view models and its helpers under the names below; each stands for
 * the member beside it.
 */

// coaching_submission_session_review_fragment
internal val CoachingSessionReviewBinding.formFooter: CoachingFormBottomLayoutBinding get() = bottomLayout
internal val CoachingSessionReviewBinding.agendaWebview get() = descriptionWebView
internal val CoachingSessionReviewBinding.btPopulatePrevious: AppCompatTextView get() = populatePreviousButton
internal val CoachingSessionReviewBinding.ivSessionDropdown: AppCompatImageView get() = sessionDropdownIcon
internal val CoachingSessionReviewBinding.tvSesssionState: AppCompatTextView get() = statusText
internal val CoachingSessionReviewBinding.ivCalendar: AppCompatImageView get() = avatarImage
internal val CoachingSessionReviewBinding.scheduledOnDateTv: AppCompatTextView get() = dateText
internal val CoachingSessionReviewBinding.scheduledOnTv: AppCompatTextView get() = subtitleText
internal val CoachingSessionReviewBinding.viewFormResultLayout: ScoreSummaryBinding get() = resultLayout
internal val ScoreSummaryBinding.formResultLL: LinearLayout get() = reviewedContainer
/**
 * Reads and writes the layout's sessionWrapper variable through its getter and setter, so
 * assigning here writes that layout variable.
 */
internal var CoachingSessionReviewBinding.modelState: SubmissionReviewModelState?
    get() = sessionWrapper
    set(value) = setSessionWrapper(value)
internal var CoachingSessionReviewBinding.formDetails: FormData?
    get() = formData
    set(value) = setFormData(value)
/** The layout binds no learner id, self-review or read-only flag: its cards and footer follow the form alone. */
internal var CoachingSessionReviewBinding.learnerId: String?
    get() = null
    /**
     * Each of these three setters discards its value and each getter returns null, so a write here
     * changes nothing and a read never reflects an earlier write.
     */
    @Suppress("UNUSED_PARAMETER") set(value) = Unit
internal var CoachingSessionReviewBinding.isSelfReview: Boolean?
    get() = null
    @Suppress("UNUSED_PARAMETER") set(value) = Unit
internal var CoachingSessionReviewBinding.isReadOnly: Boolean?
    get() = null
    @Suppress("UNUSED_PARAMETER") set(value) = Unit

// coaching_submission_session_review_bottom_view
internal val CoachingSubmissionSessionReviewBottomBinding.mandatoryErrorTv: AppCompatTextView get() = footerText
/**
 * The bottom view's edit and submit rows are nested bindings; their own views are reached through
 * these two names.
 */
internal val CoachingSubmissionSessionReviewBottomBinding.editActions: CoachingFormEditBottomBinding get() = formEditBottom
internal val CoachingSubmissionSessionReviewBottomBinding.submitActions: CoachingFormSubmissionBinding get() = formSubmission
internal val CoachingSubmissionSessionReviewBottomBinding.actionsLayout get() = bottomContainer
/**
 * The role is read and written through the bottom view's sessionData accessors.
 */
internal var CoachingSubmissionSessionReviewBottomBinding.actionsState: ReviewerRole?
    get() = getSessionData()
    set(value) = setSessionData(value)

// the sheets' contents: a closed session's is the submitted review's sheet, its title the session's learner
internal var SuccessfulReviewBinding.learnerName: String?
    get() = message
    set(value) = setMessage(value)
/**
 * Reads the detail view's text as a String, or null while the view holds no text; writing sets
 * that text directly on the view, not through a layout variable.
 */
internal var SuccessfulReviewBinding.entityName: String?
    get() = detailView.text?.toString()
    set(value) { detailView.text = value }
internal val SuccessfulReviewBinding.titleTv: AppCompatTextView get() = titleView
internal val FormReviewBinding.reviewedOnContainer get() = reviewedOnRow
/**
 * These three flags reuse the review binding's highlighted, disabled and expanded variables, and
 * learnerId below reuses its message variable.
 */
internal var FormReviewBinding.isEditing: Boolean?
    get() = highlighted
    set(value) = setHighlighted(value)
internal var FormReviewBinding.isOffline: Boolean?
    get() = disabled
    set(value) = setDisabled(value)
internal var FormReviewBinding.isExpanded: Boolean?
    get() = expanded
    set(value) = setExpanded(value)
internal var FormReviewBinding.learnerId: String?
    get() = message
    set(value) = setMessage(value)

// the form
internal val SubmissionReviewModelState.felixFormData: FormData? get() = formData
/**
 * Empty when coachingFormData or its items are null, so callers can iterate without null checks.
 */
internal val SubmissionReviewModelState.sections: List<SectionVo> get() = coachingFormData?.items.orEmpty()
/**
 * Maps the details' session type onto CoachingSessionType by constant name. Enum.valueOf throws
 * IllegalArgumentException when no constant has that name. The result is null when the details or
 * the type are missing.
 */
internal val FormData.coachingSessionsType: CoachingSessionType?
    get() = entityActivityDetailsVo?.coachingSessionsType?.let { CoachingSessionType.valueOf(it.name) }
internal val FormData.entityName: String get() = entityName()
internal val FormData.reviewerSettings get() = entityActivityDetailsVo?.reviewerSettings
/**
 * Null when the summary or its duration is missing; the duration is narrowed with toInt().
 */
internal val FormData.reviewDuration: Int? get() = reviewerLearnerSummary?.reviewDuration?.toInt()
/**
 * A missing duration counts as 0: null gives false, 0 gives false, 45 gives true, and any negative
 * value gives false.
 */
internal fun FormData.reviewerDurationFilled() = (reviewDuration ?: 0) > 0
/** The clear icon of a session time shows while the form is edited and a time is set. */
internal fun FormData.showClearSession(isFormInEditMode: Boolean) = isFormInEditMode && reviewerDurationFilled()
/**
 * Reading gives true only when every item is editable, and also true for a section without items,
 * since all() on an empty list is true; writing forwards to setItemEditable.
 */
internal var SectionVo.isItemEditable: Boolean
    get() = items.all { it.editable }
    set(value) = setItemEditable(value)
internal fun FormView.clearFilters() = resetFilters()

// the session's view model and the review screen's
internal var CoachingSubmissionSessionReviewViewModel.isEditable: Boolean
    get() = isEditable()
    set(value) = setEditable(value)
internal val CoachingSubmissionSessionReviewViewModel.isSelfReview: Boolean get() = isSelfReviewForm()
/** The self-review tab shows the learner's own review, which the reviewer reads and does not act on. */
internal val CoachingSubmissionSessionReviewViewModel.isReadOnly: Boolean get() = isSelfReviewForm()
internal val CoachingSubmissionSessionReviewViewModel.exceptionHandler get() = errorHandler
/**
 * Typed as MutableStateFlow, so callers can write to it as well as collect it.
 */
internal val CoachingSubmissionSessionReviewViewModel.modelStateFlow: MutableStateFlow<SubmissionReviewModelState?>
    get() = getModelStateSubject()
internal val CoachingSubmissionSessionReviewViewModel.toggleLiveData: MutableLiveData<Boolean> get() = getToggleLiveData()
internal fun CoachingSubmissionSessionReviewViewModel.toggleOfflineSection() = toggleExpanded()
internal fun CoachingSubmissionSessionReviewViewModel.mapClosingEvent(event: BaseFormBottomFragment.ButtonEvent) = mapCloseEvent(event)
/**
 * Session actions go to the view model's navigation handling; button events go through
 * mapCloseEvent instead.
 */
internal fun CoachingSubmissionSessionReviewViewModel.handleSessionEvent(event: BaseFormBottomFragment.SessionAction) =
    handleNavigationEvent(event)
/**
 * Empty when there is no model state or no form data, so callers always get a String and never
 * null.
 */
internal fun CoachingSubmissionSessionReviewViewModel.getEntityName(): String = getModelState()?.formData?.entityName().orEmpty()
internal fun CoachingSubmissionSessionReviewViewModel.getLearnerName(): String = getLearnerDisplayName()
/**
 * Navigation events are an RxJava Observable; navigate() below binds such a stream to a fragment
 * through ReviewNavigationHandler.
 */
internal fun CoachingSubmissionSessionReviewViewModel.getNavOptions(): Observable<NavigationEvent> = navigationEvents
internal fun CoachingSubmissionSessionReviewViewModel.trackEditReviewClicked(pageName: String) = trackCoachingDetailAction(true)
internal fun CoachingSubmissionSessionReviewViewModel.trackSubmitReviewClicked(pageName: String) = trackPageView(pageName)
/** The bottom actions follow the review screen's tab: a reviewer's tab has them, the self-review tab not. */
internal val CoachingSubmissionReviewViewModel.bottomActions: Observable<ReviewerRole>
    get() = getTabTypeSubject().map { ReviewerRole.valueOf(it.name) }

// the tab's helpers
internal val CoachingSubmissionSessionReviewFragment.viewBinding get() = binding
/**
 * viewBinding and viewBindingOrNull expose the fragment's binding and bindingOrNull; the latter is
 * for code that may run while no binding is present.
 */
internal val CoachingSubmissionSessionReviewFragment.viewBindingOrNull get() = bindingOrNull
/**
 * Subscriptions added here join the fragment's viewDisposableBag and are disposed whenever that
 * bag is disposed or cleared.
 */
internal val CoachingSubmissionSessionReviewFragment.disposables: CompositeDisposable get() = viewDisposableBag
internal fun ReviewNavigationHandler.navigate(fragment: TrackedFragment, events: Observable<NavigationEvent>) = bind(fragment, events)
/**
 * Passes the disposable, the state and the upload and preview views on to bindFormState in the
 * same order.
 */
internal fun BaseSubmissionDetailFragment<*, *>.bindSupportingFiles(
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
/**
 * The title and clear views are passed as WeakReferences, so these references alone do not keep
 * the views from being collected.
 */
internal fun SubmissionFileUploader.showUploadedFile(
    title: String, titleTv: WeakReference<TextView>, clearIv: WeakReference<ImageView>, showClearIcon: Boolean
) = showUploadedFileTitle(title, titleTv, clearIv, showClearIcon)

/** A sheet of two buttons, or of one footer button ([singleButton], reading [footerTextRes]). */
internal fun BaseFormBottomFragment.Companion.newInstance(
    primaryButtonText: Int, secondaryButtonText: Int, singleButton: Boolean = false, footerTextRes: Int = -1
) = newInstance(primaryButtonText, secondaryButtonText, showRightButton = singleButton, centerButtonLabel = footerTextRes)

/**
 * Passes null as the third argument of the companion's three-argument newWeakInstance.
 */
internal fun BaseFormBottomFragment.Companion.newWeakInstance(primaryButtonText: Int, secondaryButtonText: Int) =
    newWeakInstance(primaryButtonText, secondaryButtonText, null)

/** A confirmation sheet: [bottomBarHelpTextRes] as its question, its confirm button reading [confirmActionText] if given. */
internal fun BaseFormBottomFragment.Companion.createInfoSheet(
    ctx: android.content.Context, editTextHintRes: Int, titleRes: Int, bottomBarHelpTextRes: Int, confirmActionText: String
) = createInfoSheet(ctx, editTextHintRes, titleRes, description = ctx.getString(bottomBarHelpTextRes)).apply {
    // Runs after the sheet is built and stores the text under rightButtonText in its arguments.
    // requireArguments() throws IllegalStateException if the sheet has no arguments. An empty text
    // leaves the key unset.
    if (confirmActionText.isNotEmpty()) requireArguments().putString("rightButtonText", confirmActionText)
}
