/*
 * Binds a layout whose only view is the root image view. The constructor maps one slot, clears its
 * tag and triggers a first rebind. executeBindings has no expressions to evaluate, so each pass
 * just clears the dirty flags. The class extends SplashBinding and observes no fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

public class ImageBinding extends SplashBinding {

    /**
     * Both are null because the layout has no includes and no views looked up by ID.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final AppCompatImageView rootImageView;
    private long mDirtyFlags;

    public ImageBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ImageBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootImageView = (AppCompatImageView) bindings[0];
        this.rootImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used, and it marks a full rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags that hasPendingBindings reads.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
