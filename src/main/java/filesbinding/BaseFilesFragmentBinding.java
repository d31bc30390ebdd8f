/*
 * Holds the views of the files screen layout, found once from the inflated root and exposed as
 * fields. The layout binds no variables, so the binding's only work is to track whether a rebind
 * is pending. The constructor maps the views, marks the binding dirty and requests a rebind, and
 * executeBindings answers that by clearing the flags.
 */
package filesbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.readiness.files.R;

/**
 * The data-binding class of layout/base_files_fragment: the files list, its empty view, the filter button and the
 * download selection bar.
 */
public class BaseFilesFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.fabFilesFilter, 3);
        sViewsWithIds.put(R.id.ivEmptyResults, 4);
        sViewsWithIds.put(R.id.tvEmptyResults, 5);
        sViewsWithIds.put(R.id.dvFiles, 6);
    }

    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final com.caltavik.android.widgets.BadgeFloatingButton fabFilesFilter;
    @NonNull
    public final android.widget.ImageView ivEmptyResults;
    @NonNull
    public final android.widget.TextView tvEmptyResults;
    @NonNull
    public final com.caltavik.android.modules.entity.details.SelectionView dvFiles;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseFilesFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root at 0 plus the six mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BaseFilesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.recyclerView = (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[1];
        this.emptyView = (android.view.View) bindings[2];
        this.fabFilesFilter = (com.caltavik.android.widgets.BadgeFloatingButton) bindings[3];
        this.ivEmptyResults = (android.widget.ImageView) bindings[4];
        this.tvEmptyResults = (android.widget.TextView) bindings[5];
        this.dvFiles = (com.caltavik.android.modules.entity.details.SelectionView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the single dirty bit under the lock before asking for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
