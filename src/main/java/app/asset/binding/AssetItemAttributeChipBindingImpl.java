/*
 * Binds one string onto a Chip that is itself the layout's root. setChipText, or setVariable with
 * BR.chipText, stores the text, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * copies the stored text to the chip through TextBindingAdapters.setText.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.binding.BR;

import com.google.android.material.chip.Chip;

public class AssetItemAttributeChipBindingImpl extends AssetItemAttributeChipBinding {

  private static final IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = null;

  /**
   * The root view from slot 0, and the only view this binding writes to.
   */
  private final Chip chip;

  public AssetItemAttributeChipBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, because the root is the chip itself; there are no ids or includes to map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
  }

  private AssetItemAttributeChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.chip = (Chip) bindings[0];
    this.chip.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Full-rebind bit; together with 0x1 it is tested by the 0x3 mask in executeBindings.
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
    // This binding keys on BR.chipText rather than BR.item like the attribute and card bindings;
    // any other id returns false.
    if (BR.chipText == variableId) {
      setChipText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChipText(String ChipText) {
    this.mChipText = ChipText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.chipText);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags atomically, so a later setChipText sets 0x1 again for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String chipText = mChipText;

    // Example: after setChipText("A") the flags are 0x1, 0x1 & 0x3 is nonzero, and the chip
    // receives "A"; a null text is passed on as null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapters.setText(this.chip, chipText);
    }
  }
  // dirty flags: 0x1 chip text changed, 0x2 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
