/*
 * Binds the empty search results layout's FrameLayout root and carries two plain values, a title
 * string and an index. setTitle and setIndex only store them in the protected fields. The dirty
 * bit is driven by invalidateAll alone, which the constructor calls, and executeBindings clears it
 * without reading either value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/empty_results_search: it binds the root alone and holds the section
 * title and index that the search-results row (SearchEmptyResultsBinding) hands on.
 */
public class EmptyResultsSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Protected, so code in this package or a subclass can read it; null until setTitle runs.
     */
    @Nullable
    protected String mTitle;
    /**
     * Boxed, so null stands for no index set.
     */
    @Nullable
    protected Integer mIndex;

    public void setTitle(@Nullable String title) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mTitle = title;
    }

    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
    }

    public EmptyResultsSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmptyResultsSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        // Returns false for every id, so the generic variable path never reaches setTitle or
        // setIndex.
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
