/*
 * Maps a modules screen, including a nested search layout, onto ProgramModulesBinding without
 * binding any variable of its own. The static tables tell mapBindings where each view lands in a
 * ten-slot array; the search layout's binding fills slot 2 and is set as a contained binding.
 * Pending checks, invalidation and binding passes are forwarded to that nested binding, and a
 * BR._all change reported for it marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.program.R;

import app.databinding2.SearchViewLayoutBinding;
import program.BR;

public class ProgramModulesBindingImpl extends ProgramModulesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all; the layout in slot 1 includes search_view_layout, whose binding is
        // placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"search_view_layout"}, new int[]{2}, new int[]{com.caltavik.widgets.R.layout.search_view_layout});
        // Views with ids but no expressions get fixed slots 3 to 9, which the constructor passes
        // to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchToolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.programModulesEmptyContainerView, 5);
        sViewsWithIds.put(R.id.programModulesBaseEmptyViewImage, 6);
        sViewsWithIds.put(R.id.programModulesBaseEmptyViewText, 7);
        sViewsWithIds.put(R.id.programModulesDataContainerView, 8);
        sViewsWithIds.put(R.id.programModulesLoadingContainerView, 9);
    }

    private final ConstraintLayout emptyContainer;
    private final ConstraintLayout loadingContainer;
    private long dirtyFlags = -1L;

    public ProgramModulesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProgramModulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange: localFieldId 0, the
        // search binding.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (MTRecyclerView) bindings[8]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (SearchViewLayoutBinding) bindings[2]
        );
        // Slots 0 and 1, the latter being the layout that holds the include, have no id-table
        // entry and are cast to ConstraintLayout.
        this.emptyContainer = (ConstraintLayout) bindings[0];
        this.emptyContainer.setTag(null);
        this.loadingContainer = (ConstraintLayout) bindings[1];
        this.loadingContainer.setTag(null);
        // Links searchView to this binding as its containing binding.
        setContainedBinding(this.searchView);

        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the search binding also counts, so the screen reports pending until both
        // are bound.
        if (this.searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The search binding is invalidated too, so a full rebind reaches the included layout.
        this.searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchViewChanged((SearchViewLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSearchViewChanged(SearchViewLayoutBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            // Only an all-fields change raises bit 1 and returns true; any other field id returns
            // false and leaves dirtyFlags unchanged.
            case BR._all :
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This binding has no expressions to write, so the pass clears the flags and hands the
            // work to the search binding through executeBindingsOn.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.searchView);
    }
}
