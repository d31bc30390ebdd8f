/*
 * Binds one ShareOptionItem to a selection row's icon and title through two static helpers on
 * MultipleAssetSelectionView. setSelectionItem stores the item, sets bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the
 * lock. When either bit is set, it passes the current item to both helpers.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BR;

import com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.MultipleAssetSelectionView;

import share.ShareOptionItem;

public class MultipleAssetSelectionBindingImpl extends MultipleAssetSelectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id table, all three views are found through binding tags in the layout.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public MultipleAssetSelectionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The three slots hold the root layout, the icon and the title, in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MultipleAssetSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
    this.rootLayout.setTag(null);
    this.actionIcon.setTag(null);
    this.actionTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces the first pass to call both helpers even before any item is set, in which
        // case they receive null.
        mDirtyFlags = 2;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the item variable is accepted, and any other id returns false.
    if (BR.item == variableId) {
      setSelectionItem((ShareOptionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * This setter exists only here, not on the base class, so callers holding the base type reach it
   * through setVariable.
   */
  public void setSelectionItem(ShareOptionItem SelectionItem) {
    this.mSelectionItem = SelectionItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means an item set during this pass triggers the next
      // one instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShareOptionItem selectionItem = mSelectionItem;

    // 0x3 joins the item and invalidate bits. Both helpers run together, so any change refreshes
    // both the icon and the title.
    if ((dirtyFlags & 0x3L) != 0) {
      MultipleAssetSelectionView.setActionIcon(this.actionIcon, selectionItem);
      MultipleAssetSelectionView.setActionTitle(this.actionTitle, selectionItem);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
