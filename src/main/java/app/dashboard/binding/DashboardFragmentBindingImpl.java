/*
 * Concrete binding for the dashboard fragment layout, which nests three included layouts and
 * forwards binding work to them. The constructor maps the view tree, hands the mapped views to the
 * base class, registers each include as a contained binding and then invalidates. Dirty state
 * lives in one bit mask: each include's change handler sets its own bit, invalidateAll sets 0x20,
 * and executeBindings clears the mask before running each include's pending bindings.
 * hasPendingBindings stays true while the mask or any include still has work.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewSimpleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.EntityEmptyBinding;
import app.dashboard.BindingConstants;

import com.caltavik.android.modules.dashboard.legacy.DashboardFragmentViewModel;
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.readiness.dashboard.R;

public class DashboardFragmentBindingImpl extends DashboardFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 for the root, 1 to 3 for the includes placed inside the root, and 4 to 6
        // for the views mapped by id.
        sIncludes = new IncludedLayouts(7);
        // Names, slot indices and layout resources pair up by position: entity_view_empty goes to
        // slot 1, entity_view_error to slot 2 and entity_view_loading to slot 3.
        sIncludes.setIncludes(0, new String[]{"entity_view_empty", "entity_view_error", "entity_view_loading"}, new int[]{1, 2, 3}, new int[]{com.caltavik.domain.ui.R.layout.entity_view_empty, com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.entity_view_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 4);
        sViewsWithIds.put(R.id.dashboardMTRecyclerView, 5);
        sViewsWithIds.put(R.id.dashboardStickyView, 6);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x20.
     */
    private long dirtyFlags = -1;

    public DashboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding, which match the three cases that
        // onFieldChange handles. Slots 1, 2 and 3 become the first, second and third section
        // views.
        super(bindingComponent, root, 3
                , (MTRecyclerView) bindings[5]
                , (DashboardWebViewSticky) bindings[6]
                , (FrameLayout) bindings[4]
                , (EmptyViewSimpleBinding) bindings[1]
                , (EntityViewErrorBinding) bindings[2]
                , (EntityEmptyBinding) bindings[3]
        );
        // Registering each include as contained routes its rebind requests through this binding.
        setContainedBinding(firstSectionView);
        setContainedBinding(secondSectionView);
        setContainedBinding(thirdSectionView);
        // Slot 0 is the root FrameLayout. Its mapping tag is cleared before setRootTag tags root
        // with this binding.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // Invalidating the includes as well means the next pass rebinds them fully, not just this
        // binding.
        firstSectionView.invalidateAll();
        secondSectionView.invalidateAll();
        thirdSectionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel and webUrl ids; any other id changes nothing and
        // returns false.
        if (BindingConstants.viewModel == variableId) {
            setViewModel((DashboardFragmentViewModel) variable);
        } else if (BindingConstants.webUrl == variableId) {
            setWebUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWebUrl(@Nullable String webUrl) {
        this.webUrl = webUrl;
    }

    public void setViewModel(@Nullable DashboardFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 routes to the EntityViewErrorBinding, 1 to the EmptyViewSimpleBinding and
        // 2 to the EntityEmptyBinding; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onSecondSectionChange((EntityViewErrorBinding) object, fieldId);
            case 1:
                return onFirstSectionChange((EmptyViewSimpleBinding) object, fieldId);
            case 2:
                return onThirdSectionChange((EntityEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSecondSectionChange(EntityViewErrorBinding ViewBinding0, int fieldId) {
        // Only a whole-object change (BindingConstants.ALL) sets bit 0x1 and returns true; any
        // other field id returns false.
        if (fieldId == BindingConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstSectionChange(EmptyViewSimpleBinding ViewBinding1, int fieldId) {
        // Same rule as the other section handlers, but this one sets bit 0x2.
        if (fieldId == BindingConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdSectionChange(EntityEmptyBinding ViewBinding2, int fieldId) {
        // Same rule again, setting bit 0x4.
        if (fieldId == BindingConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before delegating, so a change flagged while the includes bind
            // stays pending for the next pass.
            dirtyFlags = 0;
        }
        // Each include runs its own pending bindings, in the order first, second, third section.
        ViewDataBinding.executeBindingsOn(firstSectionView);
        ViewDataBinding.executeBindingsOn(secondSectionView);
        ViewDataBinding.executeBindingsOn(thirdSectionView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with a clean mask, pending work in any include keeps the whole binding pending.
        if (firstSectionView.hasPendingBindings()) {
            return true;
        }
        if (secondSectionView.hasPendingBindings()) {
            return true;
        }
        if (thirdSectionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
