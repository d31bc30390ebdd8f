/*
 * Binds a CriteriaHeaderRow's title into a text view inside a LinearLayoutCompat. The views are
 * private here because the base exposes none. setItem and invalidateAll raise bits 1 and 2 and
 * request a rebind; executeBindings takes and clears them under the lock and writes the title
 * through TextViewBindingAdapter when either was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import certification.rows.CriteriaHeaderRow;
import program.BR;

public class OverviewItemBindingImpl extends OverviewItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Views
    private final LinearLayoutCompat container;
    private final AppCompatTextView titleView;

    private long dirtyFlags = -1L;
    public OverviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the container root at 0 and the title view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OverviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);

        setRootTag(root);
        // Invalidating here makes the first pass write the title even before setItem is called.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the 3L mask, so a full invalidate always reaches the title write.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CriteriaHeaderRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CriteriaHeaderRow item) {
        // The row goes into the base class's overviewItem field, which executeBindings reads; the
        // bit is raised after it so the rebind sees the new row.
        this.overviewItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock means a setItem arriving mid-pass sets bits for the next pass
            // rather than being lost.
            this.dirtyFlags = 0;
        }
        final CriteriaHeaderRow overviewItem = this.overviewItem;

        long dirtyFlagsSet = dirtyFlags & 3L;

        String title = null;

        if (dirtyFlagsSet != 0) {
            // A null row leaves title null, and the text view is then set to null rather than
            // skipped.
            if (overviewItem != null) {
                title = overviewItem.getTitle();
            }
        }

        if ((dirtyFlagsSet & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
