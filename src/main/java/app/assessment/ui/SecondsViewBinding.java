/*
 * Concrete binding for the seconds layout with no variables or expressions. It locates the root
 * and seven identified views, hands them to the base class, clears the root's tag and registers
 * itself on the root, then schedules a first pass. executeBindings only clears the dirty flag that
 * invalidateAll raises.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.assessment.R;

public class SecondsViewBinding extends SecondsViewBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to indexes 1 to 7 in the order first to fifth, then top and bottom. With the root at
    // 0, the array is sized 8.
    sViewsWithIds.put(R.id.firstView, 1);
    sViewsWithIds.put(R.id.secondView, 2);
    sViewsWithIds.put(R.id.thirdView, 3);
    sViewsWithIds.put(R.id.fourthView, 4);
    sViewsWithIds.put(R.id.fifthView, 5);
    sViewsWithIds.put(R.id.topSecondsView, 6);
    sViewsWithIds.put(R.id.bottomSecondsView, 7);
  }

  private final ConstraintLayout rootLayout;

  /**
   * The value -1 keeps hasPendingBindings true until executeBindings has run once.
   */
  private long dirtyFlags = -1;

  public SecondsViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SecondsViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[7], from the bottomSecondsView id, goes first because the base constructor takes
    // its views alphabetically, and bindings[6] goes last.
    super(bindingComponent, root, 0
        , (View) bindings[7]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (View) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
