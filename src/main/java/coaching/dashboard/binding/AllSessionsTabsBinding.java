/*
 * Binds the sessions-tabs layout. mapBindings resolves seven slots: four included layouts under
 * the root, plus the data and fragment containers found by id. The private constructor passes
 * these slots to AllSessionsTabsBaseBinding and registers the four includes as contained bindings.
 * When any include is invalidated as a whole, onFieldChange sets that include's bit in dirtyFlags.
 * invalidateAll, hasPendingBindings and executeBindings then pass the work on to all four
 * children, in a fixed order.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.ErrorViewBlueBtnBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;
import bindingids.BR;
import com.caltavik.domain.ui.R;

public class AllSessionsTabsBinding extends AllSessionsTabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @androidx.annotation.NonNull
    private final ConstraintLayout  root2;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 error view, 0x2 empty view, 0x4 tab
     * layout, 0x8 loading view, 0x10 full invalidation.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object val2) {
        boolean variableSet = true;
        return variableSet;
    }

    static {
        // Seven slots. All four includes hang off the root (slot 0): empty view at 1, error view
        // at 2, loading view at 3 and tab layout at 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"empty_view_v2", "error_view_blue_btn", "loading_view", "tablayout_with_divider"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.empty_view_v2, R.layout.error_view_blue_btn, R.layout.loading_view, R.layout.tablayout_with_divider});

        VIEWS_WITH_IDS = new SparseIntArray();
        // These two containers are found by resource id and stored in slots 5 and 6.
        VIEWS_WITH_IDS.put(com.caltavik.coaching.dashboard.R.id.dataContainerView, 5);
        VIEWS_WITH_IDS.put(com.caltavik.coaching.dashboard.R.id.fragmentContainerView, 6);
    }

    public AllSessionsTabsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));}

    private boolean onChangeErrorView(ErrorViewBlueBtnBinding errorView, int fieldId) {
        // Only a whole-binding invalidation (BR._all) marks this binding dirty and asks for a
        // rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyView(EmptyViewWithTitleBinding emptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabLayout(TabBinding tabLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LoadingViewBinding loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation overwrites any single bits with 0x10, which keeps
            // hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x10L;
        }
        emptyView.invalidateAll();
        errorView.invalidateAll();
        loadingView.invalidateAll();
        tabLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then the empty, error, loading and tab
        // bindings in that order.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Local field ids follow the handler order (0 error, 1 empty, 2 tab, 3 loading), not the
        // slot order of the includes. The bit values follow the same order, and the count of 4
        // given to super must cover every id.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ErrorViewBlueBtnBinding) obj, fieldId);
            case 1 :
                return onChangeEmptyView((EmptyViewWithTitleBinding) obj, fieldId);
            case 2 :
                return onChangeTabLayout((TabBinding) obj, fieldId);
            case 3 :
                return onChangeLoading((LoadingViewBinding) obj, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset before the children execute, so a change arriving during their
            // execution schedules another pass.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(emptyView);
        ViewDataBinding.executeBindingsOn(errorView);
        ViewDataBinding.executeBindingsOn(loadingView);
        ViewDataBinding.executeBindingsOn(tabLayout);

    }


    private AllSessionsTabsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // Slot mapping: 5 data container, 1 empty view, 2 error view, 6 fragment container, 4 tab
        // layout, 3 loading view.
        super(bindingComponent, root, 4
                , (Group) bindings[5]
                , (EmptyViewWithTitleBinding) bindings[1]
                , (ErrorViewBlueBtnBinding) bindings[2]
                , (FragmentContainerView) bindings[6]
                , (TabBinding) bindings[4]
                , (LoadingViewBinding) bindings[3]
        );
        setContainedBinding(this.emptyView);
        setContainedBinding(this.errorView);
        setContainedBinding(this.tabLayout);
        setContainedBinding(this.loadingView);
        // The root view is kept only locally in root2; its binding tag is cleared once it has been
        // located.
        this.root2 = (ConstraintLayout) bindings[0];
        this.root2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
