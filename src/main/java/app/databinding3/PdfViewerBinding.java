/*
 * Base binding for a PDF viewer layout. It exposes a close button, a content container, a loading
 * progress bar, a page-count text, a data frame and an included retry-screen binding as public
 * final fields, and holds a PDFViewModel that the implementation sets.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel;

public abstract class PdfViewerBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;
    public final FrameLayout dataView;
    public final ProgressBar loadingProgressBar;
    public final ConstraintLayout pdfContainer;
    public final AppCompatTextView pageCountTextView;
    public final ErrorStateBinding retryScreen;
    protected PDFViewModel viewModel;

    /**
     * The arguments arrive in the order button, container, progress bar, page count, data frame,
     * retry, which is the order the implementation passes from its slot array.
     */
    protected PdfViewerBinding(Object obj, View view, int i, AppCompatImageButton appCompatImageButton, ConstraintLayout constraintLayout, ProgressBar progressBar, AppCompatTextView appCompatTextView, FrameLayout frameLayout, ErrorStateBinding errorStateBinding) {
        super(obj, view, i);
        this.closeButton = appCompatImageButton;
        this.pdfContainer = constraintLayout;
        this.loadingProgressBar = progressBar;
        this.pageCountTextView = appCompatTextView;
        this.dataView = frameLayout;
        this.retryScreen = errorStateBinding;
    }
}
