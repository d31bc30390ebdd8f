/*
 * Drives the SCORM player: it loads SCORM content, exposes scormEvents for the JavaScript bridge
 * and the view, and runs a progress pipeline that turns ScormContentUpdate payloads into
 * ScormContentState. observeScormContent builds that pipeline with scormScorer and getContent, and
 * updateContentState feeds payloads into it. Saving and syncing go straight to the repository and
 * the sync manager.
 */
package com.caltavik.android.modules.content.media.scorm

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.media.embded.ScormEvent
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.media.ScormContentVo
import viewmodel2.AssistedFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import app.content.routing.WelbeTraApi
import app.error.state.scormScorer
import app.session.AppSessionStore
import app.sync.SyncRepository

class ScormPlayerViewViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val userContext: AppSessionStore,
    val okHttpClient: OkHttpClient
) : BaseContentViewModel<ScormContentVo>(
    handle,
    galriTiaManager,
    contentDataRepository
) {
    /**
     * Assigned only when loadContent fetches a learning object; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scormContentVo: ScormContentVo
    val userId: String
        get() = userContext.getLearnerId()
    val scormEvents = PublishSubject.create<ScormEvent>()
    private var playerState = ScormEngine.instance

    private val contentPager = ContentProgressProcessor<ScormContentUpdate, ScormContentVo, ScormContentState>()

    interface ScormPlayerViewModelFactory : AssistedFactory<ScormPlayerViewViewModel>

    public override fun loadContent(
        contentId: String,
        contentType: ContentType
    ): Single<ScormContentVo> {
        if (contentType == ContentType.LEARNING_OBJECT) {
            return contentDataRepository.fetchScormContentDetails(contentId)
                .doOnSuccess { vo ->
                    scormContentVo = vo
                }
        }
        // Other content types use the plain fetch and leave scormContentVo unset.
        return contentDataRepository.fetchScormContent(contentId)
    }

    fun markCompleted(vo: ScormContentVo?, welbeTraDetailVo: WelbeTraDetailVo) {
        // A null vo makes this a no-op; otherwise the vo is marked completed and correct before
        // its own score is sent through the progress update callback.
        vo?.let {
            it.state = WelbeTraState.COMPLETED
            it.completionState = CompletionState.CORRECT
            getProgressUpdates().invoke(
                welbeTraDetailVo,
                it,
                welbeTraDetailVo.contentId,
                welbeTraDetailVo.entityId,
                it.scoreValue
            )
        }
    }

    fun observeScormContent(contentObject: ContentObject): Observable<ContentState<ScormContentVo>> {
        return contentPager.buildProgressPipeline(
            scormScorer,
            { loId ->
                getContent(loId)
            },
            getProgressUpdates(),
            contentObject
        )
    }

    fun publishScormContent(scormContentVo: ScormContentVo) {
        // Reports the full part count as the score with completion set, the same shape the bridge
        // emits for reported scores.
        scormEvents.onNext(
            ScormEvent.ScoreUpdateEvent(
                scormContentVo.contentParts,
                true
            )
        )
    }

    fun updateContentState(updatedValue: ScormContentUpdate) {
        // Pushes onto the payload subject of the same processor whose pipeline observeScormContent
        // builds.
        contentPager.payloadSubject.onNext(updatedValue)
    }

    fun syncWelbeTra(entityId: String, welbeTraId: String) {
        // The subscription is kept in disposables so it ends with the view model, and sync errors
        // are only logged. The repository takes the item id before the entity id.
        disposables.add(galriTiaManager.syncWelbeTra(welbeTraId, entityId).subscribe({}, { timber.log.Timber.e(it) }))
    }

    override fun saveContent(contentVo: ScormContentVo, loId: String, entityId: String, score: Int) {
        // Saves every score, without the comparison the image viewer applies.
        contentDataRepository.saveMedia(contentVo, loId, entityId, score)
    }
}
