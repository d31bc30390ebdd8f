/*
 * Binds a tab layout whose root is a single AppCompatTextView. With no included layouts, no
 * ID-mapped views and no variables, it only tracks one dirty bit for the initial pass, which
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class SelfReviewTabBinding extends EmptyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final AppCompatTextView mboundView0;

  private long mDirtyFlags = -1;

  public SelfReviewTabBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // One slot: mapBindings places the root text view at index 0. Both lookup tables are null
    // because nothing else is mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SelfReviewTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes no views, so the root text view is held here in mboundView0.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (AppCompatTextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The layout declares no variables, so every id is accepted and the value is dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
