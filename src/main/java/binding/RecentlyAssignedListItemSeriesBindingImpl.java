/*
 * Binds a recently assigned program row: a ProgramListItem in the item variable supplies the
 * program name shown in one text view. setVariable accepts the item id with either a
 * ProgramListItem or null, stores it and sets a dirty bit. The next executeBindings clears the
 * flags and writes the name, or empties the text for a null item.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.ui.entity.ProgramListItem;

/**
 * The data-binding class of layout/recently_assigned_list_item_series: a program's row (its item, a ProgramListItem),
 * showing the program's name.
 */
public class RecentlyAssignedListItemSeriesBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final TextView nameView;
    @Nullable
    private ProgramListItem mItem;

    /**
     * invalidateAll sets 0x2 and a new item ORs in 0x1, so an item set before the first bind
     * leaves 0x3. executeBindings zeroes the flags whichever bits are set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecentlyAssignedListItemSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecentlyAssignedListItemSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects other ids and any object that is not a ProgramListItem, returning false without
        // touching mItem; null is accepted and empties the row on the next bind.
        if (variableId != BR.item || !(variable == null || variable instanceof ProgramListItem)) return false;
        mItem = (ProgramListItem) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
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
        // The name is read through the item's program summary at bind time, so later changes to
        // the item show only after another rebind.
        nameView.setText(mItem == null ? null : mItem.getProgramSummary().getProgramName());
    }
}
