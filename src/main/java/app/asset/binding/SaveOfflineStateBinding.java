/*
 * Binds the save_offline_state layout to one DownloadState, passed in through setSaveOfflineState,
 * by handing it to four static adapters of AssetDetailsFragment, one per view. Two dirty bits
 * track work: 0x1 marks a new state and 0x2 marks a full invalidation. Either bit makes
 * executeBindings apply the current state to every view.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.offline.DownloadState;
import com.caltavik.android.modules.asset.details.AssetDetailsFragment;

/**
 * The data-binding class of layout/save_offline_state: the save-offline state drives the root's
 * visibility, the status icon, the progress bar and the failed label through AssetDetailsFragment's adapters.
 */
public class SaveOfflineStateBinding extends ViewDataBinding {

    /**
     * No includes and no id-mapped views: mapBindings finds the four views only through their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    @Nullable
    private DownloadState mSaveOfflineState;

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SaveOfflineStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SaveOfflineStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores the state before setting bit 0x1, so the scheduled pass reads the new value; null is
     * passed on to the adapters unchanged.
     */
    public void setSaveOfflineState(@Nullable DownloadState saveOfflineState) {
        this.mSaveOfflineState = saveOfflineState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the state can only be set through setSaveOfflineState.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock; a setSaveOfflineState that runs
            // after this sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadState saveOfflineState = mSaveOfflineState;
        // Example: the constructor leaves 0x2 and a later setSaveOfflineState adds 0x1, giving
        // 0x3; the mask matches, and all four adapters run once with the latest state. With flags
        // at 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            AssetDetailsFragment.setSaveOfflineVisibility(this.mboundView0, saveOfflineState);
            AssetDetailsFragment.setSaveStatusIcon(this.mboundView1, saveOfflineState);
            AssetDetailsFragment.setSaveProgress(this.mboundView2, saveOfflineState);
            AssetDetailsFragment.setSaveFailedVisibility(this.mboundView3, saveOfflineState);
        }
    }
}
