/*
 * Binds a PreviewImageRow, set as the layout's item variable, onto the views held by
 * ModuleItemBinding. The image is loaded from the row's URL, and the watermark group and icon
 * follow the row's flag. setVariable and invalidateAll only mark dirty bits and ask for a rebind.
 * executeBindings later reads and clears those bits under the binding's lock and does all the work
 * on the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.api.ImageLoader;
import app.databinding.BR;
import app.databinding.ModuleItemBinding;
import certification.rows.PreviewImageRow;

/**
 * The data-binding class of layout/certificate_detail_item_preview_image: the certificate's image and, over it, the
 * watermark of a certificate not (or no longer) held, in the drawable its row names.
 */
public class PreviewImageBindingImpl extends ModuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets its slot in the array that mapBindings fills; slot 0 is the root, so slots
        // 1 to 4 match the casts in the private constructor.
        sViewsWithIds.put(com.caltavik.program.R.id.imageView, 1);
        sViewsWithIds.put(com.caltavik.program.R.id.group, 2);
        sViewsWithIds.put(com.caltavik.program.R.id.iconView, 3);
        sViewsWithIds.put(com.caltavik.program.R.id.divider, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PreviewImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PreviewImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.constraintlayout.widget.Group) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-bind bit and 0x1 marks a new item; both fall inside the 0x3 mask
            // that executeBindings tests.
            mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            // A value of another type fails this cast with ClassCastException; null is accepted
            // and makes the next bind leave the views alone.
            moduleItem = (PreviewImageRow) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.item);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PreviewImageRow item = moduleItem;
        // Example: if only setVariable ran since the last bind, dirtyFlags is 0x1, and 0x1 & 0x3
        // is nonzero, so the views update; with a null item nothing is touched and the views keep
        // what they showed.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            ImageLoader imageLoader = ImageLoader.Companion.getInstance();
            // With no loader instance the image is left as it was, though the watermark part below
            // still runs.
            if (imageLoader != null) imageLoader.load(this.imageView, item.getUrl(), null, false, null);
            this.group.setVisibility(item.getHasWatermark() ? View.VISIBLE : View.GONE);
            // Without a watermark the icon keeps its last drawable, hidden along with its group.
            if (item.getHasWatermark()) this.iconView.setImageResource(item.getWatermarkDrawable());
        }
    }
}
