/*
 * Binds the text from a MoreItemsRow's getMoreItems() into a layout whose root view is itself the
 * text view. setItem stores the row in itemViewModel, raises bit 1 and requests a rebind;
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock and writes
 * the text when either was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import certification.rows.MoreItemsRow;
import program.BR;

public class TitleBindingImpl extends ItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Views
    private final AppCompatTextView textView;

    /**
     * -1 keeps the binding pending until its first pass.
     */
    private long dirtyFlags = -1L;
    public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root, at 0, is the AppCompatTextView that receives the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.textView = (AppCompatTextView) bindings[0];
        this.textView.setTag(null);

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
            // Bit 2 falls inside the 3L mask, so a full invalidate always rewrites the text.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((MoreItemsRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(MoreItemsRow item) {
        // The row is stored before the bit is raised, so the pass started below reads it.
        this.itemViewModel = item;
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
            // Copying and zeroing under the lock lets a setItem arriving mid-pass raise bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MoreItemsRow itemViewModel = this.itemViewModel;

        long dirtyFlagsSet = dirtyFlags & 3L;

        String moreItems = null;

        if (dirtyFlagsSet != 0) {
            // A null row leaves moreItems null, and the text view is then set to null rather than
            // skipped.
            if (itemViewModel != null) {
                moreItems = itemViewModel.getMoreItems();
            }
        }

        if ((dirtyFlagsSet & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, moreItems);
        }
    }
}
