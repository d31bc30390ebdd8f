/*
 * Concrete binding that maps the container layout's view tree and tracks a single dirty bit. The
 * public constructor maps the views into an array, and the private one takes the fragment
 * container and root layout from it, then invalidates so that a first binding pass is scheduled.
 * The layout has no variables and no observed fields, so executeBindings only clears the flag.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.readiness.dashboard.R;

public class DashboardContainerBindingImpl extends DashboardContainerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the dashboardContainer view at slot 1 of the array that mapBindings returns; slot 0
        // holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboardContainer, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public DashboardContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots, for the root and the container, and there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (FragmentContainerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping left on the root before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is reported as accepted and is otherwise ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass has nothing to bind, so it only clears the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
