/*
 * Binding for the search bar layout that only locates views; the layout has no binding variables.
 * mapBindings fills a seven-slot array, with the root at 0 and six views found through the ids in
 * viewsWithIds. The constructor casts each slot in the order the superclass constructor takes
 * them. The dirty-flag methods keep the rebind protocol, but executeBindings only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public class SearchBarBinding extends SimpleSearchViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the constructor; for example, slot 3 is the
        // edit text and slot 5 the progress bar.
        viewsWithIds.put(R.id.background, 1);
        viewsWithIds.put(R.id.searchIcon, 2);
        viewsWithIds.put(R.id.searchEt, 3);
        viewsWithIds.put(R.id.clearButton, 4);
        viewsWithIds.put(R.id.searchPB, 5);
        viewsWithIds.put(R.id.cancelButton, 6);
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order background, cancel button, clear button,
        // edit text, search icon, progress bar, which differs from the slot order, so each cast
        // names its slot explicitly.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageButton) bindings[4]
                , (AppCompatEditText) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (ProgressBar) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflater's tag on the root before setRootTag stores this binding there for
        // DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending rebind; 0x1 is the only bit used.
            this.dirtyFlags = 0x1L;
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
        synchronized(this) {
            // Clears the pending flag; no view here depends on a bound value.
            this.dirtyFlags = 0;
        }
    }
}
