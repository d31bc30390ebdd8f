/*
 * Binds the date filter panel by finding its views in one pass and wiring in the nested date-range
 * binding. The public constructor maps the view tree into a six-slot array, and the private
 * constructor casts each slot to its field. A single long of dirty bits, guarded by synchronizing
 * on this, records what needs rebinding. invalidateAll, the child-change callback and
 * executeBindings all read or write these bits, and each step is also passed on to the child
 * binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltavik.widgets.R;

import app.databinding.BR;

public class DateFilterContentBindingImpl extends DateFilterContentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, which holds one include placed at slot 1. The size 6 matches
        // the slot count passed to mapBindings.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"date_selector_item"},
            new int[] {1},
            new int[] {R.layout.date_selector_item});
        // Views found by id go to slots 2 to 5, and these are the indexes the private constructor
        // casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.actionButtonContainer, 3);
        sViewsWithIds.put(R.id.actionClearAll, 4);
        sViewsWithIds.put(R.id.actionDone, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     * Bit 0x1 marks a layout change in the child and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DateFilterContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DateFilterContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the child binding, as local field id 0, which onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.view.View) bindings[2]
            , (DateRangeSelectorBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child so its changes reach onFieldChange.
        setContainedBinding(this.dateSelectorItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind of the panel also rebinds the date
        // selector.
        dateSelectorItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent, even when the parent's own
        // bits are zero.
        if (dateSelectorItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here; the method reports true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateSelectorItem((DateRangeSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDateSelectorItem(DateRangeSelectorBinding DateSelectorItem, int fieldId) {
        switch (fieldId) {
            // Only a change to the child's layout property sets bit 0x1 and returns true; any
            // other field id returns false.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before the child runs, so a change that arrives during the
            // child's pass ORs them in again for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(dateSelectorItem);
    }
}
