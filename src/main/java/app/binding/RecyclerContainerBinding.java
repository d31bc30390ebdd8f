/*
 * Binding for a container layout with no variables. It locates the root FrameLayout, a loading
 * view and an MTRecyclerView once and keeps a single dirty flag, so each pass only clears that
 * flag. The recycler and the loading view are passed up to RecyclerViewBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public class RecyclerContainerBinding extends RecyclerViewBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The loading view takes slot 1 and the recycler slot 2. Slot 0 is the root, which makes
        // the three slots mapped below.
        sparseIntArray.put(R.id.loadingContainerView, 1);
        sViewsWithIds.put(R.id.dataContainerView, 2);
    }

    public RecyclerContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because the layout has no variables.
        return true;
    }

    /**
     * There are no expressions to evaluate. The pass only clears the flag that invalidateAll() sets, after
     * which hasPendingBindings() reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private RecyclerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to MTRecyclerView and slot 1 to a plain View. The layout must place those
        // types at those ids, or the casts fail.
        super(bindingComponent, root, 0, (MTRecyclerView) bindings[2], (View) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
