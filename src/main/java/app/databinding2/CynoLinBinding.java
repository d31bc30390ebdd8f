/*
 * Fills an icon and a title from a CynoLinVo. setCynoLin, or setVariable with the item id, stores
 * the value and sets a dirty bit, and requestRebind schedules executeBindings. That method reads
 * the title and icon resource once and pushes them to the views through the app's binding
 * adapters. dirtyFlags is shared between the setter and the binding pass and is only touched under
 * the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ImageViewKt;
import adapters.TextBindingAdapters;
import app.databinding.BindingConstants;

import com.caltavik.android.widgets.browse.CynoLinVo;

/**
 * Binds a CynoLinVo, set through the item variable, to an icon and a title.
 */
public class CynoLinBinding extends CynoLinItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public CynoLinBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the icon at 1 and the title at 2. viewsWithIds is null
        // because every slot is found by its binding tag rather than by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private CynoLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // Starts with all bits set; invalidateAll a few lines down replaces this with 0x2.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to place these views in their slots.
        this.iconView.setTag(null);
        this.titleTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is known. Any other id returns false so the caller can tell the
        // value was not applied, and a value of the wrong type throws ClassCastException on the
        // cast.
        if (BindingConstants.item == variableId) {
            setCynoLin((CynoLinVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setCynoLin(com.caltavik.android.widgets.browse.CynoLinVo cynoLin) {
        this.cynoLin = cynoLin;
        synchronized(this) {
            // Bit 0x1 means the item changed. It is ORed in, so a pending full refresh (0x2) is
            // kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingConstants.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a full refresh. executeBindings tests the mask 0x3, so either bit
            // rebinds both views.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CynoLinVo cynoLin = this.cynoLin;
        String titleTextViewCynoLinTitle = null;
        int iconViewCynoLinIconResource = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no item, the title stays null and the icon resource stays 0, so both views
                // are reset instead of keeping an earlier value.
                if (cynoLin != null) {
                    // read cynoLin.title
                    titleTextViewCynoLinTitle = cynoLin.getTitle();
                    // read cynoLin.iconResource
                    iconViewCynoLinIconResource = cynoLin.getIconResource();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewKt.setImageResourceCompat(this.iconView, iconViewCynoLinIconResource);
            TextBindingAdapters.setText(this.titleTextView, titleTextViewCynoLinTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }
}
