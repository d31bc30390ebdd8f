/*
 * Binds a pager screen that nests three included state layouts (error, loading and empty) beside a
 * ViewPager2. The binding has no variables of its own and only drives the included bindings. A
 * change reported by an include sets that include's dirty bit, and invalidateAll sets a
 * full-rebind bit and invalidates every include. executeBindings clears the bits and runs
 * executeBindingsOn for each include. hasPendingBindings is true while this binding or any include
 * still has work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.quaranex.widgets.EmptyViewSimpleBinding;
import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;

import com.harley_davidson.hdu.R;

public class EntityPagerBinding extends ViewPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // The includes are attached under the root view at index 0, in the order error, loading,
    // empty, and fill slots 1 to 3. The ViewPager2 found by ID takes slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(
        0
        , new String[] {"entity_view_error", "entity_view_loading", "entity_view_empty"}
        , new int[] {1, 2, 3}
        , new int[] {R.layout.entity_view_error,
              R.layout.entity_view_loading,
              R.layout.entity_view_empty});
  }

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dataContainerView, 4);
  }

  @NonNull
  private final FrameLayout mboundView0;

  // one dirty bit per included binding, 0x8 for a full rebind
  private long mDirtyFlags = -1;

  public EntityPagerBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EntityPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 registers three observed local fields, one per include. onFieldChange receives them as
    // ids 0, 1 and 2.
    super(bindingComponent, root, 3
        , (ViewPager2) bindings[4]
        , (EmptyViewSimpleBinding) bindings[3]
        , (EntityViewErrorBinding) bindings[1]
        , (EntityEmptyBinding) bindings[2]
        );
    // setContainedBinding makes each include a child of this binding, so its rebind requests go
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.headerView);
    setContainedBinding(this.footerView);
    setContainedBinding(this.bottomBar);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit is 0x8, above the per-include bits 0x1, 0x2 and 0x4, so it never
        // collides with them.
        mDirtyFlags = 0x8L;
    }
    footerView.invalidateAll();
    bottomBar.invalidateAll();
    headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (footerView.hasPendingBindings()) {
        return true;
    }
    if (bottomBar.hasPendingBindings()) {
        return true;
    }
    if (headerView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps the local field id to its include: 0 is error, 1 is loading and 2 is empty. Any other
    // id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeErrorState((EntityViewErrorBinding) object, fieldId);
      case 1 :
        return onChangeLoadingState((EmptyViewSimpleBinding) object, fieldId);
      case 2 :
        return onChangeEmptyState((EntityEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeErrorState(EntityViewErrorBinding ErrorState, int fieldId) {
    // fieldId 0 signals a change to the whole include. Only then is the bit set and true returned,
    // which tells the framework that this binding needs a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingState(EmptyViewSimpleBinding LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyState(EntityEmptyBinding EmptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }



  @Override
  protected void executeBindings() {
    // The bits are cleared without being read because this binding has no expressions of its own.
    // Each include decides for itself whether it has work when executeBindingsOn runs it.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(footerView);
    executeBindingsOn(bottomBar);
    executeBindingsOn(headerView);
  }
}
