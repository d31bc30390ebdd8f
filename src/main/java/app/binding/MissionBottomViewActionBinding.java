/*
 * Binds a mission bottom action view that depends on one Boolean variable. setIsBusy stores it,
 * marks bit 0x1 and requests a rebind; executeBindings then passes it to the helper that shows or
 * hides the status text. The constructor maps three slots (the container layout, the status text
 * and an upload view found by id) into the base class, then schedules an initial full pass through
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.mission.CydaLiaView;

import app.util.ViewVisibilityUtils;

public class MissionBottomViewActionBinding extends CydaLiaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the upload view has an id; slots 0 and 1 come from binding tags, so three slots are
        // mapped.
        sViewsWithIds.put(R.id.submissionUploadView, 2);
    }
    // dirty bits: 0x1 isBusy, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public MissionBottomViewActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MissionBottomViewActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (CydaLiaView) bindings[2]
        );
        this.containerLayout.setTag(null);
        this.statusTv.setTag(null);
        setRootTag(root);
        // The first pass runs with isBusy still null unless setIsBusy was called earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 93 is the only handled variable. A non-Boolean value fails the cast with
        // ClassCastException, while null passes the cast and is stored.
        if (93 == variableId) {
            setIsBusy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBusy(@Nullable Boolean Busy) {
        // The value is stored first and the flag set afterwards, so the scheduled pass reads the
        // new value.
        this.mIsBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear the flags in one locked step so a concurrent setIsBusy is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isBusy = this.mIsBusy;

        // Either the variable bit or the full-invalidation bit triggers the update. isBusy is
        // passed on as a Boolean that may be null, and setVisibleOrGone decides what null means.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.statusTv, isBusy);
        }
    }
}
