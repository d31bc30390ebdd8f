/*
 * Binds a FrameLayout root whose recycler and empty view are found by id rather than by tag. It
 * has no variables, so executeBindings only clears the dirty flags, and callers use the views
 * directly through the base class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

public class RecyclerBindingImpl extends RecyclerBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to binding slots: the empty container goes to index 1 and the data container
    // to index 2, matching the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyContainerView, 1);
    sViewsWithIds.put(R.id.dataContainerView, 2);
  }

  private long mDirtyFlags = -1;

  private final FrameLayout rootLayout;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is the only bit the layout uses, and any non-zero value makes hasPendingBindings
      // return true.
      mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are three slots: 0 is the root, 1 the empty view and 2 the recycler.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
