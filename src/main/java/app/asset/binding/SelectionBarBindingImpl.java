/*
 * Connects the selection bar layout to its binding; the views are only looked up, not bound to
 * data. The constructor locates five views by id, resets the root's tag and requests one rebind,
 * and that rebind just clears the dirty flags.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.equip.R;

public class SelectionBarBindingImpl extends SelectionBarBinding {

  private static final IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Ids map to slots 1 to 5: recycler view 1, divider 2, select-all 3, selected count 4, cancel
    // 5.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.recyclerView, 1);
    VIEWS_WITH_IDS.put(R.id.divider, 2);
    VIEWS_WITH_IDS.put(R.id.selectAll, 3);
    VIEWS_WITH_IDS.put(R.id.selectedCount, 4);
    VIEWS_WITH_IDS.put(R.id.cancel, 5);
  }

  private final ConstraintLayout mboundView0;

  public SelectionBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots in total, with slot 0 holding the root ConstraintLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }

  private SelectionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the superclass parameters: cancel (5), divider (2), recycler view
    // (1), select-all (3), selected count (4).
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[5]
        , (View) bindings[2]
        , (MTRecyclerView) bindings[1]
        , (AppCompatImageButton) bindings[3]
        , (AppCompatButton) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit suffices because only the initial pass needs tracking.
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // No view receives data; clearing the flags lets hasPendingBindings report false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flags: 0x1 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
