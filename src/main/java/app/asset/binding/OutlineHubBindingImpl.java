/*
 * Binds a HubItem to an offline hub row: a status text, the hub's name, the container's progress
 * visibility and a thumbnail. setHubItem stores the item, sets bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the mask under the lock and
 * reads the hub name through a null-safe chain. It then hands the item to static helpers on
 * OfflineHubItemBinding for the title, the container and the trailing icon.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.progress.HubItem;

import app.databinding.BR;

import com.caltavik.equip.R;
import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs;

public class OutlineHubBindingImpl extends OutlineHubBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the outline icon is found by id. It lands in slot 5 and becomes leadingIcon, which no
    // binding step touches.
    sViewsWithIds.put(R.id.outlineIv, 5);
  }

  private long mDirtyFlags = -1L;

  public OutlineHubBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OutlineHubBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root, 1 the trailing icon, 2 the container, 3 the title and 4 the subtitle.
    // The casts fail if the layout's view types differ.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.rootLayout.setTag(null);
    this.container.setTag(null);
    // leadingIcon is absent from this list because it was found by id, not by a tag.
    this.trailingIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.item == variableId) {
      setHubItem((HubItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Setting bit 0x1 before requestRebind ensures the scheduled pass rebinds all four views for the
   * new item.
   */
  public void setHubItem(HubItem HubItem) {
    this.mHubItem = HubItem;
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
      // Copying and clearing under the lock means an item set during this pass is picked up by the
      // next one.
      mDirtyFlags = 0;
    }
    HubItem hubItem = mHubItem;
    java.lang.String hubItemHubName = null;
    OfflineHubs.Hub hubItemHub = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves hub null, and a hub whose getName returns null also yields
                // null. In both cases subtitleView gets null text.
                if (hubItem != null) {
                    // read hubItem.getHub()
                    hubItemHub = hubItem.getHub();
                }


                // read hubItem.hub.name
                hubItemHubName = (hubItemHub != null) ? hubItemHub.getName() : null;
    }
    // Both bit checks use the same 0x3 mask, so reading the name and updating the four views
    // always happen together.
    if ((dirtyFlags & 0x3L) != 0) {
      // The helpers receive the item itself even when it is null, so any null handling happens
      // inside them.
      app.binding.progress.OfflineHubItemBinding.bindStatusText(this.titleView, hubItem);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, hubItemHubName);
      app.binding.progress.OfflineHubItemBinding.bindProgressVisibility(this.container, hubItem);
      app.binding.progress.OfflineHubItemBinding.bindThumbnail(this.trailingIcon, hubItem);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
