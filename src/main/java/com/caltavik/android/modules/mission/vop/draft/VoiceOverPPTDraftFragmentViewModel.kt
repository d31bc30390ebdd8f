/*
 * Backs a drafts screen that lists the stored drafts grouped under their mission, with the
 * screen's own mission first, and deletes the draft the user picks. The list comes from zipping
 * the DAO's draft stream with a per-mission grouping of the same stream. A pick travels from
 * draftSubject through a submission-parent lookup to either a local delete or a server check
 * followed by a local delete. Each completed delete is pushed to draftPairSubject and swaps in a
 * fresh list stream. pendingDrafts must be subscribed before deleteDraft is called, because a
 * PublishSubject drops items that arrive while it has no subscriber.
 */
package com.caltavik.android.modules.mission.vop.draft

import app.analytics.buffer.MissionAnalyticsBuffer
import androidx.lifecycle.SavedStateHandle
import app.mission.data.MissionRepository
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.submission.AldeVanEntityVo
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.MissionType
import app.reflect.AldeVanDao
import drafts.renumberPositions
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import errors.ErrorState
import app.navigation5.AppNavEvent
import error.reporting.reportThrowable
import app.result.mapToResultOrError
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import app.upload2.CompositeSubmissionDataSource
import app.sync.data.ContentRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.analytics.mission.MissionEventTracker
import viewmodel.ViewModelAssistedFactory
import java.io.File
import java.util.Comparator
import java.util.LinkedHashMap

/**
 * Everything except SavedStateHandle, the analytics buffer and the network receiver is used here
 * directly; those three and the session and mission stores also go to the base class.
 */
