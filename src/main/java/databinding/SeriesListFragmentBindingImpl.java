/*
 * Maps the views of layout/series_list_fragment to public fields and writes nothing into them, so
 * any state they take is set by code that holds the binding. The dirty-flag cycle still runs, so
 * rebind requests and hasPendingBindings behave as they do for any binding, but executeBindings
 * only clears the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/series_list_fragment: the program list's pull-to-refresh, its list and its filter
 * button; it holds no variables.
 */
public class SeriesListFragmentBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 of the array that mapBindings fills are read back by the casts in the
        // private constructor; slot 0 is the root FrameLayout.
        sViewsWithIds.put(com.caltavik.program.R.id.swipeRefresh, 1);
        sViewsWithIds.put(com.caltavik.program.R.id.seriesList, 2);
        sViewsWithIds.put(com.caltavik.program.R.id.fabFilter, 3);
        sViewsWithIds.put(com.caltavik.program.R.id.baseEmptyViewActionBtn, 4);
    }

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView seriesList;
    @NonNull
    public final com.caltavik.android.widgets.BadgeFloatingButton fabFilter;
    /**
     * Typed as a plain View, so callers must cast it to use anything more specific.
     */
    @NonNull
    public final android.view.View baseEmptyViewActionBtn;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SeriesListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SeriesListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.seriesList = (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[2];
        this.fabFilter = (com.caltavik.android.widgets.BadgeFloatingButton) bindings[3];
        this.baseEmptyViewActionBtn = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because the full bind is the only kind this binding has.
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
        // Every variable id is refused, so setting any layout variable on it returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings false; no view is written.
            mDirtyFlags = 0;
        }
    }
}
