/*
 * Concrete binding for the sticky dashboard webview layout that only locates views, since the
 * layout has no binding variables. mapBindings fills a five-slot array, with the root at 0 and
 * four views found through the ids in viewsWithIds. The constructor casts each slot to the type
 * the base class expects. The dirty-flag methods keep the rebind protocol, but a rebind writes
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public class DashboardWebviewStickyImplBinding extends DashboardWebviewStickyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // The slot numbers here must match the casts in the constructor; for example, slot 4 is
        // cast to Group for actionGroup and slot 2 to the action text.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.descriptionTv, 1);
        viewsWithIds.put(R.id.actionTv, 2);
        viewsWithIds.put(R.id.forwardArrowIv, 3);
        viewsWithIds.put(R.id.actionGroup, 4);
    }

    public DashboardWebviewStickyImplBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private DashboardWebviewStickyImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Group) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflater's tag on the root. setRootTag then stores this binding there so
        // DataBindingUtil.getBinding can look it up.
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
            // A nonzero value only marks a pending rebind; no bit carries further meaning here.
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
            // Clears the pending flag; there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
