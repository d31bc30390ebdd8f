/*
 * Creates a typed view holder for one image page, either from an existing tree through the public
 * constructor or by inflating image_viewer_item through the static inflate. mapBindings puts the
 * root in slot 0 and the image, progress bar, retry view and retry button in slots 1 to 4 as the
 * table gives them. The constructor then casts each slot to its widget type. With no variables or
 * expressions, the binding cycle only sets the dirty flag at construction and clears it in
 * executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding class of layout/image_viewer_item, one album image: the image, its progress bar and
 * the retry view with its button. It holds no variables.
 */
public class ImageViewerItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewerIv, 1);
        sViewsWithIds.put(R.id.imageViewerPb, 2);
        sViewsWithIds.put(R.id.retryView, 3);
        sViewsWithIds.put(R.id.retryButton, 4);
    }

    @NonNull
    public final ImageView imageViewerIv;
    @NonNull
    public final ProgressBar imageViewerPb;
    @NonNull
    public final LinearLayout retryView;
    @NonNull
    public final Button retryButton;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ImageViewerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageViewerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageViewerIv = (ImageView) bindings[1];
        this.imageViewerPb = (ProgressBar) bindings[2];
        this.retryView = (LinearLayout) bindings[3];
        this.retryButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout id through the library and returns its binding. With attachToRoot
        // true the new tree is added to root, and getDefaultComponent supplies the component set
        // for the app, which may be null.
        return ViewDataBinding.<ImageViewerItemBinding>inflateInternal(inflater, R.layout.image_viewer_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
            // The flag is read under the same lock that executeBindings uses to clear it, so a
            // caller on another thread sees either the set value or the cleared one.
            return mDirtyFlags != 0;
        }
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
    }
}
