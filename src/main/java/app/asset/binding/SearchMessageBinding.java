/*
 * Binds a layout with no variables: a root ConstraintLayout and three id-mapped views, which it
 * hands to its parent class for its typed fields. Its binding pass only clears the pending flag.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

public class SearchMessageBinding extends OfflineAssetSearchPopupBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.infoIv, 1);
    sViewsWithIds.put(R.id.search_msg_tv, 2);
    sViewsWithIds.put(R.id.got_it_tv, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts as -1, with all bits set, until the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;
  public SearchMessageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SearchMessageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent constructor's order, not the slot order: slot 3 (got_it_tv),
    // then slot 1 (infoIv), then slot 2 (search_msg_tv).
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports true for any id while storing nothing, so setting a variable has no effect on the
    // views.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound variables, only the pending state is cleared
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
