/*
 * Decides which PDF renderer the host view should show and publishes that choice as a stream that
 * replays its latest value. observeContentEvents first pushes an initial type. It then listens on
 * the content event bus and pushes the renderer type carried by every OpenPdf event for the same
 * content id. The host subscribes to rendererTypes after calling observeContentEvents. It relies
 * on the replay to receive that first value.
 */
package com.caltavik.android.modules.content.doc.pdf

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.caltavik.android.vos.content.media.DocVo
import app.util.handleThrowable
import app.content.routing.WelbeTraApi
import app.reviewer.di.observeOnIo
import app.session.AppSessionStore
import app.sync.SyncRepository
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import viewmodel2.AssistedFactory

class PDFViewerHomeViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val userContext: AppSessionStore
) : BaseContentViewModel<DocVo>(handle, galriTiaManager, contentDataRepository) {
    override val trackingPageName: String
        get() = "do_not_track_me"

    override fun saveContent(
        contentVo: DocVo,
        loId: String,
        entityId: String,
        index: Int
    ) {
        // this class doesn't handle business logic of the document about which one is showing
        // basically this class a wrapper which show legacy or new renderer
        TODO("Implementation not required as child views will handle scoring parent has nothing to do about it")
    }

    /**
     * Holds no value until observeContentEvents is called; afterwards each new subscriber
     * immediately receives the latest type.
     */
    private val rendererTypeSubject: BehaviorSubject<PDFRendererType> = BehaviorSubject.create()

    val rendererTypes
        get() = rendererTypeSubject

    private fun pushRendererType(rendererType: PDFRendererType) {
        rendererTypeSubject.onNext(rendererType)
    }

    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType
    ): Single<DocVo> {
        TODO("Implementation not required as child views will handle scoring parent has nothing to do about it")
    }

    fun observeContentEvents(content: ContentObject) {
        val defaultRendererType = PDFRendererType.NORMAL_PDF
        // With responsive PDF enabled for this content, the session's stored renderer type is
        // used. With it disabled, NORMAL_PDF is used whatever the session holds.
        val currentType = if (content.isResponsivePDFEnabled(userContext)) {
            userContext.pdfRendererType
        } else {
            defaultRendererType
        }
        rendererTypeSubject.onNext(currentType)

        // The subscription goes into the inherited disposables, so it is released with the view
        // model rather than with the host view.
        disposables.add(
            contentEventBus.contentEventStream()
                .observeOnIo()
                .filter {
                    // Matching on contentId keeps OpenPdf events meant for other content on the
                    // shared bus from switching this viewer; the cast below cannot fail after this
                    // check.
                    it is ContentEvent.OpenPdf && it.contentId == content.contentId
                }
                .map { it as ContentEvent.OpenPdf }
                .subscribe(
                    {
                        pushRendererType(it.pdfRendererType)
                    },
                    ::handleThrowable
                )
        )
    }

    interface Factory : AssistedFactory<PDFViewerHomeViewModel>
}
