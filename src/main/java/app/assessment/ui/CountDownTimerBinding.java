/*
 * Concrete binding for the count-down timer layout with no variables or expressions. It locates
 * the root ConstraintLayout and the two timer views, and then only tracks whether a rebind is
 * pending. invalidateAll raises the dirty flag and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.ui.TimerSecondsView;
import com.caltavik.assessment.R;

public class CountDownTimerBinding extends CountDownTimerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to indexes in the bindings array. Index 0 is the root, so mapBindings is sized 3
   * to hold indexes 0 to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.minutesView, 1);
    sViewsWithIds.put(R.id.timerSecondsView, 2);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so hasPendingBindings is true before the first pass; the constructor's
   * invalidateAll then sets it to 1.
   */
  private long dirtyFlags = -1;

  public CountDownTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CountDownTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (TimerSecondsView) bindings[2]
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
