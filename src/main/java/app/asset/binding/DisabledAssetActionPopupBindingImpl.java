/*
 * Binds the popup row by mapping six views: the root and the two text views are tagged, and the
 * other three are found by ID. It keeps two dirty bits, one for the action item and one for full
 * rebinds. setActionItem stores the item and schedules a rebind, and executeBindings copies the
 * item's disabled title and subtitle into titleView and subtitleView. There are no includes and no
 * observed fields, so onFieldChange always returns false.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import share.ShareOptionItem;
import bindings.BR;

public class DisabledAssetActionPopupBindingImpl extends DisabledAssetActionPopupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DisabledAssetActionPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the root, 1 the subtitle, 2 the title, and 3 to 5 the ID-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DisabledAssetActionPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static  ViewDataBinding.IncludedLayouts obtainBindingConfig() {
        return null;
    }
    private static SparseIntArray obtainViewIdMap() {
        final SparseIntArray views = new SparseIntArray();
        // msgView becomes containerView, rightArrow becomes chevronView and leftArrow becomes
        // iconView, through slots 3, 4 and 5 as cast in the private constructor.
        views.put(com.caltavik.equip.R.id.msgView, 3);
        views.put(com.caltavik.equip.R.id.rightArrow, 4);
        views.put(com.caltavik.equip.R.id.leftArrow, 5);
        return views;
    }
    static {
        sIncludes = obtainBindingConfig();
        sViewsWithIds = obtainViewIdMap();
    }
    /**
     * Bit 0x1 means actionItem was set and 0x2 a full rebind; the text bindings test both through
     * the mask 0x3.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.actionItem == variableId) {
            setActionItem((ShareOptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionItem(ShareOptionItem ActionItem) {
        this.actionItem = ActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actionItemDisabledTitle = null;
        ShareOptionItem actionItem = this.actionItem;
        java.lang.String actionItemDisabledSubtitle = null;

        // With a null item both strings stay null, and null is what setText receives for both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (actionItem != null) {
                    // read actionItem.disabledTitle
                    actionItemDisabledTitle = actionItem.getDisabledTitle();
                    // read actionItem.disabledSubtitle
                    actionItemDisabledSubtitle = actionItem.getDisabledSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.setText(this.titleView, actionItemDisabledTitle);
            TextBindingAdapters.setText(this.subtitleView, actionItemDisabledSubtitle);
        }
    }
}
