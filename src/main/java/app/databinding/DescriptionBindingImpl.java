/*
 * Binds a DescriptionRow's description into one text view as HTML through HtmlTextBinder. setItem
 * and invalidateAll only raise bits in dirtyFlags and ask for a rebind. The view write happens
 * later in executeBindings, which takes and clears those bits under the object lock and writes
 * whenever bit 1 or bit 2 was set. The constructor maps two slots from the root, the container at
 * 0 and the text view at 1, then invalidates so the first pass always runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import certification.rows.DescriptionRow;
import app.ui.entity.HtmlTextBinder;
import program.BR;

public class DescriptionBindingImpl extends DescriptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Views
    private final LinearLayoutCompat container;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    public DescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.textView.setTag(null);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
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
            // Bit 2 means rebind everything; it falls inside the 3L mask in executeBindings, so
            // the text is written even when no item has been set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((DescriptionRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(DescriptionRow item) {
        this.item = item;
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
            // Copying and zeroing under the lock means a setItem that lands mid-pass raises fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DescriptionRow item = this.item;

        long dirtyFlagsSet = dirtyFlags & 3L;

        String description = null;

        if (dirtyFlagsSet != 0) {
            // A null item leaves description null, and the text view is still bound with null
            // rather than skipped.
            if (item != null) {
                description = item.getDescription();
            }
        }

        if ((dirtyFlagsSet & 3L) != 0) {
            HtmlTextBinder.bindHtml(this.textView, description);
        }
    }
}
