/*
 * Renders an OfflineAssetItem into the thumbnail card. It writes the item name as text, an icon
 * resource chosen from the media type, presenter-driven text, and an image loaded from the item's
 * thumb string. setItem or invalidateAll sets a dirty bit and requests a rebind. executeBindings
 * clears the bits under the lock and then writes the four views together.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;
import com.caltavik.felix.beans.enums.MediaType;

import app.asset.AssetUiMappersKt;
import app.binding.progress.OfflineAssetItem;
import app.binding.progress.OfflineAssetItemPresenter;
import app.ui.ImageViewKt;
import com.caltavik.android.widgets.PlaceholderImages;
import adapters.TextBindingAdapters;
import bindingids.BR;

public class MediaThumbOutlineBindingImpl extends MediaThumbOutlineBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Starts with all bits set, and the constructor's invalidateAll sets it to 2. Bit 1 (new item)
     * and bit 2 (full invalidation) both trigger the same rebind.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 5 and 6 are found by id and only exposed. Slots 1 to 4 are written on rebind, and
        // slot 0 is the root layout.
        viewIndexById.put(R.id.outlineIv, 5);
        viewIndexById.put(R.id.assetMediaTypeThumbFL, 6);
    }

    public MediaThumbOutlineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIndexById));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.item == variableId) {
            // Other variable ids return false, and a value of the wrong type fails the cast.
            setItem((OfflineAssetItem) value);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(OfflineAssetItem mediaItem) {
        this.item = mediaItem;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses, so an item set during a
            // rebind is picked up by the next pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lotType = 0;
        String thumb = null;
        String title = null;
        MediaType mediaType = null;
        OfflineAssetItem item = this.item;
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                thumb = item.getThumb();
                title = item.getName();
                mediaType = item.getMediaType();
            }
            // toWelbeTraType runs even for a null item, in which case it receives a null media
            // type. The int it returns is then set as the image resource on thumbnailIv.
            lotType = AssetUiMappersKt.toWelbeTraType(mediaType);
        }
        if ((dirtyFlags & 3) != 0) {
            // Destinations by field: the item name goes to mediaTypeTv, the icon resource to
            // thumbnailIv, the presenter's text to assetNameTv, and the thumb image to playIcon
            // with the default placeholder.
            TextBindingAdapters.setText(this.mediaTypeTv, title);
            ImageViewKt.setImageResourceCompat(this.thumbnailIv, lotType);
            // The presenter receives the whole item, which may be null.
            OfflineAssetItemPresenter.bindText(this.assetNameTv, item);
            ImageViewKt.loadImageWithSize
                    (this.playIcon, thumb, 8, PlaceholderImages.getDefaultPlaceholder());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    private MediaThumbOutlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order. Slot 3 becomes mediaTypeTv, slot 2
        // thumbnailIv, slot 4 assetNameTv and slot 1 playIcon, while the id-located slots 5 and 6
        // become outlineIv and assetMediaTypeThumbFL.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (FrameLayout) bindings[6], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[1]);
        mediaTypeTv.setTag(null);
        thumbnailIv.setTag(null);
        assetNameTv.setTag(null);
        rootLayout.setTag(null);
        playIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int index) {
        // No observable fields are tracked, so changes inside the item need another setItem call.
        return false;
    }
}
