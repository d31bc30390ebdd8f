/*
 * Binds the time picker layout, which is a root constraint layout holding two number pickers and
 * two text views. The constructor maps the inflated views into a five-slot array and passes them
 * to the base fields in hour, minute, separator and suffix order. There are no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public class TimePickerBindingImpl extends TimePickerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Slots 1 and 3 hold the pickers and slots 2 and 4 hold the text views; the constructor
      // casts rely on these indices.
      sViewsWithIds.put(R.id.npHour, 1);
      sViewsWithIds.put(R.id.textView29, 2);
      sViewsWithIds.put(R.id.npMinute, 3);
      sViewsWithIds.put(R.id.textView30, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // bit flags of pending rebinds
  private long dirtyFlags = -1L;

  public TimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 is passed as the separator and slot 4 as the suffix, matching the order of the base
      // constructor's parameters.
      super(bindingComponent, root, 0
          , (NumberPicker) bindings[1]
          , (NumberPicker) bindings[3]
          , (AppCompatTextView) bindings[2]
          , (AppCompatTextView) bindings[4]
          );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // A single bit 0x1 stands for pending work, and executeBindings resets it to 0.
          this.dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void executeBindings() {
      synchronized(this) {
          this.dirtyFlags = 0;
      }
  }
}
