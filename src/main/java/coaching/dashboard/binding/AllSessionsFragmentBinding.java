/*
 * Binds the all-sessions fragment layout. mapBindings walks the root view once and fills a
 * nine-slot array. INCLUDES places the included error, loading and empty-state layouts, and
 * VIEWS_WITH_IDS finds the search view, session list, filter button and data container; the
 * private constructor then passes those slots to SearchListBindingBase. When an included binding
 * is invalidated as a whole, onFieldChange routes the change to a handler that sets a bit in
 * dirtyFlags. invalidateAll, hasPendingBindings and executeBindings then pass the work on to the
 * three contained bindings the base class holds.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import bindingids.BR;
import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.MTSimpleSearchView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public class AllSessionsFragmentBinding extends SearchListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    private final ScrollView scrollView;

    /**
     * Pending-change bits, touched only inside synchronized(this): 0x1 error include, 0x2 empty
     * include, 0x4 loading include, 0x8 full invalidation. The constructor's invalidateAll
     * replaces the starting all-ones value with 0x8.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object val2) {
        boolean variableSet = true;
        return variableSet;
    }

    static {
        // Nine slots, matching the count given to mapBindings. The root (slot 0) includes the
        // error and loading layouts at slots 3 and 4, and the scroll view (slot 1) includes the
        // empty-state layout at slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"entity_view_error", "loading_view"}, new int[]{3, 4}, new int[]{com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.loading_view});
        INCLUDES.setIncludes(1, new String[]{"empty_view_with_button"}, new int[]{2}, new int[]{com.caltavik.domain.ui.R.layout.empty_view_with_button});

        // These views are found by resource id rather than by binding tag, and land in slots 5 to
        // 8.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.caltavik.coaching.dashboard.R.id.searchView, 5);
        VIEWS_WITH_IDS.put(com.caltavik.coaching.dashboard.R.id.sessionRecyclerview, 6);
        VIEWS_WITH_IDS.put(com.caltavik.coaching.dashboard.R.id.filterButton, 7);
        VIEWS_WITH_IDS.put(com.caltavik.coaching.dashboard.R.id.dataContainerView, 8);
    }

    public AllSessionsFragmentBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));}

    private boolean onChangeLoading(LoadingViewBinding loading, int fieldId) {
        // Only BR._all, meaning the whole included binding was invalidated, marks this binding
        // dirty and returns true so a rebind is scheduled. A change to a single property returns
        // false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyView(EmptyViewActionBinding emptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntityError(EntityViewErrorBinding entityError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so a full invalidation supersedes any single bits. The
            // nonzero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x8L;
        }
        mEmptyBinding.invalidateAll();
        mEntityErrorBinding.invalidateAll();
        mTabBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock, then each contained binding in turn; the
            // first pending one ends the search.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mEmptyBinding.hasPendingBindings()) {
            return true;
        }
        if (mEntityErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (mTabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Local field ids 0 to 2 match the count of 3 passed to the base constructor; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntityError((EntityViewErrorBinding) obj, fieldId);
            case 1 :
                return onChangeEmptyView((EmptyViewActionBinding) obj, fieldId);
            case 2 :
                return onChangeLoading((LoadingViewBinding) obj, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported during their
            // execution sets fresh bits for the next pass.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mEmptyBinding);
        ViewDataBinding.executeBindingsOn(mEntityErrorBinding);
        ViewDataBinding.executeBindingsOn(mTabBinding);

    }


    private AllSessionsFragmentBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // Slot order from mapBindings: 8 data container group, 2 empty view, 3 error view, 7
        // filter button, 4 loading view, 5 search view, 6 session list.
        super(bindingComponent, root, 3
                , (Group) bindings[8]
                , (EmptyViewActionBinding) bindings[2]
                , (EntityViewErrorBinding) bindings[3]
                , (BadgeFloatingButton) bindings[7]
                , (LoadingViewBinding) bindings[4]
                , (MTSimpleSearchView) bindings[5]
                , (MTRecyclerView) bindings[6]
        );
        setContainedBinding(this.mEmptyBinding);
        setContainedBinding(this.mEntityErrorBinding);
        setContainedBinding(this.mTabBinding);
        // Clears the binding tags mapBindings used to locate the root and scroll view.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);

        // Attaches this binding to the root view; invalidateAll then sets the first dirty bit so
        // the initial rebind runs.
        setRootTag(root);
        invalidateAll();
    }


}
