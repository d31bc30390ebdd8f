/*
 * Binds an AssetAttribute onto its row. The title goes to the text view, and the value list goes
 * to the chip group through AssetDetailsFragment.setAttributeValues. The constructor maps three
 * views, resets their tags and marks a full rebind. setAssetAttribute, or setVariable with
 * BR.item, stores a new attribute and requests a rebind, and executeBindings then reads the title
 * and values and pushes both.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.asset.AssetAttribute;
import app.binding.BR;

import com.google.android.material.chip.ChipGroup;
import com.caltavik.android.modules.asset.details.AssetDetailsFragment;

import java.util.List;

public class AssetItemAttributeBindingImpl extends AssetItemAttributeBinding {

  private static final IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = null;

  /**
   * The root ConstraintLayout from slot 0, kept only so its tag can be reset.
   */
  private final ConstraintLayout mboundView0;

  public AssetItemAttributeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root, 1 the title text view and 2 the chip group; no ids or includes
    // are mapped, so both tables are null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private AssetItemAttributeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ChipGroup) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.chipGroup.setTag(null);
    this.attributeTextView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind. It overwrites rather than ORs because a full pass also covers the
      // 0x1 case.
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.item is handled; any other id returns false and leaves the attribute unchanged.
    if (BR.item == variableId) {
      setAssetAttribute((AssetAttribute) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAssetAttribute(AssetAttribute AssetAttribute) {
    // Stores the value first so the rebind requested below sees it.
    this.mAssetAttribute = AssetAttribute;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags together, so a setter running afterwards leaves its bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AssetAttribute assetAttribute = mAssetAttribute;
    String attributeTitle = null;
    List<String> attributeValues = null;

    // Either dirty bit refreshes both views; with a null attribute, a null title and a null value
    // list are passed on.
    long dirtyFlagsOrValuesNull = dirtyFlags & 0x3L;
    if (dirtyFlagsOrValuesNull != 0) {
      attributeTitle = assetAttribute == null ? null : assetAttribute.getTitle();
      attributeValues = assetAttribute == null ? null : assetAttribute.getValues();
    }
    if (dirtyFlagsOrValuesNull != 0) {
      // The value list is handed unchanged, null included, to the fragment's static helper along
      // with the chip group.
      AssetDetailsFragment.setAttributeValues(this.chipGroup, attributeValues);
      TextBindingAdapters.setText(this.attributeTextView, attributeTitle);
    }
  }
  // dirty flags: 0x1 attribute changed, 0x2 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
