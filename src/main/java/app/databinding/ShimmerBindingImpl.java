/*
 * Binding for a layout whose only view is a ShimmerFrameLayout. It finds that root, observes
 * nothing and binds no data. The invalidateAll() call in the constructor schedules one pass, and
 * that pass's executeBindings() only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import certification.rows.CriteriaLoadingRow;

public class ShimmerBindingImpl extends ShimmerBindingBase  {

  /**
   * With no includes and no view IDs, mapBindings fills only the single slot for the root view.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  // dirty flag
  private  long dirtyFlags = -1;

  public ShimmerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero locally observed fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        );
    this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit ever set. It is used solely to force the first executeBindings().
      dirtyFlags = 0x2L;
    }
    requestRebind();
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than shimmerViewModel; a value of another type throws
    // ClassCastException at the cast.
    if (BR.shimmerViewModel == variableId) {
      setShimmerViewModel((certification.rows.CriteriaLoadingRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShimmerViewModel(CriteriaLoadingRow shimmerViewModel) {
    // Only stores the row; it sets no dirty bit and requests no rebind, so this call does not
    // trigger a pass.
    this.shimmerViewModel = shimmerViewModel;
  }

  /**
   * Binds nothing. It only clears flags, so hasPendingBindings() returns false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
