/*
 * Captures a FrameLayout root and one recycler view for the browse_options_fragment layout and
 * binds no values. mapBindings fills a two-slot array, with the root at 0 and recyclerView at the
 * slot sViewsWithIds gives it, and the private constructor casts both. Dirty flags, guarded by the
 * object lock, record pending work that executeBindings simply clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.widgets.R;

public class CynoLinFragmentBindingImpl extends CynoLinFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 matches the bindings[1] cast in the constructor, and slot 0 belongs to the root.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootLayout;

  public CynoLinFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CynoLinFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MTRecyclerView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written here; clearing the flags is what makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
}
