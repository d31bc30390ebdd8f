/*
 * An abstract RxWorker base for mission submission work that decodes a submission payload from its
 * input data, builds upload-draft requests for a learner activity, and handles foreground and
 * failure notifications and parent status updates. Subclasses call loadSubmissionData first, since
 * it fills cydaLiaData and submissionParent, which nearly every other member reads.
 * getUploadDraftRequest looks up the learner activity. For voice-over coaching it has the audio
 * and document converted into one media; otherwise it lists the submitted media directly.
 * buildSuccessResult writes cydaLiaData back into the output data under the same key it was read
 * from.
 */
package com.caltavik.android.modules.mission.submission

import android.app.Notification
import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import arrow.core.None
import arrow.core.Some
import app.mission.data.MissionRepository
import com.google.gson.Gson
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftMediaVo
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VOPConvertMediaRequestObject
import com.caltavik.android.vos.entity.EntityVo
import app.content.routing.WelbeTraApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import app.factory.notification.NotificationHandler
import app.option.unwrapOrThrow
import app.reviewer.di.firstAsSingle
import app.upload2.SubmissionDataSource
import app.mission.notification.MissionNotificationFactory

abstract class BaseCydaLiaWorker(context: Context, parameters: WorkerParameters) :
    RxWorker(context, parameters) {
    /**
     * These fields are set by field injection rather than the constructor, so isInjected must be
     * true before any of them is used.
     */
    @Inject
    lateinit var submissionNotificationHelper: MissionNotificationFactory

    @Inject
    lateinit var submissionDataSource: SubmissionDataSource

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var mtNotificationManager: NotificationHandler

    @Inject
    lateinit var contentDataSource: WelbeTraApi

    lateinit var cydaLiaData: CydaLiaData
    protected lateinit var submissionParent: SubmissionParent
    /**
     * Only loadFromTesting sets this; the private setter lets subclasses read it but not change
     * it.
     */
    protected var fromTesting: Boolean = false
        private set

    /**
     * Lazy and read on first use, so loadSubmissionData must run before this; otherwise the
     * lateinit cydaLiaData throws.
     */
    protected val entityVo: EntityVo by lazy {
        contentDataSource.fetchEntity(cydaLiaData.entityId).blockingFirst()
    }

    /**
     * Returns the first media whose type id is audio, or null; createConvertRequest turns that
     * null into an IllegalStateException.
     */
    private fun findAudioMedia(
        submissions: List<Submission>,
        dataSource: MissionRepository,
    ): UploadDraftMediaVo? {
        return getMediaVos(
            submissions = submissions,
            dataSource = dataSource
        ).find {
            it.type == MediaType.AUDIO.id
        }
    }

    // Converts the audio and document into a single voice-over media and lists it under the audio's title.
    private fun getVoiceOverMedias(
        submissions: List<Submission>,
        dataSource: MissionRepository,
    ): Flowable<List<UploadDraftMediaVo>> {
        // The convert request is built before convertMedia is called, so missing audio throws here
        // and no conversion starts. The later first lookup then always finds that same audio. No
        // draftId is passed, so draft HTML text never joins the voice-over path.
        return dataSource.convertMedia(createConvertRequest(submissions, dataSource))
            .map { mediaId ->
                val audioMedia =
                    getMediaVos(submissions, dataSource = dataSource)
                        .first { it.type == MediaType.AUDIO.id }
                listOf(
                    UploadDraftMediaVo(
                        mediaId,
                        audioMedia.title,
                        MediaType.VOICE_OVER_PPT.id
                    )
                )
            }
    }

    private fun getMediaVos(
        submissions: List<Submission>,
        draftId: String? = null,
        dataSource: MissionRepository
    ): MutableList<UploadDraftMediaVo> {
        // mediaId and mediaType are force-unwrapped, so a submission missing either throws; a null
        // name becomes an empty title. Two submissions plus a draft with HTML give three entries.
        val mediaVos = submissions.map {
            UploadDraftMediaVo(
                it.mediaId!!,
                it.mediaName ?: "",
                MediaType.from(it.mediaType!!).id
            )
        }.toMutableList()

        // The draft's HTML text, if any, is sent as an extra text media.
        draftId?.let {
            when (val draft = dataSource.getDraft(it)) {
                is None -> {}
                is Some -> {
                    val htmlText = draft.value.htmlText
                    // A null or empty HTML text adds nothing. Otherwise the HTML goes in the first
                    // argument, the slot that holds the media id in the other entries.
                    if (!htmlText.isNullOrEmpty()) {
                        mediaVos.add(
                            UploadDraftMediaVo(
                                htmlText,
                                "",
                                MediaType.TEXT.id
                            )
                        )
                    }
                }
            }
        }
        return mediaVos
    }


    // Falls back to the entity's own media when no PDF document was submitted.
    private fun getDocumentMedia(
        submissions: List<Submission>,
        dataSource: MissionRepository
    ): UploadDraftMediaVo {
        val document = getMediaVos(submissions, dataSource = dataSource)
            .find { it.type == MediaType.DOCUMENT_PDF.id }
        // The fallback uses the entity id and version from cydaLiaData, so loadSubmissionData must
        // have run.
        return document ?: getEntityMedia(
            cydaLiaData.entityId,
            cydaLiaData.entityVersion,
            dataSource
        )
    }

    private fun getEntityMedia(
        entityId: String,
        entityVersion: Int,
        dataSource: MissionRepository
    ): UploadDraftMediaVo {
        // Both the coaching text and its media are force-unwrapped, so a missing either one throws
        // NullPointerException instead of returning null.
        val coachingText = dataSource.getCoachingText(entityId, entityVersion)
        return dataSource.getMedia(coachingText!!)!!.run {
            UploadDraftMediaVo(id, title ?: "", type)
        }
    }

    private fun createConvertRequest(
        submissions: List<Submission>,
        dataSource: MissionRepository
    ): VOPConvertMediaRequestObject {
        // Arguments are audio, document, the target voice-over type and the voice-over settings
        // from cydaLiaData; the audio is checked first.
        return VOPConvertMediaRequestObject(
            findAudioMedia(submissions, dataSource) ?: throw IllegalStateException(
                "Audio is not present in medias"
            ),
            getDocumentMedia(submissions, dataSource),
            MediaType.VOICE_OVER_PPT.id,
            cydaLiaData.voiceOverData
        )
    }

    protected fun getUploadDraftRequest(
        submissions: List<Submission>,
        coachingMissionDataSource: MissionRepository,
    ): Single<UploadDraftRequestObject> {
        // Each emission of the learner-activity stream is handled on its own. An empty value is
        // only logged in doOnNext; unwrapOrThrow decides what happens next.
        return coachingMissionDataSource.getLearnerActivity(
            cydaLiaData.entityId,
            cydaLiaData.entityVersion
        )
            .doOnNext {
                if (it.isEmpty()) {
                    timber.log.Timber.i(
                        "Learner activity does not exist for EntityId: ${cydaLiaData.entityId} and EntityVersion ${cydaLiaData.entityVersion} "
                    )
                }
            }
            .map { it.unwrapOrThrow() }
            .switchMap { la ->
                if (cydaLiaData.entityType == EntityType.VOICE_OVER_PPT_COACHING) {
                    // Because this is inside switchMap, a newer learner-activity emission drops a
                    // conversion still in progress and starts a new one.
                    getVoiceOverMedias(submissions, coachingMissionDataSource).map { la to it }
                } else {
                    // Only this branch passes draftId, so only non-voice-over requests can carry
                    // the draft's HTML text as an extra media.
                    Flowable.just(la to getMediaVos(submissions, cydaLiaData.draftId, coachingMissionDataSource))
                }
            }
            .map { (la, medias) ->
                UploadDraftRequestObject(
                    la.id,
                    medias,
                    cydaLiaData.sessionNo
                )
            }
            .firstAsSingle()
    }

    fun showSubmissionNotification() {
        // Only two types produce a notification; any other submission type shows nothing.
        when (cydaLiaData.submissionType) {
            SubmissionType.GENERATE_INSIGHT -> {
                // The insight failure is posted as an ordinary notification whose id is the
                // hashCode of the submission tag, so a repeat for the same parent replaces the
                // earlier one.
                val stag = submissionNotificationHelper.getSubmissionTag(submissionParent)
                mtNotificationManager.postNotification(
                    submissionNotificationHelper.buildDraftInsightFailedNotification(
                        cydaLiaData,
                        stag
                    ),
                    stag.hashCode()
                )
            }
            SubmissionType.SUBMIT -> {
                // An upload failure replaces the worker's foreground notification under the
                // default id from setForegroundNotification.
                setNotificationFrom(submissionNotificationHelper::buildUploadFailedNotification)
            }
            else -> {}
        }
    }

    protected fun setForegroundNotification(
        notification: Notification,
        integer: Int? = null
    ) {
        // With no explicit id, the hash of submissionParent is used, so every foreground update
        // for one parent reuses the same notification id.
        setForegroundAsync(
            ForegroundInfo(
                integer ?: submissionNotificationHelper.getSubmissionIdHash(submissionParent),
                notification
            )
        )
    }

    protected fun setNotificationFrom(getNotification: (data: CydaLiaData) -> Notification) {
        setForegroundNotification(getNotification(cydaLiaData))
    }

    protected fun loadSubmissionData() {
        // Must run before any member that reads cydaLiaData, submissionParent or
        // entityVo.
        cydaLiaData = gson.fromJson(
            inputData.getString("cydaLiaData"),
            CydaLiaData::class.java
        )
        // submissionParent is derived from the freshly decoded data, so both stay consistent only
        // when set together here.
        submissionParent = cydaLiaData.createSubmissionParent()
    }

    // The component sets every @Inject field at once, so one of them tells whether it ran.
    protected fun isInjected() = ::gson.isInitialized

    protected fun loadFromTesting() {
        // A missing key reads as false.
        fromTesting = inputData.getBoolean("fromTestingKey", false)
    }

    fun updateParentStatus(submissionState: SubmissionState) {
        // The parent is identified by entity id, user id, session number, draft id and submission
        // type; updateParentStatusAsync passes the same values.
        submissionDataSource.updateParentStatus(
            cydaLiaData.entityId,
            cydaLiaData.userId,
            cydaLiaData.sessionNo,
            cydaLiaData.draftId,
            cydaLiaData.submissionType,
            submissionState
        )
    }

    protected fun updateParentStatusAsync(submissionState: SubmissionState): Completable {
        // Returns a Completable instead of updating directly, so the caller must subscribe for the
        // update to take effect.
        return submissionDataSource.updateParentStatusAsync(
            cydaLiaData.entityId,
            cydaLiaData.userId,
            cydaLiaData.sessionNo,
            cydaLiaData.draftId,
            cydaLiaData.submissionType,
            submissionState
        )
    }

    protected fun buildSuccessResult(): Result {
        // The output key matches the input key read in loadSubmissionData, so a worker chained
        // after this one can decode the same payload.
        return Result.success(
            workDataOf(
                "cydaLiaData" to cydaLiaData.serialize(gson)
            )
        )
    }

}
