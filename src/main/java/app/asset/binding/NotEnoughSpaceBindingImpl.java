/*
 * Connects the not-enough-space layout to its binding without binding any data. The constructor
 * finds the three text views by id, resets the root's tag and marks a full rebind. executeBindings
 * then only clears the dirty flags, so after the first pass hasPendingBindings returns false until
 * invalidateAll is called again.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

public class NotEnoughSpaceBindingImpl extends NotEnoughSpaceBinding {

  private static final IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Slots 1 to 3 are found by id and hold the title, the storage description and the close
    // action.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.titleTv, 1);
    VIEWS_WITH_IDS.put(R.id.storageDescription, 2);
    VIEWS_WITH_IDS.put(R.id.closeCtaTv, 3);
  }

  /**
   * The root from slot 0, kept only so its tag can be reset.
   */
  private final ConstraintLayout mboundView0;

  public NotEnoughSpaceBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }

  private NotEnoughSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes to closeCtaTextView, slot 2 to storageDescriptionTextView and slot 1 to
    // titleTextView, matching the superclass parameter order.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single full-rebind bit is enough, since no variable is stored.
      mDirtyFlags = 0x1L;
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
    // Accepts any id and ignores the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass; the views keep the content they were inflated with.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flags: 0x1 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
