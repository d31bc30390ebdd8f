/*
 * Gives the PDF viewer home layout typed access to its content holder. The constructor has
 * mapBindings find the view with id container. It stores that view in the public container field
 * (slot 1) and keeps the root (slot 0). There are no variables, so setVariable refuses every id
 * and executeBindings does nothing beyond clearing the dirty mask. Callers work with container
 * directly.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/pdf_viewer_home: it binds the root and the viewer container and holds no variables.
 */
public class PdfViewerHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to the container. Slot 0 is the root, hence the count of 2 passed to
        // mapBindings.
        sViewsWithIds.put(com.caltavik.content.R.id.container, 1);
    }

    /**
     * Public so the holder of the binding can reach the view without a lookup of its own. It is
     * set once in the constructor.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PdfViewerHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PdfViewerHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by id rather than by a binding tag, so unlike the root its tag is not cleared.
        this.container = (android.widget.FrameLayout) bindings[1];
        setRootTag(root);
        // Sets bit 0 and asks for a pass, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the mask completes the pass. No view receives a value from it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
