/*
 * Backs a PDF viewer. It loads document data by content type and can also read a cached document
 * from the media holder. Progress runs through a ContentProgressProcessor built with docScorer and
 * fed by emitState. Zoom and navigation changes become swipe and fullscreen events on the shared
 * content event relay. A publish subject carries search actions.
 */
package com.caltavik.android.modules.content.doc.pdf

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.error.state.docScorer
import app.media.holder.MediaHolder
import app.content.view.WelbeTraContent
import app.session.AppSessionStore
import app.sync.SyncRepository
import app.viewer.DocState
import viewmodel2.AssistedFactory
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.media.DocVo
import com.caltavik.android.vos.getDocVo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject

open class PDFViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val userContext: AppSessionStore,
    private val assetCaching: MediaHolder
) :
    BaseContentViewModel<DocVo>(handle, galriTiaManager, contentDataRepository) {

    interface Factory : AssistedFactory<PDFViewModel>

    override fun loadContent(contentId: String, contentType: ContentType): Single<DocVo> {
        /**
         * Learning objects use fetchDocDetails, and every other content type uses fetchDoc.
         */
        return if (contentType == ContentType.LEARNING_OBJECT) {
            contentDataRepository.fetchDocDetails(contentId)
        } else {
            contentDataRepository.fetchDoc(contentId)
        }
    }

    /**
     * When no cached media exists, this Single errors.
     */
    fun observeDocVo(): Single<DocVo> {
        // Single.create runs emitDocVo once per subscriber, so the cache is read at subscribe
        // time, not when observeDocVo is called.
        return Single.create { emitSubscriber ->
            emitDocVo(emitSubscriber)
        }
    }

    // Emits the cached media; emits an error when no media is cached.
    private fun emitDocVo(emitSubscriber: SingleEmitter<DocVo>) {
        // Returning the onError call ends the method, so onSuccess is never reached when no media
        // is cached.
        val doc = assetCaching.media
            ?: return emitSubscriber.onError(IllegalStateException("No document media cached"))
        emitSubscriber.onSuccess(doc.getDocVo())
    }

    /**
     * This single processor instance is shared by observePdfContent and emitState, so states
     * pushed through emitState feed the same processor the pipeline is built from.
     */
    private val pagingSource =
        ContentProgressProcessor<WelbeTraContent, DocVo, DocState>()


    open fun observePdfContent(contentObject: ContentObject): Observable<ContentState<DocVo>> {
        return pagingSource.buildProgressPipeline(
            docScorer,
            ::getContent,
            getProgressUpdates(),
            contentObject
        )
    }

    /**
     * A PublishSubject delivers only actions sent after an observer subscribes, and the private
     * setter keeps other classes from replacing the instance.
     */
    var searchSubject = PublishSubject.create<SearchAction>()
        private set
    var searchQuery = ""
        private set
    fun getUserContext() = userContext

    fun updateLocalPath(docId: String, localPath: String?) {
    }

    // Swiping is enabled only at zoom level 0.
    fun setZoomLevel(zoomLevel: Float?) {
        // The comparison is exact, so a zoom of 0.5F or a null value both send
        // ViewPagerSwipe(false).
        if (zoomLevel == 0F)
            getContentEvents().accept(ContentEvent.ViewPagerSwipe(true))
        else getContentEvents().accept(ContentEvent.ViewPagerSwipe(false))
    }

    /**
     * Every payload is pushed unconditionally, with no check on content type or completion state.
     */
    fun emitState(updatedValue: WelbeTraContent) {
        pagingSource.payloadSubject.onNext(updatedValue)
    }

    fun setNavigationVisible(isFullscreen: Boolean) {
        getContentEvents().accept(ContentEvent.MediaPlayerFullscreen(isFullscreen))
    }

    override fun saveContent(contentVo: DocVo, loId: String, entityId: String, index: Int) {
        contentDataRepository.saveMedia(contentVo, loId, entityId, index)
    }

    /**
     * These are the actions that can be sent through searchSubject.
     */
    enum class SearchAction {
        SEARCH,
        NEXT,
        PREVIOUS
    }
}
