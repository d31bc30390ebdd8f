/*
 * Picks the concrete viewer for a piece of content from its media type. The content must be a
 * SupportedDocumentVo. Its mediaType is converted with WelbeTraType.from, and the resulting type
 * or group of types selects one view. Each view is built from the fragment, the content, the
 * matching view-model factory and the event bus. Every view-model factory is injected once through
 * the constructor and handed to whichever view needs it. previousContentId is accepted but is not
 * passed to any of the views built here.
 */
package com.caltavik.android.modules.content.handout

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.WelbeTraType.*
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.development.NoSupportedContentView
import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFViewer
import com.caltavik.android.modules.content.media.audio.AudioView
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.content.media.embded.EmbeddedContentPlayerView
import com.caltavik.android.modules.content.media.embded.EmbeddedViewViewModel
import com.caltavik.android.modules.content.media.image.ImageViewerView
import com.caltavik.android.modules.content.media.image.ImageViewerViewModel
import com.caltavik.android.modules.content.media.video.VideoView
import com.caltavik.android.modules.content.media.video.VideoViewModel
import com.caltavik.android.modules.content.text.TextViewer
import com.caltavik.android.modules.content.text.TextViewerViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import app.provider.ContentEventBus
import app.content.factory.BaseContentViewFactory

class HandoutViewFactory(
    private val videoViewViewModelFactory: VideoViewModel.VideoViewModelFactory,
    private val audioViewViewModelFactory: AudioViewModel.AudioViewModelFactory,
    private val embedViewViewModelFactory: EmbeddedViewViewModel.EmbeddedViewModelFactory,
    private val imageViewerViewModelFactory: ImageViewerViewModel.ImageViewerViewModelFactory,
    private val handoutViewViewModelFactory: HandoutViewModel.HandoutViewModelFactory,
    private val pdfViewViewModelFactory: PDFViewModel.Factory,
    private val textViewerViewModelFactory: TextViewerViewModel.TextViewerViewModelFactory,
    private val unsupportedContentViewerViewModel: UnsupportedContentViewerViewModel.Factory
) : BaseContentViewFactory() {
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        // error() throws IllegalStateException for any other ContentObject. Past this check,
        // welbeTraVo is smart-cast, so mediaType can be read below.
        if (welbeTraVo !is SupportedDocumentVo) {
            error("Content type should be SupportedDocumentVo")
        }

        // Each branch returns a new view on every call, so two calls with the same content give
        // two separate views.
        return when (WelbeTraType.from(welbeTraVo.mediaType)) {
            TEXT -> TextViewer(fragment, welbeTraVo, textViewerViewModelFactory, emitter)
            VIDEO -> VideoView(fragment, welbeTraVo, videoViewViewModelFactory, emitter)
            AUDIO -> AudioView(fragment, welbeTraVo, audioViewViewModelFactory, emitter = emitter)
            // Five embedded or hosted kinds share one player view and one view-model factory.
            PREZI, IFRAME, EMBED, YOUTUBE, SLIDESHARE -> EmbeddedContentPlayerView(fragment, welbeTraVo, embedViewViewModelFactory, emitter)
            IMAGE, ALBUM -> ImageViewerView(fragment, welbeTraVo, imageViewerViewModelFactory, emitter)

            // PowerPoint, Excel, PDF and Word documents all open in PDFViewer, so this one view
            // covers every office format listed here.
            DOCUMENT_PPT, DOCUMENT_XLS, DOCUMENT_PDF, DOCUMENT_WORD -> PDFViewer(fragment, welbeTraVo, pdfViewViewModelFactory, emitter)

            // HANDOUT and ARCHIVE both land on HandoutView, whose only action is a download. For
            // these types the content is offered as a file rather than rendered.
            HANDOUT, ARCHIVE -> HandoutView(fragment, welbeTraVo, handoutViewViewModelFactory, emitter)

            // NONE and every type not named above take the same unsupported-content view. As a
            // result, an unknown type still yields a view instead of an exception.
            NONE -> NoSupportedContentView(fragment, welbeTraVo, unsupportedContentViewerViewModel, emitter)
            else -> NoSupportedContentView(fragment, welbeTraVo, unsupportedContentViewerViewModel, emitter)
        }
    }
}
