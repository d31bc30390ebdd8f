/*
 * Binds the series home. The root includes the tablayout_with_divider layout as a child binding
 * and holds a ViewPager2 found by id. The child binding is the one observed local field, so its
 * property changes reach onFieldChange and mark this binding dirty. invalidateAll and
 * hasPendingBindings pass through to the child as well, and executeBindings ends by running the
 * child's bindings. The parent has no variables and writes no views itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The data-binding implementation of layout/home_series_fragment.
 */
public class TabbedPagerBindingImpl extends TabbedPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots: 0 is the root, 1 the included tab layout, 2 the pager. The include is declared
        // inside slot 0, the root, and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"tablayout_with_divider"}, new int[] {1}, new int[] {R.layout.tablayout_with_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TabbedPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 matches the slot count declared with the includes above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because the included binding is field 0. setContainedBinding
        // registers it as this binding's child.
        super(bindingComponent, root, 1, (app.quaranex.widgets.TabBinding) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[2]);
        setContainedBinding(this.frameLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so a full refresh also reaches the tab strip.
        frameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (frameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variable is declared, so every id returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the tab binding. A change to all of its properties (_all, id 0) sets
                // bit 0x2 and returns true. A change reported for one named property returns
                // false.
                if (fieldId == app.BR._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run on every pass, whatever the flags were.
        executeBindingsOn(frameLayout);
    }
}
