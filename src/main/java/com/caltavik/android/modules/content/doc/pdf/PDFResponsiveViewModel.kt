/*
 * Loads document data and reports reading progress for a PDF view. loadContent chooses the detail
 * fetch or the plain fetch by content type. observePdfContent combines docPlaySequenceScorer,
 * getContent and the base progress updates through one ContentProgressProcessor. emitDocState
 * pushes progress payloads into that processor's subject. Fullscreen changes go out on the shared
 * content event relay.
 */
package com.caltavik.android.modules.content.doc.pdf

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.error.state.docPlaySequenceScorer
import app.content.view.WelbeTraContent
import app.session.AppSessionStore
import app.sync.SyncRepository
import app.viewer.DocState
import viewmodel2.AssistedFactory
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.media.DocVo
import io.reactivex.Observable
import io.reactivex.Single

open class PDFResponsiveViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val userContext: AppSessionStore
) :
    BaseContentViewModel<DocVo>(handle, galriTiaManager, contentDataRepository) {

    interface Factory : AssistedFactory<PDFResponsiveViewModel>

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
     * This single processor instance is shared by observePdfContent and emitDocState, so payloads
     * pushed by emitDocState feed the same processor the pipeline is built from.
     */
    private val pagingSource =
        ContentProgressProcessor<WelbeTraContent, DocVo, DocState>()

    open fun observePdfContent(contentObject: ContentObject): Observable<ContentState<DocVo>> {
        return pagingSource.buildProgressPipeline(
            docPlaySequenceScorer,
            ::getContent,
            getProgressUpdates(),
            contentObject
        )
    }

    fun getUserContext() = userContext

    fun updateLocalPath(docId: String, localPath: String?) {
    }

    override fun saveContent(contentVo: DocVo, loId: String, entityId: String, index: Int) {
        contentDataRepository.saveMedia(contentVo, loId, entityId, index)
    }

    // Progress is only reported for learning objects that are not completed yet.
    fun emitDocState(docVo: DocVo, content: ContentObject) {
        if (content is WelbeTraDetailVo && content.state != WelbeTraState.COMPLETED) {
            // The payload carries the part count as a Long, so 12 parts becomes 12L, together with
            // the entity id, content id and scoring flag.
            pagingSource.payloadSubject.onNext(
                WelbeTraContent(
                    docVo.contentParts.toLong(),
                    content.entityId,
                    content.id,
                    content.isScoringEnabled()
                )
            )
        }
    }

    fun setFullscreen(fullscreen: Boolean) {
        // Sends the flag to the content event relay as a MediaPlayerFullscreen event.
        getContentEvents().accept(ContentEvent.MediaPlayerFullscreen(fullscreen))
    }
}
