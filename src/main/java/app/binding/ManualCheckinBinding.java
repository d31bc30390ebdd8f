/*
 * Binds the manual check-in layout. It maps fourteen views, passes thirteen of them to
 * TextInputBinding in the order that constructor takes them, and keeps the root ConstraintLayout
 * itself. There are no variables or expressions, so setVariable, onFieldChange and executeBindings
 * do no view work. The dirty flag exists only so that hasPendingBindings reports the initial pass
 * until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.harley_davidson.hdu.R;

public class ManualCheckinBinding extends TextInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view except the root is found by resource ID and placed in slots 1 to 13. The root at
    // slot 0 is found by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeBtn, 1);
    sViewsWithIds.put(R.id.manualCheckinHeadingTv, 2);
    sViewsWithIds.put(R.id.subheadingTv, 3);
    sViewsWithIds.put(R.id.enter_code_block, 4);
    sViewsWithIds.put(R.id.checkInTextInputLayout, 5);
    sViewsWithIds.put(R.id.checkInCodeEt, 6);
    sViewsWithIds.put(R.id.checkInGoTv, 7);
    sViewsWithIds.put(R.id.checkInProgressBar, 8);
    sViewsWithIds.put(R.id.loading_msg, 9);
    sViewsWithIds.put(R.id.success_block, 10);
    sViewsWithIds.put(R.id.doneIcon, 11);
    sViewsWithIds.put(R.id.doneHeadingTv, 12);
    sViewsWithIds.put(R.id.doneSubheadingTv, 13);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public ManualCheckinBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // 14 is the root plus the thirteen ID-mapped views. Adding an ID above without raising this
    // count would put its slot outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ManualCheckinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not the slot order. For example, the code
    // field at slot 6 goes first and the close button at slot 1 goes fifth. Swapping entries of
    // different types throws ClassCastException, while swapping two entries of the same type
    // silently pairs a view with the wrong field.
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[6]
        , (AppCompatImageButton) bindings[7]
        , (ProgressBar) bindings[8]
        , (TextInputLayout) bindings[5]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[12]
        , (AppCompatImageView) bindings[11]
        , (AppCompatTextView) bindings[13]
        , (ConstraintLayout) bindings[4]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (ConstraintLayout) bindings[10]
        );
    // The base class has no field for the root, so it is kept here and its binding tag is cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x1 rather than OR-ing it in means there is only ever one pending state, which
        // executeBindings resets to 0.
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
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (the local field count is 0), so no field change can ever
    // request a rebind.
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
