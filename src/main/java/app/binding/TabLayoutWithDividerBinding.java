/*
 * Concrete binding for a FrameLayout that includes the tablayout_with_divider layout as a child
 * TabBinding. Invalidation and pending-state checks cascade into that child. Each executeBindings
 * pass clears this binding's flags and then runs the child's bindings, so the tab views refresh
 * whenever the outer binding is executed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

import app.quaranex.widgets.TabBinding;

public class TabLayoutWithDividerBinding extends CoachingLearnerTabsBinding {
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewIdMap;
   private final FrameLayout container;
   /**
    * Bit 1 records a whole-object change reported by the child, and bit 2 a full invalidation.
    */
   private long dirtyFlags = -1L;

   static {
      includes = new ViewDataBinding.IncludedLayouts(2);
      // The tab layout is an included layout at binding index 1
      includes.setIncludes(0, new String[]{"tablayout_with_divider"}, new int[]{1}, new int[]{R.layout.tablayout_with_divider});
      // No view is looked up by id; both slots come from the root and the include.
      viewIdMap = null;
   }

   public TabLayoutWithDividerBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
   }

   private TabLayoutWithDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 1 matches the single observed field, the child binding at id 0 in
      // onFieldChange.
      super(bindingComponent, root, 1, (TabBinding)bindings[1]);
      // Makes this binding the container of the child, so the child's rebind requests are routed
      // here.
      this.setContainedBinding(this.tabLayout);
      this.container = (FrameLayout)bindings[0];
      this.container.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onTabsChanged(TabBinding Tabs, int fieldId) {
      // Field id 0 means every property changed; other ids are ignored and return false.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      // The child is invalidated as well, so the next pass rebinds the tab views too.
      this.tabLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
         case 0:
            return this.onTabsChanged((TabBinding)object, fieldId);
         default:
            return false;
      }
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // Runs even when the dirty bits were zero, so the child's own pending work is applied.
      ViewDataBinding.executeBindingsOn(this.tabLayout);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.tabLayout.hasPendingBindings();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Accepts any id and stores nothing.
      return true;
   }
}
