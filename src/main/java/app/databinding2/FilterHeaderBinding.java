/*
 * Binds a FilterValue to the filter header. setFilterValue or setVariable stores the value and
 * sets a dirty bit, then requestRebind schedules executeBindings. That pass reads the description,
 * name and editable flag, puts the description in titleText and the name in subtitleText, and
 * hides views whose data is missing. The filter delegates then style both texts from the same
 * value. dirtyFlags is shared between setter and binding pass and is only changed under the
 * instance lock.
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

import adapters.TextBindingAdapters;
import app.databinding.BindingConstants;
import filter.NextFilterDelegate;
import filter.SwitchFilterDelegate;

public class FilterHeaderBinding extends FilterHeaderBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public FilterHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by binding tag: the root at 0, subtitleText at 1, titleText at 2
        // and iconView at 3, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private FilterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to place these views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false, and a non-FilterValue
        // object throws ClassCastException.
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
            // Bit 0x1 marks a changed value; ORing it keeps a pending full refresh (0x2).
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a full refresh. Both bits fall inside the 0x3 mask that
            // executeBindings tests.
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
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // schedules another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterValue filterValue = this.filterValue;
        java.lang.String filterValueDescription = null;
        int titleTextVisibility = 0;
        java.lang.String filterValueName;
        int iconViewVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean filterValueIsEditable;
            // A null value leaves the description and name null and the editable flag false, so a
            // null item shows no text and hides both the icon and titleText.
            if (filterValue != null) {
                // read filterValue.description
                filterValueDescription = filterValue.getDescription();
                // read filterValue.isEditable
                filterValueIsEditable = filterValue.isEditable();
                // read filterValue.name
                filterValueName = filterValue.getName();
            }
            else {
                filterValueName = null;
                filterValueIsEditable = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(filterValueIsEditable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null description counts as length 0. For example, an empty string and null both
            // give length 0, which makes filterValueDescriptionEmpty true.
            int filterValueDescriptionLength = (filterValueDescription != null) ? filterValueDescription.length() : 0;
            // the icon is shown only for editable values
            iconViewVisibility = (filterValueIsEditable) ? 0 : 0x8;
            // Visibility values follow View: 0 is VISIBLE and 0x8 is GONE. titleTextVisibility
            // starts at 0 and only becomes GONE here.
            boolean filterValueDescriptionEmpty = filterValueDescriptionLength == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(filterValueDescriptionEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // an empty description hides its text view
            if (filterValueDescriptionEmpty) {
                // For example, a description of "Price" has length 5, so titleText stays VISIBLE
                // (0); an empty description sets GONE (0x8).
                titleTextVisibility = 0x8;
            }
        }
        else {
            // Reached only when neither bit in 0x3 is set, and then the block below does not run,
            // so these values never reach the views.
            filterValueName = null;
            iconViewVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are set first, and the delegates run after them. Any view
            // property a delegate changes therefore wins over the values set here.
            TextBindingAdapters.setText(this.titleText, filterValueDescription);
            this.titleText.setVisibility(titleTextVisibility);
            NextFilterDelegate.bindDescription(this.titleText, filterValue);
            TextBindingAdapters.setText(this.subtitleText, filterValueName);
            SwitchFilterDelegate.bindTitle(this.subtitleText, filterValue);
            this.iconView.setVisibility(iconViewVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }
}
