/*
 * Binds a ViewAllCoachingOptionItem to one option row. setItem, also reached through setVariable
 * with the item id, stores the item, sets bit 0x1 and requests a rebind. executeBindings then
 * writes the item's title and colour resource into the label. Bit 0x2 is the full-redraw bit from
 * invalidateAll, the mask 0x3 covers both bits, and mDirtyFlags is only touched under
 * synchronized(this).
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingOptionItem;

import coaching.BR;
import app.coaching.destination.ReviewBinder;
import adapters.TextBindingAdapters;

public class ViewAllCoachingOptionItemBindingImpl extends ViewAllCoachingOptionItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewAllCoachingOptionItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: 0 the root ConstraintLayout and 1 the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewAllCoachingOptionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
    this.labelView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks a full redraw, so the label is bound once even before setItem.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the item id is recognised; other ids return false, and a value of another type makes
    // the cast throw.
    if (BR.item == variableId) {
      setItem((ViewAllCoachingOptionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ViewAllCoachingOptionItem Item) {
    this.mItem = Item;
    // The bit is set under the lock before requestRebind, so the next pass sees it.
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
      dirtyFlags = mDirtyFlags;
      // The snapshot and reset happen together under the lock, so bits set during the update are
      // kept for the next pass.
      mDirtyFlags = 0;
    }
    int itemHeaderLabelTextColorRes = 0;
    ViewAllCoachingOptionItem item = mItem;
    java.lang.String itemLabel = null;

    // A null item keeps a null label and a colour resource of 0. Both are still applied below,
    // because that check needs only a dirty bit and not an item.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      itemHeaderLabelTextColorRes = item.getIconColor();
      itemLabel = item.getTitle();
    }

    if ((dirtyFlags & 0x3L) != 0) {

      TextBindingAdapters.setText(this.labelView, itemLabel);
          // The value from getIconColor is applied as a text colour resource id on the label.
          ReviewBinder.setTextColorRes(this.labelView, itemHeaderLabelTextColorRes);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
