/*
 * Chooses the viewer for a content object by its subtype: text content gets a text viewer, and
 * every other subtype gets the PDF viewer home. The factory holds the view-model factories each
 * viewer needs and hands them on together with the fragment, the content object and the event bus.
 */
package app.viewer

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFViewerHome
import com.caltavik.android.modules.content.doc.pdf.PDFViewerHomeViewModel
import com.caltavik.android.modules.content.text.TextViewer
import com.caltavik.android.modules.content.text.TextViewerViewModel
import com.caltavik.android.vos.content.ContentObject

class ContentViewerViewFactory constructor(
    private val textViewerViewModelFactory: TextViewerViewModel.TextViewerViewModelFactory,
    private val pdfViewerHomeViewModelFactory: PDFViewerHomeViewModel.Factory,
    private val pdfViewModelFactory: PDFViewModel.Factory,
    private val pdfResponsiveViewModelFactory: PDFResponsiveViewModel.Factory
) : BaseContentViewFactory() {


    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>,
            out ViewDataBinding> {
        return when (welbeTraVo.contentSubtype) {
            WelbeTraType.TEXT -> {
                // The text viewer takes only the text view-model factory, and the emitter is
                // passed by name.
                TextViewer(
                    fragment,
                    welbeTraVo,
                    textViewerViewModelFactory,
                    emitter = emitter
                )
            }
            else -> {
                // Every subtype other than TEXT lands here, including any added later. The viewer
                // receives all three PDF view-model factories together with the emitter.
                PDFViewerHome(
                    fragment, welbeTraVo, pdfViewerHomeViewModelFactory,
                    pdfViewModelFactory, pdfResponsiveViewModelFactory, emitter
                )
            }
        }
    }

}
