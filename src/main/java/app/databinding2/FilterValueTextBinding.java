/*
 * Shows a FilterValue's name, formatted with the asterisk string resource, in the title view, and
 * lets SwitchFilterDelegate style the title and set the icon from the same value. setFilterValue
 * stores the value, sets a dirty bit under the lock and requests a rebind. executeBindings then
 * computes the text and applies it before the delegate calls run.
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
import com.caltavik.core.ui.R;

import adapters.TextBindingAdapters;
import app.databinding.BindingConstants;
import filter.SwitchFilterDelegate;

public class FilterValueTextBinding extends FilterValueTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public FilterValueTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tag: the root at 0, the title at 1 and the icon at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private FilterValueTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[2]
        );
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item id is accepted; other ids return false, and a non-FilterValue throws
        // ClassCastException.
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
            // Bit 0x1 marks a changed value; ORing keeps a pending full refresh (0x2).
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a refresh; executeBindings rebinds when either bit in 0x3 is set.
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
            // Copies and clears the flags under the lock, so a setter running during the pass
            // schedules a new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterValue filterValue = this.filterValue;
        String formattedName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (filterValue != null) {
                // read filterValue.name
                formattedName = filterValue.getName();
            }
            // The name is used as the format argument to the asterisk resource string, which is
            // loaded from the title view's resources on each pass. When filterValue is null, the
            // name passed in is null.
            formattedName = String.format(titleView.getResources().getString(R.string.asterisk), formattedName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is set before SwitchFilterDelegate.bindTitle runs, so anything bindTitle
            // changes on the title view applies on top of this text.
            TextBindingAdapters.setText(this.titleView, formattedName);
            SwitchFilterDelegate.bindTitle(this.titleView, filterValue);
            SwitchFilterDelegate.bindIcon(this.iconView, filterValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }
}
