/*
 * Binds a single LinearLayoutCompat root to a TitleSummaryRow item. The constructor maps one view,
 * clears its tag and calls invalidateAll, which schedules a rebind. executeBindings then only
 * clears the dirty flags, so the item is stored but no view content is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.program.BR;
import certification.rows.TitleSummaryRow;

public class ListItemBindingImpl extends ListItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = -1;

  private final androidx.appcompat.widget.LinearLayoutCompat root;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.model is accepted; any other id returns false so the caller knows the variable is
    // not part of this layout.
    if (BR.model == variableId) {
      setItem((TitleSummaryRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects one view from the root, and index 0 is the LinearLayoutCompat root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void setItem(certification.rows.TitleSummaryRow item) {
      this.item = item;
  }
}
