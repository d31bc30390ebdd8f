/*
 * Binds a FilterValue to a multi-select filter row. The row's name goes into the title, and three
 * delegate calls style the title and choose the icon and arrow images. The title, icon and arrow
 * are found by binding tag, and the divider by id. setFilterValue stores the value and sets a
 * dirty bit under the lock, and requestRebind later runs executeBindings, which reads the name
 * once and pushes everything to the views in one block.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.filter.FilterValue;
import com.caltavik.widgets.R;

import adapters.TextBindingAdapters;
import app.databinding.BindingConstants;
import filter.MultiSelectFilterDelegate;
import filter.SwitchFilterDelegate;

public class MultiSelectFilterItemBinding extends FilterItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the divider is located by id, at slot 4; slots 1 to 3 come from binding tags on the
        // icon, title and arrow.
        viewsWithIds.put(R.id.filterDivider, 4);
    }

    public MultiSelectFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, icon (1), title (2), arrow (3) and divider (4), matching the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MultiSelectFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.dirtyFlags = -1L;
        // Clears the binding tags on every tagged view; the divider, found by id, has none.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        if (BindingConstants.item == variableId) {
            setFilterValue((FilterValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setFilterValue(FilterValue filterValue) {
        this.filterValue = filterValue;
        synchronized(this) {
            // Bit 0x1 marks a changed value; ORing keeps a pending 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a refresh; both bits fall inside the 0x3 mask.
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
            // Copies and clears the flags under the lock, so a change made during this pass
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterValue filterValue = this.filterValue;
        String filterValueName = null;

        // A null value leaves the name null, so the title is cleared. The delegates below still
        // receive the null value.
        if ((dirtyFlags & 0x3L) != 0 && filterValue != null) {
            // read filterValue.name
            filterValueName = filterValue.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.setText(this.titleText, filterValueName);
            // Two different delegates handle the two images: MultiSelectFilterDelegate sets the
            // leading icon and SwitchFilterDelegate sets the trailing arrow.
            SwitchFilterDelegate.bindTitleStyle(this.titleText, filterValue);
            MultiSelectFilterDelegate.bindIcon(this.iconView, filterValue);
            SwitchFilterDelegate.bindIcon(this.arrowView, filterValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }
}
