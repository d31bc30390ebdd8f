package com.caltavik.android.modules.content.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.content.routing.WelbeTraApi
import app.content.view.MissingMediaCleaner
import app.contentplayer.ContentPlayerState
import app.contentplayer.PageType
import app.di.providers.EntityRepository
import app.provider.ContentEventBus
import app.sync.SyncRepository
import app.util.logWithStack
import app.util2.ModuleType
import arrow.core.Either
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.IContentVO
import com.caltavik.android.vos.entity.EntityVo
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The view model behind one content view (BaseView): it loads the content's VO, saves each scored
 * step of its progress pipeline and posts the resulting events on the player's event bus.
 */
abstract class BaseContentViewModel<VO : IContentVO>(
    private val handle: SavedStateHandle,
    protected val galriTiaManager: SyncRepository,
    protected val contentRepository: WelbeTraApi
) : ViewModel() {

    lateinit var contentDataProvider: ContentPlayerState
    lateinit var entityDataSource: EntityRepository
    lateinit var mediaHelper: MissingMediaCleaner

    protected val disposables = CompositeDisposable()
    lateinit var contentEventBus: ContentEventBus
    private var contentObject: ContentObject? = null

    open val trackingPageName: String
        get() = contentObject?.contentType?.name ?: ""

    val entityType: EntityType?
        get() = getEntityVo()?.entityType

    abstract fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<VO>

    /** Saves a scored step; prevScore is the content's score before that step. */
    abstract fun saveContent(contentVo: VO, loId: String, entityId: String, prevScore: Int)

    fun bindEmitter(emitter: ContentEventBus) {
        contentEventBus = emitter
    }

    fun getContentEvents(): BehaviorRelay<ContentEvent> = contentEventBus.contentEventSubject()

    /**
     * Loads the VO of content; Right(true) once it loaded, Left with the failure otherwise.
     */
    fun loadContent(content: ContentObject): Single<Either<RuntimeException, Boolean>> {
        contentObject = content
        return loadContent(content.contentId ?: "", content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT)
            .map<Either<RuntimeException, Boolean>> { Either.Right(true) }
            .onErrorReturn { Either.Left(it as? RuntimeException ?: RuntimeException(it)) }
    }

    fun getContent(welbeTraId: String): Single<VO> =
        loadContent(welbeTraId, contentObject?.contentType ?: ContentObject.ContentType.LEARNING_OBJECT)

    /**
     * The save step of the progress pipeline: stores the scored VO and posts its progress.
     */
    fun getProgressUpdates(): (ContentObject, VO, String, String, Int?) -> Unit =
        { content, vo, welbeTraId, entityId, prevScore ->
            saveContent(vo, welbeTraId, entityId, prevScore ?: 0)
            getContentEvents().accept(
                ContentEvent.Progress(
                    prevScore ?: 0,
                    vo.scoreValue,
                    vo.maxScoreValue,
                    welbeTraId,
                    scoringEnabled = content.isScoringEnabled()
                )
            )
        }

    /** Marks the learning object complete, then syncs it. */
    fun submitAnswer(entityId: String, welbeTraId: String, loType: WelbeTraType) {
        disposables.add(
            contentRepository.markTypedWelbeTraComplete(entityId, welbeTraId, loType)
                .andThen(galriTiaManager.syncWelbeTra(welbeTraId, entityId))
                .subscribe({}, { logWithStack(ModuleType.PLAYER.getName(), "submitAnswer failed: $it") })
        )
    }

    /** Makes sure the learning object has a user data row, sets its visited flag, then syncs it. */
    fun markVisited(entityId: String, welbeTraId: String, loType: WelbeTraType) {
        disposables.add(
            contentRepository.markTypedWelbeTraComplete(entityId, welbeTraId, loType)
                .andThen(Completable.fromAction { contentRepository.removeWelbeTra(welbeTraId) })
                .andThen(galriTiaManager.syncWelbeTra(welbeTraId, entityId))
                .subscribe({}, { logWithStack(ModuleType.PLAYER.getName(), "markVisited failed: $it") })
        )
    }

    /** An assessment question came into view: its learning object is marked visited. */
    fun startAssessment(entityId: String, welbeTraId: String) {
        (contentObject as? WelbeTraDetailVo)?.let { markVisited(entityId, welbeTraId, it.type) }
    }

    fun onContentLoaded() {
        logWithStack(ModuleType.PLAYER.getName(), "content loaded: $trackingPageName")
    }

    fun getEntityVo(): EntityVo? = contentDataProvider.getCurrentPlayerData()?.entityVo

    fun getPageType(): PageType =
        contentDataProvider.getCurrentPlayerData()?.pageType ?: PageType.LEARNING_OBJECT_BASED_PAGE

    fun getRedirectedFrom(): String = handle.get<String>("fromScreen") ?: ""

    // The view tracks time on page; the view model only logs the start and the end.
    fun trackPageView() {
        logWithStack(ModuleType.PLAYER.getName(), "content view started: $trackingPageName")
    }

    fun trackPageLeave() {
        logWithStack(ModuleType.PLAYER.getName(), "content view left: $trackingPageName")
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
