/*
 * Holds direct references to the three views of the locked view's layout so that other code can
 * show progress, show the error and wire the retry button without looking them up. The constructor
 * maps the inflated tree into a four-slot array, tags the root and marks the binding dirty. The
 * layout has no variables and no observed fields, so a rebind only clears the dirty flags and the
 * views' content is left to the code that uses them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/learning_object_locked_view: the sync progress bar, the error view and its
 * retry button; it holds no variables.
 */
public class WelbeTraLockedViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its index in the array that mapBindings fills. Index 0 is kept for the
        // root, so the array has four slots.
        sViewsWithIds.put(com.caltavik.content.R.id.progressBar, 1);
        sViewsWithIds.put(com.caltavik.content.R.id.errorView, 2);
        sViewsWithIds.put(com.caltavik.content.R.id.retryBtn, 3);
    }

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout errorView;
    @NonNull
    public final android.widget.Button retryBtn;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings clears it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WelbeTraLockedViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WelbeTraLockedViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.errorView = (android.widget.LinearLayout) bindings[2];
        this.retryBtn = (android.widget.Button) bindings[3];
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
