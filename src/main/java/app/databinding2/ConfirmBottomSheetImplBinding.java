/*
 * Concrete binding for the confirm bottom sheet layout. It has no binding variables or
 * expressions, so its job is to locate views. mapBindings walks the inflated tree and fills a
 * seven-slot array, with the root at slot 0 and each view found by id at the slot given in
 * viewsWithIds. The constructor casts those slots to the view types the base class expects. The
 * dirty-flag methods follow the usual rebind protocol, but a rebind has nothing to write to the
 * views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public class ConfirmBottomSheetImplBinding extends ConfirmBottomSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // Maps each layout id to its slot in the bindings array. The constructor's casts rely on
        // these slot numbers, so a change here must be matched there; for example, slot 3 is cast
        // to View for bottomDivider.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.descriptionTv, 2);
        viewsWithIds.put(R.id.bottomDivider, 3);
        viewsWithIds.put(R.id.leftActionTv, 4);
        viewsWithIds.put(R.id.verticalGuideline, 5);
        viewsWithIds.put(R.id.rightActionTv, 6);
    }

    public ConfirmBottomSheetImplBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ConfirmBottomSheetImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (Guideline) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the inflater set on the root. setRootTag then stores this binding on the
        // root view so DataBindingUtil.getBinding can find it later.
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
            // Any nonzero value means a rebind is pending; 0x1 is the only bit this class uses.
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
            // Only clears the pending flag, because no view here depends on a variable.
            this.dirtyFlags = 0;
        }
    }
}
