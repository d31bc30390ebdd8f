/*
 * Finds the dashboard's views by id and hands them to MissionReviewBinding. It has no variables or
 * expressions, so its pass only sets and clears mDirtyFlags. invalidateAll sets bit 0x1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether a pass is
 * still due.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/mission_review_fragment, the reviewer's mission dashboard: its pull-to-refresh,
 * list of reviews and filter button; it holds no variables.
 */
public class MissionReviewBindingImpl extends MissionReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids come from the mission dashboard module's R. Slots 1 to 3 are used, and slot 0 is
        // left for the root.
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.swipeRefresh, 1);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.reviewsRecyclerview, 2);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.filterButton, 3);
    }



    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MissionReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is kept in no field; only its tag is cleared.
        super(bindingComponent, root, 0, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[2], (com.caltavik.android.widgets.BadgeFloatingButton) bindings[3]);
        ((View) bindings[0]).setTag(null);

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
        // Returns false for every id, so no variable can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
