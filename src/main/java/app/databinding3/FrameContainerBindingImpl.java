/*
 * Binds a layout made of one FrameLayout with no variables, includes or ids. mapBindings fills a
 * one-slot array whose slot 0 is the root, and that root becomes frameContainer. The dirty flags
 * only track whether a first pass is still owed, and executeBindings just clears them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBindingImpl extends FrameContainerBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts every id and returns true without storing anything.
        return true;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public FrameContainerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // With both tables null and a count of 1, only the tagged root is collected.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private FrameContainerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[0]);
        // Clears the tag that mapBindings used to locate the root.
        this.frameContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag and means one pass is owed.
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
