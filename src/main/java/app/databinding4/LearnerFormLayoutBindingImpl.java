/*
 * Binds the learner form layout, which has no bound expressions. The static block maps six view
 * ids to binding slots 1 to 6, with slot 0 kept for the root ConstraintLayout, and the constructor
 * casts those slots into the base class's view fields. After construction the binding tracks a
 * single invalidate-all flag, which executeBindings clears without touching any view.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.mission.learner.R;

public class LearnerFormLayoutBindingImpl extends LearnerFormLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index must match a cast in the private constructor. For example, ivCollapseAll at 5
        // becomes collapseAllButton, and rvFormItems at 6 becomes formItemsList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFilter, 1);
        sViewsWithIds.put(R.id.switchView, 2);
        sViewsWithIds.put(R.id.switchFilledParameter, 3);
        sViewsWithIds.put(R.id.ivExpandAll, 4);
        sViewsWithIds.put(R.id.ivCollapseAll, 5);
        sViewsWithIds.put(R.id.rvFormItems, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LearnerFormLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }

    private LearnerFormLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[6]
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one dirty bit exists, because there is no variable to track.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
