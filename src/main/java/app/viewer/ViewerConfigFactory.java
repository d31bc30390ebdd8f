package app.viewer;

import a50.d_2;

import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel;
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel;
import com.caltavik.android.modules.content.doc.pdf.PDFViewerHomeViewModel;
import com.caltavik.android.modules.content.text.TextViewerViewModel;

import k80.a_2;

/**
 * Produces a ContentViewerFactory from four view-model factories: one for text and three for PDF
 * screens (home, viewer and responsive).
 */
public final class ViewerConfigFactory implements d_2<ContentViewerFactory> {
    private final a_2<TextViewerViewModel.TextViewerViewModelFactory> textViewerFactory;
    private final a_2<PDFViewerHomeViewModel.Factory> pdfHomeFactory;
    private final a_2<PDFViewModel.Factory> pdfViewerFactory;
    private final a_2<PDFResponsiveViewModel.Factory> pdfResponsiveFactory;

    public ViewerConfigFactory(a_2<TextViewerViewModel.TextViewerViewModelFactory> textViewerFactory,
            a_2<PDFViewerHomeViewModel.Factory> pdfHomeFactory, a_2<PDFViewModel.Factory> pdfViewerFactory,
            a_2<PDFResponsiveViewModel.Factory> pdfResponsiveFactory) {
        this.textViewerFactory = textViewerFactory;
        this.pdfHomeFactory = pdfHomeFactory;
        this.pdfViewerFactory = pdfViewerFactory;
        this.pdfResponsiveFactory = pdfResponsiveFactory;
    }

    public static ViewerConfigFactory create(a_2<TextViewerViewModel.TextViewerViewModelFactory> textViewerFactory,
            a_2<PDFViewerHomeViewModel.Factory> pdfHomeFactory, a_2<PDFViewModel.Factory> pdfViewerFactory,
            a_2<PDFResponsiveViewModel.Factory> pdfResponsiveFactory) {
        return new ViewerConfigFactory(textViewerFactory, pdfHomeFactory, pdfViewerFactory, pdfResponsiveFactory);
    }

    /**
     * Each parameter has its own type, so the compiler catches swapped arguments. The order must
     * still follow the ContentViewerFactory constructor.
     */
    public static ContentViewerFactory newInstance(TextViewerViewModel.TextViewerViewModelFactory textViewerFactory,
            PDFViewerHomeViewModel.Factory pdfHomeFactory, PDFViewModel.Factory pdfViewerFactory,
            PDFResponsiveViewModel.Factory pdfResponsiveFactory) {
        return new ContentViewerFactory(textViewerFactory, pdfHomeFactory, pdfViewerFactory, pdfResponsiveFactory);
    }

    @Override
    public ContentViewerFactory get() {
        // Resolves the four sources on every call. No ContentViewerFactory is kept here.
        return newInstance(textViewerFactory.get(), pdfHomeFactory.get(), pdfViewerFactory.get(), pdfResponsiveFactory.get());
    }
}
