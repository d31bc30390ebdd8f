/*
 * Binds a sessions filter screen whose only bound content is an included loading_view layout. The
 * root ConstraintLayout at slot 0 contains the include at slot 1, while the title, close button,
 * session list and filter button are found by id. There are no variables, so executeBindings just
 * clears the flags and runs the loading view's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.LoadingViewBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public class SessionsFilterBinding extends BadgeListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  // Bit 0: included loading view, 0x2: rebind everything
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] { "loading_view" }, new int[] { 1 }, new int[] { R.layout.loading_view });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.rvSessions, 4);
    sViewsWithIds.put(R.id.filterButton, 5);
  }

  public SessionsFilterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SessionsFilterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, the loading view, which onFieldChange handles as case 0.
    super(bindingComponent, root, 1
        , (AppCompatImageButton) bindings[3]
        , (BadgeFloatingButton) bindings[5]
        , (LoadingViewBinding) bindings[1]
        , (MTRecyclerView) bindings[4]
        , (AppCompatTextView) bindings[2]
        );
    // Registers the included loading view as a child binding of this one.
    setContainedBinding(this.loadingView);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // A full invalidation cascades to the loading view, so both rebind together.
    loadingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child keeps this binding pending until executeBindings runs it.
    if (loadingView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingView((LoadingViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingView(LoadingViewBinding LoadingView, int fieldId) {
    // Field id 0 of the child sets bit 0x1; any other field change is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read because no view here depends on them; only the
      // child needs executing.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(loadingView);
  }
}
