/*
 * Binds a layout with no variables that includes two child layouts and a web view. The parent
 * registers both children as contained bindings and watches them as local fields 0 and 1. On each
 * pass it hands them to executeBindingsOn(), so one rebind here also brings the children up to
 * date.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;

import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;

public class EntityViewBinding extends EntityViewBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout dataContainer;
    private long mDirtyFlags = -1L;

    static {
        IncludedLayouts _sincludes = new IncludedLayouts(5);
        sIncludes = _sincludes;
        // Index 0 means both layouts are included inside the view in slot 0. The error layout
        // fills slot 1 and the loading layout slot 2.
        _sincludes.setIncludes(0, new String[] {"entity_view_error", "entity_view_loading"}, new int[] {1, 2}, new int[] {R.layout.entity_view_error, R.layout.entity_view_loading});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The data container and the web view are found by id in slots 3 and 4, for five slots in
        // all.
        sparseIntArray.put(R.id.dataContainerView, 3);
        sViewsWithIds.put(R.id.webview, 4);
    }

    
    public EntityViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onErrorLayoutChange(EntityViewErrorBinding ErrorViewBinding, int fieldId) {
        // Only fieldId 0 has an effect, marking bit 1. Any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingLayoutChange(EntityEmptyBinding EntityEmptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // A full rebind here also calls invalidateAll() on both included bindings.
        this.errorLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is handled as the error binding and 1 as the loading binding. The count of
        // 2 given to the superclass covers exactly these two ids.
        switch (localFieldId) {
            case 0 :
                return onErrorLayoutChange((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onLoadingLayoutChange((EntityEmptyBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Both children are passed to executeBindingsOn() on every pass, whatever flags were set.
        executeBindingsOn(this.errorLayout);
        executeBindingsOn(this.loadingLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, so callers see pending bindings even when this
        // parent's own flags are clear.
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private EntityViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ConstraintLayout) bindings[3],
                (EntityViewErrorBinding) bindings[1],
                (EntityEmptyBinding) bindings[2],
                (WebView) bindings[4]);
        // Registering the children as contained makes their rebind requests go through this parent
        // binding.
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.loadingLayout);
        this.dataContainer = (FrameLayout) bindings[0];
        this.dataContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Accepts any variable id without storing it.
        return true;
    }
}
