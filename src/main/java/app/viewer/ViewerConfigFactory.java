package app.viewer;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel;
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel;
import com.caltavik.android.modules.content.doc.pdf.PDFViewerHomeViewModel;
import com.caltavik.android.modules.content.text.TextViewerViewModel;

import javax.inject.Provider;

/**
 * Produces a ContentViewerViewFactory from four view-model factories: one for text and three for PDF
 * screens (home, viewer and responsive).
 */
public final class ViewerConfigFactory implements Factory<ContentViewerViewFactory> {
    private final Provider<TextViewerViewModel.TextViewerViewModelFactory> textViewerFactory;
    private final Provider<PDFViewerHomeViewModel.Factory> pdfHomeFactory;
    private final Provider<PDFViewModel.Factory> pdfViewerFactory;
    private final Provider<PDFResponsiveViewModel.Factory> pdfResponsiveFactory;

    public ViewerConfigFactory(Provider<TextViewerViewModel.TextViewerViewModelFactory> textViewerFactory,
            Provider<PDFViewerHomeViewModel.Factory> pdfHomeFactory, Provider<PDFViewModel.Factory> pdfViewerFactory,
            Provider<PDFResponsiveViewModel.Factory> pdfResponsiveFactory) {
        this.textViewerFactory = textViewerFactory;
        this.pdfHomeFactory = pdfHomeFactory;
        this.pdfViewerFactory = pdfViewerFactory;
        this.pdfResponsiveFactory = pdfResponsiveFactory;
    }

    public static ViewerConfigFactory create(Provider<TextViewerViewModel.TextViewerViewModelFactory> textViewerFactory,
            Provider<PDFViewerHomeViewModel.Factory> pdfHomeFactory, Provider<PDFViewModel.Factory> pdfViewerFactory,
            Provider<PDFResponsiveViewModel.Factory> pdfResponsiveFactory) {
        return new ViewerConfigFactory(textViewerFactory, pdfHomeFactory, pdfViewerFactory, pdfResponsiveFactory);
    }

    /**
     * Each parameter has its own type, so the compiler catches swapped arguments. The order must
     * still follow the ContentViewerViewFactory constructor.
     */
    public static ContentViewerViewFactory newInstance(TextViewerViewModel.TextViewerViewModelFactory textViewerFactory,
            PDFViewerHomeViewModel.Factory pdfHomeFactory, PDFViewModel.Factory pdfViewerFactory,
            PDFResponsiveViewModel.Factory pdfResponsiveFactory) {
        return new ContentViewerViewFactory(textViewerFactory, pdfHomeFactory, pdfViewerFactory, pdfResponsiveFactory);
    }

    @Override
    public ContentViewerViewFactory get() {
        // Resolves the four sources on every call. No ContentViewerViewFactory is kept here.
        return newInstance(textViewerFactory.get(), pdfHomeFactory.get(), pdfViewerFactory.get(), pdfResponsiveFactory.get());
    }
}
