/*
 * Loads a learner's coaching scenario and activity details and turns the scenario into the
 * submission model state that the base detail view model exposes. Construction starts both loads
 * through retryLoad, emits the self-review tab and sets canSelfReview from any existing state. The
 * scenario flow is collected on the main dispatcher. Each successful result is converted to form
 * data, merged into the current state or a default one and published, and it may switch the tab to
 * received reviews; each failure is logged and routed to showRetryError. Entity, reviewer and
 * navigation values are read from the SavedStateHandle on every access.
 */
package com.caltavik.android.modules.entity.details.coaching

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.toCoachingFormData
import app.coaching.form2.toFormData
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import downloader.MTDownloader
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import viewmodel2.AssistedFactory
import logging.Logger2
import app.session.AppSessionStore
import reviewer.submission.SubmissionFileUploader
import ui.state2.UiState
import com.harley_davidson.hdu.R
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.exceptions.toError
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.reviewer.coaching.session.details.ReviewAction
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.ScenarioData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import review.ReviewDecision
import review.ReviewType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CoachingLearnerViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val resourceHelper: ResourceProvider,
	private val userContext: AppSessionStore,
	downloader: MTDownloader,
	private val missionFormFragmentHelper: SubmissionFileUploader
) : BaseSubmissionDetailViewModel(
	savedStateHandle,
	resourceHelper,
	userContext,
	downloader,
	missionFormFragmentHelper
) {

	override fun getScreenName(): String
		= CoachingLearnerViewModel::class.java.simpleName

	private val detailsModel = CoachingLearnerDetailsModel()

	private val actionSubject: PublishSubject<ReviewDecision> = PublishSubject.create()
	val tabTypeSubject: BehaviorSubject<ReviewType> = BehaviorSubject.create()
	val retrySubject: PublishSubject<Unit> = PublishSubject.create()

	private val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
	val contentLoaded: MutableLiveData<Boolean> = MutableLiveData(false)

	var canSelfReview = false
		private set

	/**
	 * Runs in declaration order, so detailsModel, the subjects and the LiveData above must stay
	 * declared before this block; canSelfReview is true when there is no state or when its form
	 * data is not reviewed.
	 */
	init {
		retryLoad()
		if (entityLite != null) {
			trackPageView()
		} else {
			Logger2.logError("Entity details content load tracking error for$title")
		}
		contentLoaded.value = true
		tabTypeSubject.onNext(ReviewType.SELF_REVIEW)
		canSelfReview = modelState?.formData?.isReviewed() != true
	}

	private var reviewAction = MutableLiveData<ReviewAction>()

	override fun showMediaPreview(media: Media) {
	}

	override fun applyEditableMode(canEdit: Boolean) {
		this.canSelfReview = canEdit
	}

	override fun onReady() {
		contentLoaded.value = true
	}

	/**
	 * Read from the "entityId" key and empty when absent; the same value is returned as the entity
	 * id and passed to both loads.
	 */
	val title: String
		get() = savedStateHandle.get<String>("entityId") ?: ""

	override fun getSubmissionId(): String
		= userContext.learnerId

	val entityLite: EntityVoLite?
		get() = savedStateHandle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")

	val nextEntityId: String
		get() = savedStateHandle.get<String>("com.caltavik:ARG:Entity:NEXT_ENTITY_ID") ?: ""

	override fun getTrackingPageData(): Map<String, String>
		{
			// The tracking data is empty when no EntityVoLite was passed in the arguments.
			return entityLite?.let { entity ->
				mapOf(
					"module_id" to entity.id,
					"module_name" to entity.entityName,
					"module_type" to entity.entityType.name,
					"module_status" to entity.status.name,
					"redirected_from" to fromScreen
				)
			} ?: emptyMap()
		}

	override fun refreshContentAbstract() {
	}

	override fun onBackPressed() {
	}

	override fun getTrackingPageName(): String
		= "module_overview_page"

	override fun retryLoad() {
		fetchCoachingScenario()
		fetchActivityDetails()
	}

	override fun showRetryError(err: ErrorMessage?) {
		// With no state yet, the whole screen shows an error, replaced by NoInternetRetry when
		// offline, and its retry action reruns only fetchActivityDetails; once state exists, a
		// non-null error goes to errorSubject and a null one is dropped.
		if (modelState == null) {
			showError(
				(err ?: UnexpectedErrorNoDataIcon).let {
					if (!NetworkStatus.isOnline(resourceHelper.context)) {
						NoInternetRetry
					} else {
						it
					}
				}.copy(
					actionText = resourceHelper.getString(R.string.retry),
					action = {
						fetchActivityDetails()
					}
				)
			)
		} else if (err != null) {
			errorSubject.accept(err)
		}
	}

	private fun fetchCoachingScenario() {
		// Every result the flow emits is handled in turn, so each successful one rebuilds the
		// published state from the latest form data.
		viewModelScope.launch(Dispatchers.Main + backgroundContext()) {
			detailsModel.getCoachingScenario(
				title,
				entityVersion ?: 0,
				activeSessionId,
				submissionId,
				reviewerId
			).collect { result: Result<ScenarioData> ->
				val error = result.errorOrNull()
				if (error == null) {
					// form data has been received. set flag for self review.
					saveSelfReviewFlag(true)
					// Results whose form data has no entityActivityDetailsVo are dropped, although
					// the self-review flag has already been saved for them.
					val formData = (result.value as ScenarioData).toFormData()
					if (formData.entityActivityDetailsVo != null) {
						onFormDataLoaded(formData, result)
					}
				} else {
					Logger2.logException(error.cause, "Failure in getCoachingScenario")
					// A null cause reaches showRetryError as null, which falls back to
					// UnexpectedErrorNoDataIcon when there is no state yet.
					showRetryError(error.cause?.toError())
				}
			}
		}
	}

	private fun onFormDataLoaded(formData: FormData, result: Result<ScenarioData>) {
		val defaultState = SubmissionReviewModelState(isMission = false, isCoachingLearner = true)
		// The first result starts from a default non-mission coaching state; later results keep
		// the existing state and replace only its form data.
		val updatedState = if (modelStateSubject.value == null) {
			defaultState.copy(formData = formData)
		} else {
			modelState!!.copy(formData = formData)
		}
		// A reviewer id in the form data is passed to updateReviewerId; a missing one leaves the
		// current one unchanged.
		formData.reviewer?.id?.let {
			updateReviewerId(it)
		}

		showContentState()
		updatedState.coachingFormData = formData.toCoachingFormData(
			formData.getFormModeFor(false, userContext.learnerId),
			resourceHelper
		)

		collectMediaIds(formData)

		// A missing setting counts as not allowed, which switches the tab to received reviews
		// before the state is published.
		val allowLearnerSelfReview =
			formData.entityActivityDetailsVo?.reviewerSettings?.allowLearnerSelfReview ?: false
		val finalState = updatedState.copy(allowLearnerSelfReview = allowLearnerSelfReview)
		if (!finalState.allowLearnerSelfReview) {
			// Self review is not allowed, so only the received reviews can be shown.
			tabTypeSubject.onNext(ReviewType.RECEIVED_REVIEW)
		}
		updateModelState(finalState)

		// Tracking entity page load
		if (entityLite != null) trackPageLeave()
	}

	private fun collectMediaIds(formData: FormData) {
		updateMediaIds(formData.mediaList.map { it.mediaId })
		updateReviewDocIds(formData.reviewDocs.map { it.mediaId })
	}

	fun fetchActivityDetails() {
		// Posts Loading before the request; an unknown entity version is sent as 0.
		postViewState(UiState.Loading())
		detailsModel.fetchActivityDetails(
			true,
			title,
			userContext.learnerId,
			reviewerId,
			entityVersion ?: 0,
			activeSessionId,
			isSelfReviewForm()
		)
	}

	// Remembers whether the learner has self reviews
	private fun saveSelfReviewFlag(hasSelfReviews: Boolean) {
		// Stored under "HAS_SELF_REVIEWS"; this class only ever writes true, after a successful
		// scenario result.
		savedStateHandle.set("HAS_SELF_REVIEWS", hasSelfReviews)
	}

	interface Factory : AssistedFactory<CoachingLearnerViewModel>

	override fun getEntityId(): String = title

	override fun retrySubmission() = retryLoad()

	/** Opens or closes the scenario block's details for editing. */
	fun setEditableMode(editable: Boolean) = updateEditableMode(editable)

	override fun onFormData(formData: FormData) {
		// A missing learner summary passes a null certificate URL to openCertificate.
		openCertificate(
			formData?.entityLearnerSummary?.certificateUrl,
			getTrackingPageName()
		)
	}

	val seriesId: String
		get() = savedStateHandle.get<String>("seriesId") ?: ""

	/**
	 * An empty string when the argument is absent, and that empty value is what both loads
	 * receive.
	 */
	val reviewerId: String
		get() = savedStateHandle.get<String>("reviewerId") ?: ""

	val shouldOpenReviewerTab: Boolean
		get() = savedStateHandle.get<Boolean>("openReviewerTab") ?: false

	fun clearReviewerTabFlag() {
		// Writing false makes shouldOpenReviewerTab read false from then on.
		savedStateHandle["openReviewerTab"] = false
	}
}
