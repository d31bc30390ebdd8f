/*
 * Renders an AssetMediaVo into the thumbnail layout. It writes the media description as the title
 * and shows a placeholder image for video or audio media. setThumb or invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * pushes the values into the views. The view array comes from mapBindings, and viewIndexById
 * locates slots 3 and 4.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.enums.MediaType;
import com.caltavik.equip.R;

import app.asset.AssetMediaVo;
import app.util.ViewVisibilityUtils;
import adapters.TextBindingAdapters;
import bindingids.BR;

public class AssetThumbBindingImpl extends AssetThumbBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 2 before any
     * binding runs. Bit 1 means a new item and bit 2 a full invalidation, and executeBindings
     * treats either the same way.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout thumbFrame;
    private final AppCompatImageView thumbPlaceholder;

    static {
        // mapBindings fills a five-slot array, and only slots 3 and 4 are listed here by view id.
        viewIndexById.put(R.id.assetThumbIv, 3);
        viewIndexById.put(R.id.assetThumbPlaceholderIv, 4);
    }

    public AssetThumbBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIndexById));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to rebind everything, because executeBindings tests the mask
            // 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the item variable is accepted. Any other id returns false so the caller knows it
        // was not handled, and a value of another type fails the cast.
        if (BR.item == variableId) {
            setThumb((AssetMediaVo) value);
        } else {
            return false;
        }
        return true;
    }

    public void setThumb(AssetMediaVo item) {
        this.thumb = item;
        synchronized (this) {
            // Bit 1 is set under the same lock that executeBindings holds while it reads and
            // clears the flags, so a change made during a rebind is kept for the next one.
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
        boolean isVideoType = false;
        boolean isAudio = false;
        String title = null;
        MediaType mediaType1 = null;
        AssetMediaVo mediaItem = this.thumb;
        if ((dirtyFlags & 3) != 0) {
            // A null item leaves the title and the type null, so both type checks below come out
            // false.
            if (mediaItem != null) {
                title  = mediaItem.getMediaDescription();
                mediaType1 = mediaItem.getMediaType();
            }
            isVideoType = mediaType1 == MediaType.VIDEO;
            isAudio = mediaType1 == MediaType.AUDIO;
            // bit 8 marks a video, bit 4 any other media type
            if ((dirtyFlags & 3) != 0) {
                if (isVideoType) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        // Trace: AUDIO takes the non-video branch, which sets bit 4, so this is true. IMAGE or a
        // null type also sets bit 4, but isAudio is false, so this stays false.
        boolean isImageVisibleForTypeMedia = (dirtyFlags & 4) != 0 && isAudio;
        if ((dirtyFlags & 3) != 0) {
            // From here on, isVideoType means "show the placeholder": true for video, and
            // otherwise the audio result above.
            if (isVideoType) {
                isVideoType = true;
            } else {
                isVideoType = isImageVisibleForTypeMedia;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The visibility goes to the private thumbPlaceholder at slot 1, not to the public
            // assetThumbPlaceholderIv at slot 4. A null item hides it and clears the title.
            ViewVisibilityUtils.setVisibleOrGone(thumbPlaceholder, isVideoType);
            TextBindingAdapters.setText(this.assetTitleTv, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Reports pending work while any dirty bit is set, that is, between setThumb or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    private AssetThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slot 3 and 4 image views and the slot 2 text view. This
        // class keeps slots 0 and 1 in its own private fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2]);
        thumbFrame = (FrameLayout) bindings[0];
        thumbFrame.setTag(null);
        thumbPlaceholder = (AppCompatImageView) bindings[1];
        thumbPlaceholder.setTag(null);
        assetTitleTv.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so that the first scheduled bind sees every field assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int index) {
        // No observable fields are registered, so changes inside an AssetMediaVo do not trigger a
        // rebind. setThumb must be called again.
        return false;
    }
}
