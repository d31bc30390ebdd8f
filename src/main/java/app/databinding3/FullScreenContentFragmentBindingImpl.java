/*
 * Binds the full-screen content layout, which has no variables or observed fields. The constructor
 * maps four slots, passes three of them to the base class and schedules one rebind pass, whose
 * executeBindings only clears the dirty flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView;
import com.caltavik.content.R;

public class FullScreenContentFragmentBindingImpl extends FullScreenContentFragmentBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts every id and returns true without storing anything.
        return true;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root, and slots 1 to 3 are found by id.
        sparseIntArray.put(R.id.supportedDocsView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
    }

    public FullScreenContentFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FullScreenContentFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The view with id closeBtn (slot 3) becomes the imageView field, the view with id
        // imageView (slot 2) becomes photoView, and slot 1, supportedDocsView, becomes
        // supportedDocumentView.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[3], (PhotoView) objArr[2], (SupportedDocumentView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, meaning a pass is owed.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
