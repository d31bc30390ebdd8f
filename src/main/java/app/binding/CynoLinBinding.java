/*
 * Binds one CynoLinVo to an icon and a label. setVariable routes variable id 55 to setCynoLin,
 * which stores the value, marks bit 0x1 and schedules a rebind. executeBindings later reads the
 * title and the icon resource and pushes them through the shared binding adapters. The views fill
 * three slots with the root first, and no id table is passed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.ui.ImageViewKt;
import com.caltavik.android.widgets.browse.CynoLinVo;

public class CynoLinBinding extends CynoLinBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CynoLinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout, slot 1 the icon and slot 2 the label text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CynoLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the full-rebind bit. Together with setCynoLin's 0x1 it makes up the
            // 0x3 mask that executeBindings tests, so either bit refreshes both views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 55 carries a CynoLinVo here. The cast throws ClassCastException for any other
        // non-null type.
        if (55 == variableId) {
            setCynoLin((CynoLinVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCynoLin(@Nullable CynoLinVo CynoLin) {
        this.mCynoLin = CynoLin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that marks a bit after this
        // point keeps it for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CynoLinVo CynoLin = this.mCynoLin;

        java.lang.String cynoLinTitle = null;
        int cynoLinIconResource = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null CynoLin the defaults stay, so the label gets a null title and the icon
            // gets resource 0.
            if (CynoLin != null) {
                // read cynoLin.title
                cynoLinTitle = CynoLin.getTitle();
                // read cynoLin.iconResource
                cynoLinIconResource = CynoLin.getIconResource();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written on every pass that reaches here, even when only the
            // full-rebind bit was set.
            ImageViewKt.setImageResourceCompat(this.icon, cynoLinIconResource);
            TextBindingAdapters.setText(this.labelText, cynoLinTitle);
        }
    }
}
