/*
 * Binds a video layout whose root frame holds an included retry screen, two player frames, a
 * thumbnail image and an embed loading view. mapBindings fills six slots, and the include arrives
 * already as an ErrorStateBinding, which is registered as a contained binding. Invalidation,
 * pending checks and rebinds all pass through to that child. invalidateAll dirties both bindings,
 * hasPendingBindings is true if either is dirty, and executeBindings clears its own bits and then
 * runs the child's bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/view_video: it binds the player frames, the thumbnail, the
 * embed loading view and the included retry screen, and holds no variables.
 */
public class ViewVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the retry_screen include; slots 2-5 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 0, the root. Its layout id comes from the ui module's
        // resources rather than this module's.
        sIncludes.setIncludes(0, new String[]{"retry_screen"}, new int[]{1}, new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.content.R.id.playerLayout, 2);
        sViewsWithIds.put(com.caltavik.content.R.id.playerContainer, 3);
        sViewsWithIds.put(com.caltavik.content.R.id.thumbImageView, 4);
        sViewsWithIds.put(com.caltavik.content.R.id.embedLoadingView, 5);
    }

    @NonNull
    public final android.widget.FrameLayout playerLayout;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.widget.ImageView thumbImageView;
    @NonNull
    public final View embedLoadingView;
    @NonNull
    public final app.quaranex.widgets.ErrorStateBinding errorLayout;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six matches the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorLayout = (app.quaranex.widgets.ErrorStateBinding) bindings[1];
        this.playerLayout = (android.widget.FrameLayout) bindings[2];
        this.playerContainer = (android.widget.FrameLayout) bindings[3];
        this.thumbImageView = (android.widget.ImageView) bindings[4];
        this.embedLoadingView = (View) bindings[5];
        // Called after all fields are set. From here the child follows this binding's lifecycle
        // owner.
        setContainedBinding(this.errorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh also re-runs the retry screen's
        // bindings.
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // This binding's own flags are checked first under the lock; the child is asked outside
        // it.
        return this.errorLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the retry screen's pending bindings after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }
}
