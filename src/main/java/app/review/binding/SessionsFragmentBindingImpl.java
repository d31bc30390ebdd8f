/*
 * Concrete binding for the sessions screen that wires three included layouts as child bindings and
 * sets the header label from the isLoading, isFiltered and isEmpty flags. The setters mark bits 8,
 * 16 or 32, and change notices from the children mark bits 1, 2 or 4. invalidateAll marks bit 64
 * and also invalidates the children. executeBindings clears the flags under the lock and updates
 * the header only when a flag or a full refresh is pending; it then always runs the bindings of
 * all three children.
 */
package app.review.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.domain.ui.R;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.review.BR;
import app.session.SessionSelectionTextHelper;

public class SessionsFragmentBindingImpl extends SessionsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots; the root in slot 0 holds the three includes in slots 2, 3 and 4, in the same
        // order as the layout names and resources listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                0,
                new String[] {"empty_view_v2", "entity_view_error", "loading_view"},
                new int[] {2, 3, 4},
                new int[] {R.layout.empty_view_v2,
                        R.layout.entity_view_error,
                        R.layout.loading_view});
        // Slots 5 to 8 are found by view id; slot 1, the header, is found through the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.dataContainerView, 6);
        sViewsWithIds.put(R.id.rvSessions, 7);
        sViewsWithIds.put(R.id.filterButton, 8);
    }

    public SessionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private SessionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The 3 tells the base class to track three local fields, which onFieldChange numbers 0
        // error, 1 empty and 2 loading; the arguments here pass empty before error, unlike that
        // numbering.
        super(bindingComponent, root, 3
                , (AppCompatImageButton) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (EmptyViewWithTitleBinding) bindings[2]
                , (EntityViewErrorBinding) bindings[3]
                , (BadgeFloatingButton) bindings[8]
                , (LoadingViewBinding) bindings[4]
                , (MTRecyclerView) bindings[7]
                , (AppCompatTextView) bindings[1]);
        // The field initializer has already set -1; this repeats it, and invalidateAll then
        // replaces it with 64.
        this.mDirtyFlags = -1L;
        // Registering each include as a contained binding means a rebind the child requests is
        // handled through this parent.
        setContainedBinding(this.emptyView);
        setContainedBinding(this.errorView);
        setContainedBinding(this.loadingView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }
        // Children are invalidated too, so the next pass refreshes all of their own views and not
        // just what they had already marked dirty.
        this.emptyView.invalidateAll();
        this.errorView.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first and then each child, so a pending change in any include
            // keeps this binding pending.
            if (this.mDirtyFlags != 0L) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for ids this layout does not declare; a value that is not a Boolean, for a
        // known id, throws ClassCastException.
        boolean handled = true;
        if (BR.isFiltered == variableId) {
            setIsFiltered((Boolean)value);
        }
        else if (BR.isEmpty == variableId) {
            setIsEmpty((Boolean) value);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((Boolean) value);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                         int fieldId) {
        // Ids outside 0 to 2 are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onErrorViewChanged((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onEmptyViewChanged((EmptyViewWithTitleBinding) object, fieldId);
            case 2 :
                return onLoadingViewChanged((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onErrorViewChanged(EntityViewErrorBinding ErrorView, int fieldId) {
        // Only the child's anyChanged notice sets a bit here; other field ids are left to the
        // child itself.
        if (fieldId == BR.anyChanged) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyViewChanged(EmptyViewWithTitleBinding EmptyView, int fieldId) {
        if (fieldId == BR.anyChanged) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingViewChanged(LoadingViewBinding LoadingView, int fieldId) {
        if (fieldId == BR.anyChanged) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setIsLoading(Boolean IsLoading) {
        this.isLoading = IsLoading;
        synchronized(this) {
            // Bit 32 belongs to isLoading; all three variable bits fall inside the header mask 120
            // that executeBindings uses.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    public void setIsFiltered(Boolean IsFiltered) {
        this.isFiltered = IsFiltered;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.isFiltered);
        super.requestRebind();
    }

    @Override
    public void setIsEmpty(Boolean IsEmpty) {
        this.isEmpty = IsEmpty;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }

    // Bits 1, 2 and 4 track the included layouts; 8, 16 and 32 the variables.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean isFiltered = this.isFiltered;
        Boolean isEmpty = this.isEmpty;
        Boolean isLoading = this.isLoading;

        // 120 is 64 + 32 + 16 + 8, so a change coming only from a child (bits 1 to 4) skips the
        // header and reaches just the child rebinds below.
        if ((dirtyFlags & 120L) != 0L) {
            SessionSelectionTextHelper.setSessionsLabel(this.headerText,
                    isLoading, isFiltered, isEmpty);
        }
        // The children are driven on every pass, whatever this binding's flags are, after the
        // header update.
        ViewDataBinding.executeBindingsOn(this.emptyView);
        ViewDataBinding.executeBindingsOn(this.errorView);
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }

    private ConstraintLayout rootLayout;
    /**
     * Starts at -1 before the constructor body runs; the constructor then narrows it through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
}
