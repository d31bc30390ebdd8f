/*
 * Schedules mission submissions and AI insight generation as chained WorkManager jobs, and reports
 * their progress as reactive streams. Both submit and generateAIInsights read the latest session
 * number and a score that serves as the entity version. They then store a submission parent record
 * and enqueue a unique chain: start session, upload, processing, then a final submit or insight
 * step. Status streams combine that stored parent record with per-file byte counts, so a parent
 * must be inserted before its status makes sense. Cancellation relies on the same work tags from
 * SubmissionUploader that were used when the chains were enqueued.
 */
package app.mission.notification

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.mission.MissionEventTracker
import app.content.routing.WelbeTraApi
import logging.Logger2
import app.mission.data.MissionRepository
import app.option.unwrapOrThrow
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.submission2.SubmissionUploadState
import app.upload2.SubmissionDataSource
import app.util.LogUtils
import app.util.logThrowable
import app.util2.describe
import com.google.gson.Gson
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.modules.mission.submission.GenerateInsightsWorker
import com.caltavik.android.modules.mission.submission.CydaLiaData
import com.caltavik.android.modules.mission.submission.StartSessionWorker
import com.caltavik.android.modules.mission.submission.SubmisisonProcessingWorker
import com.caltavik.android.modules.mission.submission.SubmisisonUploadWorker
import com.caltavik.android.modules.mission.submission.SubmitMissionWorker
import com.caltavik.android.vos.coaching.networkobjects.VoiceOverData
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import arrow.core.firstOrNone
import arrow.core.None
import arrow.core.Option
import arrow.core.none

