/*
 * Binds one ExpandableInstructionsTitleVo to a title row. The row shows the title text, a card
 * background that depends on the expanded state, and an arrow that is hidden or shown and rotated
 * to match. The setter stores the item in the inherited viewModel field and marks bit 1.
 * executeBindings reads the item, derives the values and applies all of them whenever bit 1 or bit
 * 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import assessment2.ExpandableInstructionsTitleVo;
import assessment.ui.AssessmentBindings;

/**
 * Binds an ExpandableInstructionsTitleVo (variable id 55) to a title row with an arrow. Dirty
 * bits: 1 is the item and 2 the full rebind from invalidateAll().
 */
public class ExpandableItemBinding extends TextItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final AppCompatImageView arrowImage;
    private long mDirtyFlags = -1L;

    static {
        // No view is found by id. All three slots come from binding tags: slot 0 is the root, 1
        // the title and 2 the arrow.
        sViewsWithIds = null;
    }

    public ExpandableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            setExpandableItem((ExpandableInstructionsTitleVo) variable);
            return true;
        }

        return false;
    }

    public void setExpandableItem( ExpandableInstructionsTitleVo expandableItem) {
        // Stored in the inherited viewModel field, which executeBindings reads back as item; null
        // is handled there.
        this.viewModel = expandableItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleStr = null;
        int dEdE = 0;
        boolean isExpanded = false;
        boolean dFdF = false;
        int visibilityVisibleGone = 0;
        int rotationRotation_float = 0;
        ExpandableInstructionsTitleVo item = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item keeps the defaults: no title, a collapsed background, and an arrow that
            // is gone and rotated to 90.
            if (item != null) {
                dFdF = item.getShowExpandIcon();
                titleStr = item.getTitle();
                // dEdE holds the expanded state as 1 or 0 and is turned back into a boolean for
                // the background adapter.
                dEdE = item.isExpanded() ? 1 : 0;
                isExpanded = item.isExpanded();
            }

            
            if ((dirtyFlags & 0x3L) != 0) {

                dirtyFlags |= dFdF ? 0x8L : 0x4L;

            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isExpanded ? 0x20L : 0x10L;
            }


            // 8 is View.GONE and 0 is View.VISIBLE, so the arrow shows only when the item asks for
            // the expand icon.
            if(!dFdF)
                visibilityVisibleGone = 0x8;
            else
                visibilityVisibleGone = 0x0;

            // The arrow is rotated to 90 degrees when collapsed and 270 when expanded. For
            // example, an expanded item with the icon gives visibility 0, rotation 270 and an
            // expanded background.
            if(!isExpanded)
                rotationRotation_float = 90;
            else
                rotationRotation_float = 270;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, titleStr);
            AssessmentBindings.bindCardTopBackground(this.rootLayout, dEdE > 0);
            this.arrowImage.setVisibility(visibilityVisibleGone);
            // View.setRotation exists only from API level 11, so older builds leave the arrow
            // unrotated.
            if (getBuildSdkInt() >= 11) {
                this.arrowImage.setRotation(rotationRotation_float);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[1]);
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowImage = (AppCompatImageView) bindings[2];
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
