/*
 * Binds the performance tabs layout, whose only bindable part is the included tab strip. After
 * mapping five views and registering the tab strip as a contained binding, the constructor
 * requests a first bind. Each later pass just clears the dirty word and runs the tab strip's
 * pending bindings, and hasPendingBindings checks this binding's flags before the tab strip's.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavik.readiness.performance.R;

import performance.BR;
import app.quaranex.widgets.TabBinding;

public class PerformanceTabsFragmentBinding extends PerformanceTabsBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 marks a change in the tab strip and bit 2 a full invalidation; it is -1 until the
   * constructor's invalidateAll sets 2.
   */
  private long dirtyFlags = -1L;

  public PerformanceTabsFragmentBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private PerformanceTabsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 gives the tab strip field id 0; index 1 is the tab strip, 2 the progress
    // bar, 3 the updated-at text and 4 the pager, matching the static block.
    super(bindingComponent, root, 1
        , (TabBinding) bindings[1]
        , (ViewPager2) bindings[4]
        , (ProgressBar) bindings[2]
        , (AppCompatTextView) bindings[3]
        );

    setContainedBinding(this.tabsView);
    rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  private boolean onTabsChanged(TabBinding Tabs, int fieldId) {
    // Only a whole-object change marks this binding dirty; other field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2L;
    }

    // The tab strip is invalidated too, so a full invalidation redraws it.
    tabsView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    switch (localFieldId) {
    case 0: {
      return onTabsChanged((TabBinding) object, fieldId);
    }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

      return true;
  }

  @Override
  protected void executeBindings() {
      synchronized (this) {
          dirtyFlags = 0L;
      }

      ViewDataBinding.executeBindingsOn(this.tabsView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    if (this.tabsView.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    // The tablayout_with_divider include sits in view 0, the root layout, and fills index 1.
    includedLayouts.setIncludes(0, new String[] {"tablayout_with_divider"}, new int[] {1}, new int[] {com.caltavik.domain.ui.R.layout.tablayout_with_divider});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.refreshingPB, 2);
    viewsWithIds.put(R.id.updatedAtTimeTv, 3);
    viewsWithIds.put(R.id.performanceViewPager, 4);
  }

}
