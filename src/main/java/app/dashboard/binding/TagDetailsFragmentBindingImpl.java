/*
 * Locates the tag details layout's views and keeps its included empty view refreshed. The static
 * tables give four slots: the root in slot 0, the included empty-state layout in slot 1, and two
 * views found by id in slots 2 and 3. The dirty mask uses 0x4 for a full refresh and 0x1 for a
 * whole-object change of the empty view. executeBindings clears the mask and only forwards to that
 * child, since no view here reads the view model.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dashboard.BR;
import app.quaranex.widgets.EmptyViewDetailedBinding;

import com.caltavik.android.modules.dashboard.legacy.tag.TagDetailsFragmentViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.readiness.dashboard.R;

public class TagDetailsFragmentBindingImpl extends TagDetailsFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots, matching the count given to mapBindings; the single include sits inside slot
        // 0 and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0,
                new String[]{
                        "empty_view_with_top_description"
                },
                new int[]{
                        1
                },
                new int[]{
                        com.caltavik.domain.ui.R.layout.empty_view_with_top_description
                }
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 2);
        sViewsWithIds.put(R.id.tagDetailsRv, 3);
    }
    @NonNull
    private final FrameLayout dataContainerView;

    private long mDirtyFlags = -1L;

    public TagDetailsFragmentBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private TagDetailsFragmentBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // One observed field, the empty view, which onFieldChange handles as local id 0.
        super(
                bindingComponent,
                root,
                1,
                (ConstraintLayout) bindings[2],
                (EmptyViewDetailedBinding) bindings[1],
                (MTRecyclerView) bindings[3]
        );
        setContainedBinding(this.emptyView);
        // Slot 0, the root, is a FrameLayout kept private here; its locating tag is cleared.
        this.dataContainerView = (FrameLayout) bindings[0];
        this.dataContainerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (BR.tagDetailsViewModel == variableId) {
            setTagDetailsViewModel((TagDetailsFragmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTagDetailsViewModel(@Nullable final TagDetailsFragmentViewModel TagDetailsViewModel) {
        // Only stored; no binding here reads it, so nothing is marked dirty or rescheduled.
        this.tagDetailsViewModel = TagDetailsViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned over any pending bits; then the child is invalidated and a pass is
            // scheduled.
            mDirtyFlags = 0x4L;
        }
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
        // Pending if this mask is nonzero or the empty view has pending work of its own.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((EmptyViewDetailedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(EmptyViewDetailedBinding EmptyView, int fieldId) {
        // Only BR._all marks the child dirty, so for example a cleared mask becomes 0x1. Specific
        // property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the mask before running the child's pending bindings; there is no view of
            // this binding's own to update.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
}