class VoiceOverPPTDraftFragmentViewModel  constructor(
    private val handle: SavedStateHandle,
    private val aldeVanDao: AldeVanDao,
    missionAnalyticsHelper : MissionAnalyticsBuffer,
    private val syncRepository: ContentRepository,
    private val submissionRepository: CompositeSubmissionDataSource,
    private val userContext : AppSessionStore,
    private val coachingMissionDataSource: MissionRepository,
    networkChangeReceiver: NetworkChangeReceiver
) : AbstractMissionViewModel(missionAnalyticsHelper,handle,userContext,coachingMissionDataSource,networkChangeReceiver) {

    /**
     * Holds the latest in-progress flag of a server delete and replays it to new subscribers.
     */
    private val deletingRelay = com.jakewharton.rxrelay2.BehaviorRelay.create<Boolean>()
    /**
     * Carries each draft picked for deletion into subscribeDeleteDraft.
     */
    private val draftSubject = io.reactivex.subjects.PublishSubject.create<AldeVanVo>()
    /**
     * Emits the screen's entityId paired with the id of each draft that was deleted.
     */
    private val draftPairSubject = io.reactivex.subjects.PublishSubject.create<Pair<String, String>>()

    companion object

    interface ContentViewFactory : ViewModelAssistedFactory<VoiceOverPPTDraftFragmentViewModel>

    /** The drafts screen's factory: the view model of the screen's saved state (its entityId and entity). */
    interface Factory : ViewModelAssistedFactory<VoiceOverPPTDraftFragmentViewModel> {
        fun createViewModel(owner: SavedStateHandle): VoiceOverPPTDraftFragmentViewModel

        override fun create(handle: SavedStateHandle): VoiceOverPPTDraftFragmentViewModel = createViewModel(handle)
    }

    /** The close button leaves the drafts screen. */
    fun close() = navigateBack()

    /** The drafts of every mission on this device, the mission of entityId first, each under its mission. */
    fun drafts(entityId: String): Observable<List<RecyclerRowItem<String>>> = getRecordedDrafts(entityId)

    /** The drafts again after each delete the learner confirms. */
    fun pendingDrafts(entityId: String): Observable<List<RecyclerRowItem<String>>> = subscribeDeleteDraft(entityId)

    /** Whether a draft with a record on the server is being deleted there. */
    fun loadingChanges(): Observable<Boolean> = deletingRelay

    /** The mission and draft of each delete, as they are deleted. */
    fun stateChanges(): Observable<Pair<String, String>> = draftPairSubject

    /** Deletes the draft the learner confirmed. */
    fun deleteDraft(aldeVanVo: AldeVanVo) = onDraftSelected(aldeVanVo)

    override fun navigateBack(){
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    fun onDraftSelected(aldeVanVo: AldeVanVo) {
        draftSubject.onNext(aldeVanVo)
    }

    fun getDraftPairSubject(): io.reactivex.subjects.PublishSubject<Pair<String, String>> {
        return draftPairSubject
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            kotlin.Pair("redirected_from", redirectedFrom)
        )
    }

    override fun getTrackingPageName(): String {
        return "learner_mission_attempt_VOP_page"
    }

    /**
     * The file delete and the DAO call in performLocalDelete run on the io scheduler.
     */
    private fun deleteLocalDraft(vo: AldeVanVo): Single<String> {
        return Single.create<String> { emitter ->
            performLocalDelete(vo, emitter)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Removes the recorded file, if there is one, and then the DAO row, and succeeds with the
     * draft id.
     */
    private fun performLocalDelete(draftVo: AldeVanVo, emitter: io.reactivex.SingleEmitter<String>) {
        // Only voice-over drafts, and role-play drafts whose video was not browsed, name a file to
        // remove; for a browsed role-play video the empty path leaves the file in place.
        val audioUrl = when (draftVo.missionType) {
            MissionType.VOICE_OVER_PPT -> draftVo.audioUrl

            MissionType.ROLE_PLAY -> if (!draftVo.isVideoBrowsed) draftVo.videoPath else ""

            else -> ""
        }

        // A blank path, or a file that is already gone, skips the file step, but the DAO row is
        // still deleted.
        if (!audioUrl.isBlank()) {
            val audio = File(audioUrl)
            if (audio.exists()) audio.delete()
        }
        aldeVanDao.deleteDraft(draftVo.id)
        emitter.onSuccess(draftVo.id)
    }

    private fun deleteRemoteDraft(draftVo: AldeVanVo, parent: SubmissionParent?): Single<String> {
        // The flag is raised when this Single is built, before subscription, and lowered in
        // doFinally once the server call ends, fails or is disposed.
        deletingRelay.accept(true)
        // A null parent sends an empty activity record id.
        return syncRepository.fetchActivityRecord(
            userContext.companyUrl,
            draftVo.missionId, userContext.getLearnerId(), parent?.activityRecordId ?: ""
        ).mapToResultOrError().doFinally {
            deletingRelay.accept(false)
        }.map {
            // Success needs a "statusCode" field whose string value is "200"; a missing field,
            // another code or a failed call all give false.
            val status =
                it.getOrNull()?.has("statusCode") == true && it.getOrNull()
                    ?.get("statusCode")?.asString == "200"
            // A failed call is reported and then counts as false, so it is not rethrown.
            it.exceptionOrNull()?.let { error ->
                error.reportThrowable(
                    getTrackingPageName(),
                    ErrorVisibility.INTERNAL,
                    ErrorSource.WORKFLOW,
                    "deleteRemoteDraft"
                )
            }
            status
        }.flatMap {
            // With a false status the chain never emits or ends, so the local draft stays and
            // nothing reaches the later steps.
            if (it) deleteLocalDraft(draftVo) else Single.never()
        }
    }

    fun getRecordedDrafts(entityId: String): Observable<List<RecyclerRowItem<String>>> {
        val drafts = aldeVanDao.observeAll()
        // Each emission of the DAO stream is paired with its grouping. For missions A, B, A and
        // entityId B, the groups [A, B] become [B, A], and the rows are B, B's draft, A, then A's
        // two drafts.
        return Observable.zip(
            drafts,
            drafts.flatMap { groupDraftsByMission(it) },
            DraftGroupZipper<List<AldeVanVo>, ArrayList<AldeVanEntityVo>, List<RecyclerRowItem<String>>>(
                entityId
            )
        )
    }

    fun getDeletingRelay(): com.jakewharton.rxrelay2.BehaviorRelay<Boolean> {
        return deletingRelay
    }

    private fun buildEntityList(map: Map<String, List<AldeVanVo>>):
            Observable<ArrayList<AldeVanEntityVo>> {
        val out = ArrayList<AldeVanEntityVo>()
        for ((key, value) in map) {
            // An entity's title is taken from the first draft seen for that mission.
            val title = if (value.isNotEmpty()) value.first().title else ""
            out.add(AldeVanEntityVo(key, title))
        }
        return Observable.just(out)
    }

    private fun groupDraftsByMission(list: List<AldeVanVo>): Observable<ArrayList<AldeVanEntityVo>> {
        // LinkedHashMap keeps missions in the order their first draft appears in the list.
        val out = LinkedHashMap<String, MutableList<AldeVanVo>>()

        for (draft in list) {
            out.getOrPut(draft.missionId) { ArrayList() }.add(draft)
        }
        return buildEntityList(out)
    }

    private class PositionComparator : Comparator<AldeVanVo> {
        override fun compare(o1: AldeVanVo, o2: AldeVanVo): Int {
            // The arguments are swapped, so drafts sort by position from highest to lowest.
            return compareValues(o2.position, o1.position)
        }
    }

    private inner class DraftGroupZipper<T1 : Any, T2 : Any, R : Any>(private val entityId: String) :
        io.reactivex.functions.BiFunction<T1, T2, R> {

        override fun apply(drafts: T1, entities: T2): R {
            // The casts are unchecked; the type parameters are only ever set to these types in
            // getRecordedDrafts.
            entities as ArrayList<AldeVanEntityVo>
            drafts as List<AldeVanVo>
            // If no entity matches entityId, the mission order is left as grouped.
            val selected = entities.firstOrNull { it.id == entityId }
            if (selected != null) {
                entities.remove(selected)
                entities.add(0, selected)
            }
            val out = ArrayList<RecyclerRowItem<String>>()
            entities.forEach { entity ->
                out.add(entity)
                val group = ArrayList<AldeVanVo>()
                drafts.forEach { draft ->
                    if (draft.missionId == entity.id)
                        group.add(draft)
                }
                // The group is passed to renumberPositions before it is sorted by position.
                renumberPositions(group)
                out.addAll(group.sortedWith(PositionComparator()))
            }
            // The result holds entity rows and draft rows together, so both types must be
            // RecyclerRowItem<String>.
            return out as R
        }
    }

    fun subscribeDeleteDraft(entityId: String): Observable<List<RecyclerRowItem<String>>> {
        return draftSubject
            .subscribeIoObserveMain()
            .switchMapSingle { draftVo ->
                submissionRepository.getSubmissionParent(draftVo.id, draftVo.missionId).mapToResultOrError()
                    .map {
                        Pair(
                            draftVo,
                            it.getOrNull()
                        )
                    }
            }
            .switchMap {
                val draftVo = it.first
                val parent = it.second
                (if (parent == null || parent.activityRecordId.isNullOrEmpty()) {
                    deleteLocalDraft(draftVo).toObservable()
                } else {
                    // Connectivity is read once, when the delete is chosen.
                    val isConnected = networkChangeReceiver.isConnected
                    if (isConnected) {
                        deleteRemoteDraft(draftVo, parent).toObservable()
                    } else {
                        // Offline: report the error; the filter drops the draft id so nothing is emitted
                        errorSubject.accept(ErrorState.NoInternetRetry)
                        Observable.just(draftVo.id).filter { isConnected }
                    }
                }).doOnNext {
                    MissionEventTracker.trackDraftDeleteSuccess(
                        missionAnalyticsValue, draftVo.recordedLength, draftVo.id
                    )
                }
            }
            .switchMap {
                draftPairSubject.onNext(Pair(entityId, it))
                getRecordedDrafts(entityId)
            }
    }
}
