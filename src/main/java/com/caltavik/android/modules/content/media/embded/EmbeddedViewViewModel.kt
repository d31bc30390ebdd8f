/*
 * Drives embedded content the same way the audio model drives audio. loadContent chooses the
 * detail or plain fetch by content type, and createEmbeddedSingle rebuilds a vo from MediaHolder's
 * cached media. loadContentState runs the ActionProcessor pipeline with embeddedScorer, and
 * publishUpdate feeds later WelbeTraContent values into that pipeline's subject. saveContent
 * passes vos to the repository's embedded save.
 */
package com.caltavik.android.modules.content.media.embded

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.content.view.WelbeTraContent
import app.error.state.embeddedScorer
import app.media.holder.MediaHolder
import app.sync.SyncRepository
import com.caltavik.android.modules.content.base.ActionProcessor
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.getEmbeddedContentVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import viewmodel.ViewModelAssistedFactory

class EmbeddedViewViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val assetCaching: MediaHolder
) : BaseContentViewModel<EmbeddedContentVo>(
    handle,
    galriTiaManager,
    contentDataRepository
) {

    /**
     * The processor takes WelbeTraContent payloads and produces EmbeddedContentState values for
     * loadContentState.
     */
    private val contentLoader = ActionProcessor<WelbeTraContent, EmbeddedContentVo, EmbeddedContentState>()

    /**
     * A LEARNING_OBJECT id uses fetchEmbeddedContentDetails, and every other type uses
     * fetchEmbeddedContent.
     */
    override fun loadContent(
        contentId: String,
        contentType: ContentType
    ): Single<EmbeddedContentVo> = if (contentType == ContentType.LEARNING_OBJECT)
        contentDataRepository.fetchEmbeddedContentDetails(contentId)
    else
        contentDataRepository.fetchEmbeddedContent(contentId)


    // Emits the cached media as an EmbeddedContentVo; emits an error when no media is cached.
    fun createEmbeddedSingle(): Single<EmbeddedContentVo> = Single.create {
        fetchEmbeddedVo(it)
    }

    /**
     * Returning through onError stops the method before onSuccess, so each subscriber gets exactly
     * one signal. The cache is read when the Single is subscribed to, not when it is built.
     */
    private fun fetchEmbeddedVo(emitter: SingleEmitter<EmbeddedContentVo>) {
        val embeddedMedia = assetCaching.media
            ?: return emitter.onError(IllegalStateException("No embedded media cached"))
        emitter.onSuccess(embeddedMedia.getEmbeddedContentVo())
    }

    /**
     * Same pipeline as audio, but scored by embeddedScorer. Updates arrive through
     * publishUpdate.
     */
    fun loadContentState(
        contentObject: ContentObject
    ): Observable<ContentState<EmbeddedContentVo>> =
        contentLoader.buildProgressPipeline(
            embeddedScorer,
            { welbeTraId -> getContent(welbeTraId) },
            getProgressUpdates(),
            contentObject
        )

    fun publishUpdate(updatedValue: WelbeTraContent) {
        contentLoader.payloadSubject.onNext(updatedValue)
    }

    override fun saveContent(
        contentVo: EmbeddedContentVo,
        loId: String,
        entityId: String,
        priority: Int
    ) {
        // The repository takes entityId and priority before loId, unlike the parameter order here,
        // so keep this mapping if either signature changes.
        contentDataRepository.saveEmbeddedContent(contentVo, entityId, priority, loId)
    }

    /**
     * Assisted-injection factory through which this view model is created with its
     * SavedStateHandle.
     */
    interface EmbeddedViewModelFactory : ViewModelAssistedFactory<EmbeddedViewViewModel>
}
