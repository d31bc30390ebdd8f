/*
 * Binds the expandable filter panel, keeping two nested bindings and one Boolean variable in step
 * with the views. The public constructor maps four slots: the root at 0, the search box include at
 * 1, the empty-view include at 2 and the list at 3. Setting showEmptyView or invalidating records
 * bits in mDirtyFlags under a lock on this. executeBindings takes a snapshot of the bits and
 * clears them. When the variable or a full invalidation is marked, it updates the visibility of
 * the search box root, and it then runs both nested bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import com.caltavik.widgets.R;

import app.databinding.BR;

public class FilterExpandableBindingImpl extends FilterExpandableBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit in the root (view index 0). The second one comes from a layout
        // resource in another module's R class.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"search_view_layout", "empty_view_v2"},
            new int[] {1, 2},
            new int[] {R.layout.search_view_layout, com.caltavik.domain.ui.R.layout.empty_view_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterRecyclerView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the search box layout changed, 0x2 the empty view layout changed, 0x4
     * showEmptyView was set and 0x8 a full invalidation. 0x10 and 0x20 are only set on the local
     * copy in executeBindings. The value starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    public FilterExpandableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilterExpandableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: the search box binding as id 0 and the empty-view
        // binding as id 1.
        super(bindingComponent, root, 2
            , (app.quaranex.widgets.EmptyViewWithTitleBinding) bindings[2]
            , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[3]
            , (SearchViewLayoutBinding) bindings[1]
            );
        // Both children are registered so that their field changes are routed to onFieldChange.
        setContainedBinding(this.emptyView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.searchViewLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated along with the parent, so a full rebind covers the whole
        // panel.
        searchViewLayout.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work if its own bits or either child is pending, and it
        // checks the search box first.
        if (searchViewLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the showEmptyView id is accepted, and any other id returns false. A value of
        // another type fails the Boolean cast with a ClassCastException.
        if (BR.showEmptyView == variableId) {
            setShowEmptyView((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order in which the children were assigned: 0 is the search
        // box and 1 is the empty view. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewLayout((SearchViewLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((app.quaranex.widgets.EmptyViewWithTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewLayout(SearchViewLayoutBinding SearchViewLayout, int fieldId) {
        switch (fieldId) {
            case BR.layout :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeEmptyView(EmptyViewWithTitleBinding EmptyView, int fieldId) {
        switch (fieldId) {
            case BR.layout :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setShowEmptyView(@Nullable Boolean showEmptyView) {
        // The value is stored before the lock is taken. The dirty bit makes the next
        // executeBindings reapply visibility, and notifyPropertyChanged informs observers of this
        // binding.
        this.showEmptyView = showEmptyView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showEmptyView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // These locals keep their defaults of false and 0 when the mask test below fails, but in
        // that case they are not applied to any view.
        long dirtyFlags = 0;
        boolean showEmptyViewBoolean = false;
        int searchViewVisibility = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so bits set during binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showEmptyView = this.showEmptyView;

        // 0xc covers 0x4 and 0x8, meaning a new showEmptyView or a full invalidation. For example,
        // after setShowEmptyView(true) the snapshot is 0x4, the value unboxes to true and the
        // search box becomes VISIBLE; a null value unboxes to false and gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(showEmptyView)
            showEmptyViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showEmptyView);
            // The 0x10 and 0x20 bits record which branch was taken, on the local copy only;
            // nothing below reads them.
            if((dirtyFlags & 0xcL) != 0) {
                if(showEmptyViewBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read showEmptyViewBoolean ? View.VISIBLE : View.GONE
                searchViewVisibility = ((showEmptyViewBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Visibility is set on the child's root view, so this shows or hides the whole search
            // box include.
            this.searchViewLayout.getRoot().setVisibility(searchViewVisibility);
        }
        // The children run after the parent's own view update, with the search box before the
        // empty view.
        executeBindingsOn(searchViewLayout);
        executeBindingsOn(emptyView);
    }
}
