/*
 * Builds the binding for a screen that includes another layout. mapBindings fills slot 0 with the
 * root, slot 1 with the binding of the included retry_screen and slot 2 with the container found
 * by id. The included binding is registered as contained, and each lifecycle call is forwarded to
 * it: invalidateAll invalidates it too, hasPendingBindings reports its state when this binding is
 * clean, and executeBindings runs it after clearing the local flag. This binding has no
 * expressions of its own, so whatever the included layout binds is done in the included binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding class of layout/hof_fragment: the retry_screen include (infoPanel) and the
 * container the leaderboard page is placed in.
 */
public class HofFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The retry_screen layout is included under the root (index 0) and its binding is placed
        // in slot 1. The size 3 matches the slot count passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"retry_screen"}, new int[] {1}, new int[] {R.layout.retry_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final app.quaranex.widgets.ErrorStateBinding infoPanel;

    @NonNull
    public final android.widget.FrameLayout dataContainerView;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HofFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HofFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoPanel = (app.quaranex.widgets.ErrorStateBinding) bindings[1];
        // Makes this binding the container of the included one, so the include's rebind requests
        // run through this binding. This must come before invalidateAll, which calls
        // infoPanel.invalidateAll and would throw on a null field.
        setContainedBinding(this.infoPanel);
        this.dataContainerView = (android.widget.FrameLayout) bindings[2];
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
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when the local flag is zero, so a clean parent still reports
        // pending work left in the include.
        return infoPanel.hasPendingBindings();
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
        executeBindingsOn(infoPanel);
    }
}
