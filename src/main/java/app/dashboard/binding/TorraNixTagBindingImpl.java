/*
 * Binds a featured tag value object to a four-slot layout: the root in slot 0 and three tagged
 * views in slots 1 to 3, with no includes and no views found by id. setTorraNixTag sets dirty bit
 * 0x1 and invalidateAll sets 0x2, and either one schedules executeBindings. That pass snapshots
 * and clears the mask, reads the name and image once, hides the image when there is none, and
 * writes all three views. Nothing inside the tag is observed, so a change there shows only after
 * another set or invalidateAll.
 */
package app.dashboard.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dashboard.BR;
import app.dashboard3.TorraNixBinder;
import adapters.TextBindingAdapters;
import app.ui.ImageViewKt;

import com.caltavik.android.vos.dashboard.TorraNixTagVo;

public class TorraNixTagBindingImpl extends TorraNixTagBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TorraNixTagBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private TorraNixTagBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // Passes 0 observed fields; tagImage is slot 1, bookmarkIcon slot 2 and tagNameText slot
        // 3.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[3]
        );
        this.tagImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.tagNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only BR.item is accepted. Other ids return false, and a value of another type fails the
        // cast.
        if (BR.item == variableId) {
            setTorraNixTag((TorraNixTagVo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTorraNixTag(@Nullable final TorraNixTagVo TorraNixTag) {
        // The field is set before the bit so the scheduled pass reads the new tag; listeners on
        // BR.item hear of it before the rebind request.
        this.torraNixTag = TorraNixTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits. 0x1 and 0x2 both fall in the 0x3 mask that refreshes every
            // view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String torraNixTagTagName = null;
        String torraNixTagTagImage = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TorraNixTagVo torraNixTag = this.torraNixTag;
        // 0 is View.VISIBLE, so the image shows unless the test below hides it.
        int tagImageVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null tag leaves the name and image null, so the image view becomes INVISIBLE and
            // the name text gets null.
            if (torraNixTag != null) {
                // read torraNixTag.tagName
                torraNixTagTagName = torraNixTag.getTagName();
                // read torraNixTag.image
                torraNixTagTagImage = torraNixTag.getImage();
            }
            // TextUtils.isEmpty counts both null and "" as empty; for example, a null image gives
            // true and bit 0x8.
            boolean torraNixTagTagImageIsEmpty = TextUtils.isEmpty(torraNixTagTagImage);
            if ((dirtyFlags & 0x3L) != 0) {
                if (torraNixTagTagImageIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // INVISIBLE rather than GONE, so the image keeps its space in the layout.
            if (torraNixTagTagImageIsEmpty) {
                tagImageVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // update view visibility
            this.tagImage.setVisibility(tagImageVisibility);
            // Runs even when the image is hidden, passing the null or empty value on.
            ImageViewKt.loadImageWithRadius(this.tagImage, torraNixTagTagImage, 8.0F);
            // Gets the whole tag, which may be null, rather than a value read above.
            TorraNixBinder.applyBackground(this.bookmarkIcon, torraNixTag);
            // update view text
            TextBindingAdapters.setText(this.tagNameText, torraNixTagTagName);
        }
    }
}
