/*
 * Binds a single filter row with a labeled switch to a FilterValue. setFilterValue stores the
 * value and raises dirty bit 0x1, invalidateAll raises 0x2, and executeBindings takes a snapshot
 * of the bits and clears them under a lock on this. When either bit is set, it copies the name
 * into the title and lets a delegate adjust the title. It then sets the switch's enabled and on
 * states from the value's editable and selected flags. No view ids are mapped and nothing is
 * observed.
 */
package app.databinding2;

import android.view.View;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.BR;

public class FilterSwitchBindingImpl extends FilterSwitchBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id table: the three slots are the root and the two bound views that mapBindings
     * fills without one.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits are set until the first executeBindings. The constructor calls invalidateAll, which
     * leaves just 0x2.
     */
    private long mDirtyFlags = -1L;

    public FilterSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[2]
            );
        this.filterText.setTag(null);
        this.filterSwitch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of another type fails the cast.
        if (BR.filterValue == variableId) {
            setFilterValue((com.caltavik.android.widgets.filter.FilterValue) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setFilterValue(@Nullable com.caltavik.android.widgets.filter.FilterValue filterValue) {
        this.filterValue = filterValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterValue);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean filterValueSelected = false;
        com.caltavik.android.widgets.filter.FilterValue filterValue = this.filterValue;
        java.lang.String filterValueName = null;
        // These are the defaults used when the value is null: no text, and the switch disabled and
        // off.
        boolean filterValueEditable = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (filterValue != null) {
                    // read filterValue.selected
                    filterValueSelected = filterValue.isSelected();
                    // read filterValue.editable
                    filterValueEditable = filterValue.isEditable();
                    // read filterValue.name
                    filterValueName = filterValue.getName();
                }
        }
        // For a value that is selected but not editable, the switch ends up on and disabled.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, filterValueName);
            filter.SwitchFilterDelegate.bindTitle(this.filterText, filterValue);
            // The enabled state is set before the on state, and both come from the same read of
            // the value.
            this.filterSwitch.setEnabled(filterValueEditable);
            this.filterSwitch.setOn(filterValueSelected);
        }
    }
}
