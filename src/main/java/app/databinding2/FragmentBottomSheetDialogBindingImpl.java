/*
 * Binds showCloseButton to the close button's visibility. setVariable routes
 * BindingConstants.showCloseButton to setShowCloseButton, which stores the Boolean, sets dirty bit
 * 1L and requests a rebind; invalidateAll sets 2L. executeBindings snapshots and clears the flags
 * under the lock. If either bit is set, it unboxes the value and shows or hides closeButton.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.widgets.R;
import bindings.BindingConstants;

public class FragmentBottomSheetDialogBindingImpl extends FragmentBottomSheetDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 is missing because closeButton is not found by id. mapBindings fills slots 0 and 1,
    // the root and closeButton, from their layout tags, which the constructor then clears.
    sViewsWithIds.put(R.id.backButton, 2);
    sViewsWithIds.put(R.id.titleTextView, 3);
    sViewsWithIds.put(R.id.filterContainer, 4);
    sViewsWithIds.put(R.id.divider, 5);
    sViewsWithIds.put(R.id.filterActionButtonContainer, 6);
    sViewsWithIds.put(R.id.filterActionClearAll, 7);
    sViewsWithIds.put(R.id.filterActionDone, 8);
    sViewsWithIds.put(R.id.filterActionReset, 9);
  }

  private long mDirtyFlags = -1L;

  public FragmentBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // closeButton comes from slot 1 and backButton from slot 2, although backButton is passed
    // first; rootLayout is slot 0, the root itself.
    super(bindingComponent, root, 0, (AppCompatImageButton) bindings[2], (AppCompatImageButton) bindings[1], (View) bindings[5], (ConstraintLayout) bindings[6], (AppCompatButton) bindings[7], (AppCompatButton) bindings[8], (AppCompatButton) bindings[9], (FragmentContainerView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3]);
    this.closeButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingConstants.showCloseButton == variableId) {
      setShowCloseButton((Boolean) variable);
    }
    else {
      // Any other id returns false and leaves showCloseButton as it was.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowCloseButton(@Nullable Boolean showCloseButton) {
    this.showCloseButton = showCloseButton;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingConstants.showCloseButton);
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
      // The flags are copied and zeroed together, so a setter call during this pass marks the
      // binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    Boolean value = this.showCloseButton;
    int count = 0;

    if ((dirtyFlags & 3L) != 0) {
      // safeUnbox turns a null Boolean into false, so null hides the button. Example: true gives
      // count 0 (VISIBLE), while false or null gives 8 (GONE).
      boolean dynamic = ViewDataBinding.safeUnbox(value);
      if ((dirtyFlags & 3L) != 0) {
        if (dynamic) {
          dirtyFlags |= 8L;
        }
        else {
          dirtyFlags |= 4L;
        }
      }
      count = dynamic ? 0 : 8;
    }
    if ((dirtyFlags & 3L) != 0) {
      this.closeButton.setVisibility(count);
    }
  }
}
