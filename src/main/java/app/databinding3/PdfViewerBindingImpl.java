/*
 * Binds the PDF viewer layout. The constructor maps seven slots, passes six of them to the base
 * class, keeps the root frame privately, registers the included retry screen as a child and calls
 * invalidateAll for a first pass. A whole-object change of the retry screen sets dirty bit 0 and
 * invalidateAll sets bit 2; executeBindings clears the bits and then runs the retry screen's
 * pending bindings. The view model setter only stores the value.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;
import app.databinding2.BR;
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel;
import com.caltavik.content.R;

public class PdfViewerBindingImpl extends PdfViewerBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == i) {
            setPdfViewModel((PDFViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }

    public void setPdfViewModel(PDFViewModel pDFViewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested.
        this.viewModel = pDFViewModel;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 4; every access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootFrame;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The root at slot 0 hosts retry_screen, stored at slot 1; slots 2 to 6 are found by id.
        includedLayouts.setIncludes(0, new String[]{"retry_screen"}, new int[]{1}, new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dataView, 2);
        sViewsWithIds.put(R.id.pdfContainer, 3);
        sViewsWithIds.put(R.id.loadingProgressBar, 4);
        sViewsWithIds.put(R.id.pageCountTextView, 5);
        sViewsWithIds.put(R.id.btn_full_screen, 6);
    }

    public PdfViewerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PdfViewerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 6, with id btn_full_screen, becomes closeButton; slot 3 is pdfContainer, slot 4
        // loadingProgressBar, slot 5 pageCountTextView and slot 2 dataView. The local field count
        // of 1 covers the retry screen.
        super(dataBindingComponent, view, 1, (AppCompatImageButton) objArr[6], (ConstraintLayout) objArr[3], (ProgressBar) objArr[4], (AppCompatTextView) objArr[5], (FrameLayout) objArr[2], (ErrorStateBinding) objArr[1]);
        this.rootFrame = (FrameLayout) objArr[0];
        this.rootFrame.setTag(null);
        setContainedBinding(this.retryScreen);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 discards a pending bit 0 in favour of the full-pass bit; the child is
            // invalidated separately.
            this.mDirtyFlags = 4;
        }
        this.retryScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the retry screen also counts and is checked outside the lock.
        if (this.retryScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeRetryScreen(ErrorStateBinding errorStateBinding, int i) {
        // With flags 0, a whole-object retry change sets them to 1 and returns true; any other
        // property id returns false.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the only local field, the retry screen.
        if (i != 0) {
            return false;
        }
        return onChangeRetryScreen((ErrorStateBinding) obj, i2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit is read because the layout has no expressions of its own, so clearing the
            // flags precedes the child pass.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.retryScreen);
    }
}
