/*
 * Binds the recently assigned list fragment's layout: a FrameLayout root and one MTRecyclerView,
 * passed to the superclass, with no variables. mapBindings fills a two-slot array from the layout,
 * and the private constructor splits it between the root and the list. The dirty flags record only
 * whether the first bind has run.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/recently_assigned_list_fragment: the list of modules, no variables.
 */
public class RecentlyAssignedListFragmentBindingImpl extends databinding.RecentlyAssignedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the recyclerView id to slot 1, the slot the private constructor casts to
        // MTRecyclerView.
        sViewsWithIds.put(com.caltavik.readiness.dashboard.R.id.recyclerView, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x1, so
     * hasPendingBindings reports true until executeBindings first runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecentlyAssignedListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecentlyAssignedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled here, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; the layout has no bound expressions, so no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
