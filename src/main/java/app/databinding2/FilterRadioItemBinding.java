/*
 * Binds a FilterValue's selected state to the radio button of a filter row. Only the radio button,
 * at slot 1, carries a binding tag; the title, arrow and divider are located through viewsWithIds.
 * setFilterValue stores the value and sets a dirty bit under the lock, and requestRebind schedules
 * executeBindings, which reads isSelected once and checks or unchecks the button through
 * BindingAdapters.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.caltavik.android.widgets.filter.FilterValue;
import com.caltavik.widgets.R;

import adapters.BindingAdapters;
import app.databinding.BindingConstants;

public class FilterRadioItemBinding extends FilterRadioBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 2, 3 and 4 are found by id and must match the casts in the constructor: title,
        // icon and divider. Slot 1, the radio button, is found by its binding tag.
        viewsWithIds.put(R.id.filterNameTextView, 2);
        viewsWithIds.put(R.id.nextImageView, 3);
        viewsWithIds.put(R.id.filterDivider, 4);
    }

    public FilterRadioItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the tagged radio button and the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private FilterRadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (MaterialRadioButton) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the radio button carry binding tags to clear; the other views were
        // found by id.
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false; a wrong value type throws ClassCastException on the
        // cast.
        if (BindingConstants.item == variableId) {
            setFilterValue((FilterValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setFilterValue(FilterValue filterValue) {
        this.filterValue = filterValue;
        synchronized(this) {
            // Bit 0x1 marks a changed value; ORing it keeps a pending 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a refresh; together with 0x1 it forms the 0x3 mask tested in
            // executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during the pass
            // triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterValue filterValue = this.filterValue;
        boolean filterValueIsSelected = false;

        // With a null value, filterValueIsSelected stays false and the button is unchecked, so a
        // recycled row does not keep an earlier selection.
        if ((dirtyFlags & 0x3L) != 0 && filterValue != null) {
            // filterValue != null ? filterValue.isSelected() : false
            filterValueIsSelected = filterValue.isSelected();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setChecked(this.radioButton, filterValueIsSelected);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }
}