class WorkerMissionSubmitter(
	private val submissionDataSource : SubmissionDataSource,
	private val userContext : AppSessionStore,
	private val context : Context,
	private val submissionUploadHelper : SubmissionUploader,
	private val contentDataSource : WelbeTraApi,
	private val coachingMissionDataSource : MissionRepository,
	private val gson: Gson,
) : SubmissionService {
	
	/**
	 * Keys under which the JSON-serialized submission data and the page name are put into the
	 * workers' input Data.
	 */
	companion object {
		const val MISSION_SUBMISSION_DATA = "cydaLiaData"
		const val MISSION_PAGE_NAME = "missionPageName"
	}

	/**
	 * Cancels the SUBMIT submission in the data source first; only after that completes are
	 * pending uploads dropped, work tagged for the entity cancelled and the cancellation reported
	 * to analytics.
	 */
	override fun clearSubmissionIfAllowed(entityId : String): Completable {
		return submissionDataSource.cancelSubmission(entityId, SubmissionType.SUBMIT).subscribeIoObserveIo()
			.doOnComplete {
				submissionUploadHelper.cancelPendingSubmissions(entityId)
				WorkManager.getInstance(context).cancelAllWorkByTag(submissionUploadHelper.workTag(entityId))
				// blockingFirst waits on the IO thread for the first entity; an error from it is
				// thrown inside doOnComplete, so the returned Completable fails instead of
				// completing.
				contentDataSource.fetchEntity(entityId).blockingFirst().apply {
					MissionEventTracker.trackSubmissionUploadCancelled(MissionAnalyticsData(this), 0 , "")
				}
			}
	}

	/**
	 * Cancels only the insight chains, which carry the insights tag, and completes as soon as
	 * cancellation is requested, without waiting for running work to stop.
	 */
	override fun cancelInsights(entityId: String) = Completable.create {
		LogUtils.logWithStack("submission","cancelInsights : $entityId")
		val workerName = submissionUploadHelper.insightsWorkName(entityId)
		WorkManager.getInstance(context).cancelAllWorkByTag(workerName)
		it.onComplete()
	}

	private fun buildSubmissionData(
		entityId : String,
		entityVersion : Int,
		sessionNo : Int,
		medias : List<AttachmentVo>,
		learnerId : String,
		entityType : EntityType,
		voiceOverData : List<VoiceOverData>,
		draftId:String,
		activityId: String,
		submissionType: SubmissionType,
		title : String) : CydaLiaData {
		// Text attachments carry no file, so they are skipped; every other attachment must have a
		// localPath or the !! throws.
		val flat = medias.filter { it.type != MediaType.TEXT.id }.map { it.localPath!! }

		// The boolean argument is true when at least one attachment is not text, matching a
		// non-empty flat list.
		return CydaLiaData(
			entityId,
			entityVersion,
			sessionNo,
			title,
			flat,
			learnerId,
			medias.any { it.type != MediaType.TEXT.id },
			entityType, voiceOverData.toMutableList(),draftId, activityId,submissionType)
	}
	
	
	/**
	 * Deletion runs five seconds later on a dedicated thread, which quits once the task has run;
	 * submissions are removed before their parents.
	 */
	override fun deleteEntityLater(entityId : String) {
		val handlerThread = HandlerThread("delete")
		handlerThread.start()
		val handler = Handler(handlerThread.looper)
		handler.postDelayed(
			{
				removeSubmitting(entityId)
				removeSubmitted(entityId)
				handlerThread.quitSafely()
			}, 5000
		)
	}

	private fun removeSubmitted(entityId : String) {
		submissionDataSource.deleteParents(entityId, SubmissionType.SUBMIT)
	}
	
	private fun removeSubmitting(entityId : String) {
		submissionDataSource.deleteSubmissions(entityId, SubmissionType.SUBMIT)
	}

	/**
	 * Turns the first GENERATE_INSIGHT parent into a target; a missing parent, or one of another
	 * type or draft, yields none, which getSubmissionTarget reports as a new draft.
	 */
	private fun observeDraftParent(entityId : String, draftId : String) =
		observeSubmissionParent(entityId, draftId)
			.map {
				when {
					it.isEmpty() -> {
						LogUtils.logWithStack("insightStatusDetailed","$draftId : Parent Status : None")
						none()
					}
					else -> {
						val parent = it.unwrapOrThrow()
						LogUtils.logWithStack("insightStatusDetailed","$draftId : Parent Status : ${parent.state}" )
						// The when is used as a value, so it must cover every SubmissionState;
						// each state maps to a fixed progress step that the upload percentage can
						// later raise.
						if (parent.submissionType == SubmissionType.GENERATE_INSIGHT && parent.draftId == draftId) when (parent.state) {

							// Failed or cancelled: start a new draft
							SubmissionState.START_SESSION_FAILED,
							SubmissionState.UPLOAD_FAILED,
							SubmissionState.PROCESSING_FAILED,
							SubmissionState.SUBMISSION_FAILED,
							SubmissionState.CANCELLED,
							SubmissionState.INSIGHT_GENERATION_FAILED -> DraftTarget.NewDraftTarget(
								entityId,
								draftId
							)

							// Non Committal Actions : Version 0
							SubmissionState.ADDED,
							SubmissionState.SUBMITTING,
							SubmissionState.SUBMITTED,
							SubmissionState.WAITING_FOR_NETWORK,
							SubmissionState.UPLOAD_IN_PROGRESS,
							SubmissionState.STARTED -> DraftTarget.VersionedDraftTarget(
								entityId,
								draftId,
								0
							)

							// Once upload has finished, the fixed step is 80, the most the upload
							// percentage itself can reach.
							SubmissionState.UPLOAD_COMPLETED,
							SubmissionState.PROCESSING -> DraftTarget.VersionedDraftTarget(
								entityId,
								draftId,
								80
							)

							// Processing done and insight saving or polling sit at 85, above
							// anything upload progress can report.
							SubmissionState.PROCESSING_COMPLETED,
							SubmissionState.INSIGHT_GENERATION_SAVING_DRAFT,
							SubmissionState.INSIGHT_GENERATION_POLLING,-> DraftTarget.VersionedDraftTarget(
								entityId,
								draftId,
								85
							)


							// A generated insight points at its remote activity record rather than
							// a progress value.
							SubmissionState.INSIGHT_GENERATED -> DraftTarget.ActivityRecordDraftTarget(
								entityId,
								draftId,
								parent.activityRecordId,
								parent.remoteDraftOrder,
								parent.sessionNumber
							)

						}.let {
							Option.invoke(it)
						} else none()
					}
				}
			}

	/**
	 * Only the first parent in each emitted list is considered.
	 */
	private fun observeSubmissionParent(entityId : String, draftId : String) = submissionDataSource.observeParents(entityId,
		draftId,
		SubmissionType.GENERATE_INSIGHT).map { it.firstOrNone() }

	private fun buildSubmissionStatus(parent : SubmissionParent, list : List<Submission>) = SubmissionUploadState.forParent(parent, list)

	/**
	 * Sums bytes over all files of the draft, counting a null size as zero; for example 50 of 200
	 * bytes gives 50/200*100*0.8 = 20.
	 */
	private fun observeGenerateInsightProgress(
		entityId : String,
		draftId : String): Observable<Option<DraftTarget>> = submissionDataSource.observeSubmissionsByDraft(draftId, SubmissionType.GENERATE_INSIGHT)
		.map {submissionsList ->
			val totalSize = submissionsList.sumOf { sub -> sub.totalBytes?.toDouble() ?: 0.0 }
			val uploadedSize = submissionsList.sumOf { sub -> sub.uploadedBytes?.toDouble() ?: 0.0 }
			LogUtils.logWithStack("insightStatusDetailed","$draftId : Submission Status : uploadedSize : $uploadedSize totalSize : $totalSize ${ submissionsList.map { sub-> sub.totalBytes } }")
			totalSize to uploadedSize

		}.map { (totalSize,uploadedSize) ->
			when {
				// No progress is reported until both sums are above zero, which also avoids
				// dividing by a zero total.
				totalSize <= 0.0 || uploadedSize <= 0.0 -> none()
				// Upload accounts for at most 80% of the progress
				else -> DraftTarget.VersionedDraftTarget(entityID = entityId,
					draftID = draftId,
					version = ((uploadedSize / totalSize) * 100 * 0.8).toInt()
				).let { Option.invoke(it) }
			}
		}

	/**
	 * The first step alone receives the whole submission data as Gson JSON; every tag given is
	 * added so the step can be cancelled with the rest of the chain.
	 */
	private fun buildStartSessionRequest(data : CydaLiaData, list : List<String>, pageName: String): OneTimeWorkRequest {
		val str = gson.toJson(data)
		val inputData =
			Data.Builder().putString(MISSION_SUBMISSION_DATA, str).putString(MISSION_PAGE_NAME,pageName).build()
		return OneTimeWorkRequest.Builder(StartSessionWorker::class.java).setInputData(inputData).apply {
			list.forEach { tag ->
				addTag(tag)
			}
		}.build()
	}

	/**
	 * Without a session the stream emits a single none, which getSubmissionStatus reports as
	 * Completed.
	 */
	private fun observeSubmissionParentBySession(entityId : String, sessionNumber: Option<Int>) : Observable<Option<SubmissionParent>> = when {
		sessionNumber.isEmpty() -> Observable.just(none())
		else -> submissionDataSource.observeParentsByType(entityId, sessionNumber.unwrapOrThrow(), SubmissionType.SUBMIT)
			.map { it.firstOrNone() }
	}

	/**
	 * Without a session an empty list is emitted once, so combineLatest still gets a value from
	 * this side.
	 */
	private fun observeSubmissionsForSession(entityId : String, sessionCount : Option<Int>) : Observable<List<Submission>> = when {
		sessionCount.isEmpty() -> Observable.just(arrayListOf())
		else -> submissionDataSource.observeSubmissions( entityId,  userContext.getLearnerId(),  sessionCount.unwrapOrThrow())
	}

	/**
	 * combineLatest emits only after both the parent and the submission list have emitted; a
	 * latest session with no SUBMIT parent counts as Completed.
	 */
	override fun getSubmissionStatus(entityId : String) = submissionDataSource.getMaxSessionCount(entityId = entityId)
		.flatMapObservable { maxSession ->
			Observables.combineLatest(
				observeSubmissionParentBySession(entityId, maxSession),
				observeSubmissionsForSession(entityId, maxSession),
				{ parent, submissions ->
					when {
						parent.isEmpty() -> SubmissionUploadState.Completed
						else -> buildSubmissionStatus(parent.unwrapOrThrow(), submissions)
					}
				}
			)
		}

	/**
	 * Merges the parent-derived target with upload progress, emitting again whenever either side
	 * changes.
	 */
	override fun getSubmissionTarget(entityId : String, draftId : String) : Observable<DraftTarget> = Observables.combineLatest(
		observeDraftParent(entityId, draftId),
		observeGenerateInsightProgress(entityId, draftId),
		{ currentProcessing, progress ->
			when {
				// No matching parent means a new draft, whatever the upload progress.
				currentProcessing.isEmpty() -> DraftTarget.NewDraftTarget(entityId,
					draftId)
				// Before any bytes are uploaded, the parent state alone decides the target.
				!progress.isDefined() -> currentProcessing.unwrapOrThrow()
				else -> {
					val par = currentProcessing.unwrapOrThrow()
					val submission = progress.unwrapOrThrow()
					when {
						// Both versioned: the higher value wins, e.g. a SUBMITTING parent at 0
						// with upload at 20 gives 20, and a PROCESSING parent at 80 keeps 80. Any
						// other target from the parent is kept.
						par is DraftTarget.VersionedDraftTarget && submission is DraftTarget.VersionedDraftTarget -> DraftTarget.VersionedDraftTarget(
							entityId,
							draftId,
							maxOf(par.version, submission.version)
						)
						else -> currentProcessing.unwrapOrThrow()
					}

				}
			}
		}).doOnNext {
		// Each target is logged; errors are logged and still passed on to the subscriber.
		LogUtils.logWithStack("insightStatus","$draftId : Status : ${it.describe()}")}.doOnError {
		logThrowable(it)
	}




	/**
	 * If no session exists, the filter drops the value and the returned stream completes without
	 * emitting or enqueueing anything.
	 */
	override fun generateAIInsights(
		entityId : String,
		entityVersion : Int,
		missionTitle: String,
		learnerId : String,
		medias : List<AttachmentVo>,
		entityType: EntityType,
		voiceOverData: List<VoiceOverData>,
		draftId: String,
		seriesId: String,
		pageName: String
	) =
		submissionDataSource.getMaxSessionCount(entityId).filter { it.isDefined() }
			.flatMapSingle { seshNo -> seshNo.unwrapOrThrow().let {
				// The score is used as the entity version and paired with the session number for
				// buildSubmissionData.
				coachingMissionDataSource.getScore(entityId,learnerId, it).map { version-> it to version }
			} }.flatMapObservable {
					(sessionNo,version) ->
			buildSubmissionData(entityId, version, sessionNo, medias, learnerId, entityType, voiceOverData,draftId,seriesId,
				SubmissionType.GENERATE_INSIGHT, missionTitle)
				.let {
					// andThen subscribes to the enqueue block only after the parent insert
					// completes, so status streams find the parent before work starts; true is
					// emitted once the chain is enqueued.
					submissionDataSource.insertParent(it.createSubmissionParent()).andThen(Observable.create<Boolean> {
							emitter->

						val tag =
							submissionUploadHelper.workTag(submissionUploadHelper.draftWorkName(it.entityId, it.draftId, it.submissionType))
						val insightsTag = submissionUploadHelper.insightsWorkName(it.entityId)

						// Later steps receive only the page name in their input data.
						val inputData =
							Data.Builder().putString(MISSION_PAGE_NAME,pageName).build()


						// With KEEP, a repeated call for the same draft while its chain is pending
						// leaves the existing chain and drops the new one.
						WorkManager.getInstance(context).beginUniqueWork(tag, ExistingWorkPolicy.KEEP, buildStartSessionRequest(it,
							listOf(tag, insightsTag),pageName))
							.then(OneTimeWorkRequestBuilder<SubmisisonUploadWorker>().addTag(tag).addTag(insightsTag).setInputData(inputData).build())
							.then(OneTimeWorkRequestBuilder<SubmisisonProcessingWorker>().addTag(tag).addTag(insightsTag).setInputData(inputData).build() )
							.then(OneTimeWorkRequestBuilder<GenerateInsightsWorker>().addTag(tag).addTag(insightsTag).setInputData(inputData).build()  )
							.enqueue(
							)
						LogUtils.logWithStack("submission", "Generate Insight for tag $tag")
						emitter.onNext(true)
					})
			}

		}

	/** A mission with no recording (an e-mail or task): its text and files, submitted as [submit] does. */
	fun submitMission(entityId: String, entityVersion: Int, missionTitle: String, learnerId: String, medias: List<AttachmentVo>,
		entityType: EntityType, draftId: String, seriesId: String, trackingPageName: String) =
		submit(entityId, entityVersion, missionTitle, learnerId, medias, entityType, emptyList(), draftId, seriesId, trackingPageName)

	/**
	 * Runs without returning a result, on an IO coroutine where the blocking calls below are
	 * allowed; any exception is only logged by the handler.
	 */
	override fun submit(
		entityId : String,
		entityVersion : Int,
		missionTitle: String,
		learnerId : String,
		medias : List<AttachmentVo>,
		entityType : EntityType,
		voiceOverData: List<VoiceOverData>,
		draftId: String,
		seriesId: String,
		pageName: String) {
		val handle = CoroutineExceptionHandler { _, ex ->
			logThrowable(ex)
		}

		CoroutineScope(Dispatchers.IO + handle).launch {
			submissionDataSource.getMaxSessionCount(entityId).blockingGet().let {
				// With no session, only a warning is logged and nothing is stored or enqueued.
				if (it is None) Logger2.logWarning("No session of the user found") else {
					val sessionNo = it.unwrapOrThrow()

					LogUtils.logWithStack("submission", "Submitting : draft $draftId")
					val version = coachingMissionDataSource.getScore(entityId,learnerId, sessionNo).blockingGet()
					buildSubmissionData(entityId, version, sessionNo, medias, learnerId, entityType, voiceOverData,draftId,seriesId,
						SubmissionType.SUBMIT,missionTitle)
						.let {
						// blockingAwait makes sure the parent is stored before the work chain is
						// enqueued.
						submissionDataSource.insertParent(it.createSubmissionParent()).blockingAwait().also { _ ->

							val tag = submissionUploadHelper.workTag(it.entityId)

							val inputData = Data.Builder().putString(MISSION_PAGE_NAME,pageName).build()

							// The tag is per entity, so with KEEP only one submit chain per entity
							// runs at a time, and clearSubmissionIfAllowed cancels it with the
							// same tag.
							WorkManager.getInstance(context).beginUniqueWork(tag, ExistingWorkPolicy.KEEP, buildStartSessionRequest(it,
								listOf(tag),pageName))
								.then(OneTimeWorkRequestBuilder<SubmisisonUploadWorker>().addTag(tag).setInputData(inputData).build())
								.then(OneTimeWorkRequestBuilder<SubmisisonProcessingWorker>().addTag(tag).setInputData(inputData).build() )
								.then(OneTimeWorkRequestBuilder<SubmitMissionWorker>().addTag(tag).setInputData(inputData).build()  )
								.enqueue(
								)
							LogUtils.logWithStack("submission", "Submit entity for tag $tag")
						}
					}
				}
			}
		}

	}
}
