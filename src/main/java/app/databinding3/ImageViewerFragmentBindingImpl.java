/*
 * Binds the image viewer layout. The constructor maps nine slots, passes seven of them to the base
 * class, keeps the outer frame and inner RelativeLayout privately, registers the included retry
 * screen as a child and schedules a first pass. A whole-object change of the retry screen sets
 * dirty bit 0 and invalidateAll sets bit 2; executeBindings clears the bits and then runs the
 * retry screen's pending bindings. The view model setter stores the value without marking anything
 * dirty.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;
import app.databinding2.BR;
import com.github.chrisbanes.photoview.PhotoView;
import com.caltavik.android.modules.content.media.image.ImageViewerViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;

public class ImageViewerFragmentBindingImpl extends ImageViewerFragmentBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == i) {
            setImageViewerViewModel((ImageViewerViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }

    public void setImageViewerViewModel(ImageViewerViewModel imageViewerViewModel) {
        // No dirty bit is set and no rebind is requested, so this call does not refresh any view.
        this.viewModel = imageViewerViewModel;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 4; every access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootFrame;
    private final RelativeLayout rootRelativeLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // The retry_screen include lives inside slot 1, the RelativeLayout, and is stored at slot
        // 2; slots 3 to 8 are found by id.
        includedLayouts.setIncludes(1, new String[]{"retry_screen"}, new int[]{2}, new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.view_data, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.imageRecyclerView, 6);
        sViewsWithIds.put(R.id.albumCountTv, 7);
        sViewsWithIds.put(R.id.btn_full_screen, 8);
    }

    public ImageViewerFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ImageViewerFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 7 (albumCountTv) becomes albumCountTextView, slot 8 (btn_full_screen)
        // fullScreenButton, slot 4 (view_data) viewData, and slot 5 imageView; the local field
        // count of 1 covers the retry screen.
        super(dataBindingComponent, view, 1, (AppCompatTextView) objArr[7], (AppCompatImageButton) objArr[8], (MTRecyclerView) objArr[6], (PhotoView) objArr[5], (ProgressBar) objArr[3], (LinearLayout) objArr[4], (ErrorStateBinding) objArr[2]);
        this.rootFrame = (FrameLayout) objArr[0];
        this.rootFrame.setTag(null);
        this.rootRelativeLayout = (RelativeLayout) objArr[1];
        // Both private containers carry binding tags that are cleared once they have been found.
        this.rootRelativeLayout.setTag(null);
        setContainedBinding(this.retryScreen);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 0 with bit 2 (value 4); the child is invalidated separately
            // because this flag does not reach it.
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
        // The child check runs after the lock is released, and pending work there also counts.
        if (this.retryScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeRetryScreen(ErrorStateBinding errorStateBinding, int i) {
        // Single-property changes return false; only BR._all marks bit 0, so flags 0 become 1.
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
            // No bit is read because the layout has no expressions of its own.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.retryScreen);
    }
}
