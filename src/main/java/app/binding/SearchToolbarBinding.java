/*
 * Binds a search toolbar layout whose eight child views, from the back button to the filter
 * button, are found by id and passed to the SearchToolbarBaseBinding parent. With no variables and
 * no observed fields, executeBindings only clears the pending flag that invalidateAll set, and
 * hasPendingBindings then returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.harley_davidson.hdu.R;
import com.caltavik.android.widgets.BadgeFloatingButton;

public class SearchToolbarBinding extends SearchToolbarBaseBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   private long dirtyFlags = -1L;

   static {
      // Each id maps to a slot in the 9-slot bindings array; slot 0 is the root ConstraintLayout.
      viewIdMap.put(R.id.searchToolbar, 1);
      viewIdMap.put(R.id.ivBack, 2);
      viewIdMap.put(R.id.roundedBg, 3);
      viewIdMap.put(R.id.searchIcon, 4);
      viewIdMap.put(R.id.closeButton, 5);
      viewIdMap.put(R.id.searchView, 6);
      viewIdMap.put(R.id.fragmentContainerView, 7);
      viewIdMap.put(R.id.fabFilter, 8);
   }

   public SearchToolbarBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
   }

   private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are passed in the parent's parameter order, not slot order: close button (5) first,
      // then filter button (8), fragment container (7), back button (2), rounded background (3),
      // search icon (4), toolbar (1) and edit text (6).
      super(bindingComponent, root, 0, (AppCompatImageView)bindings[5], (BadgeFloatingButton)bindings[8], (FragmentContainerView)bindings[7], (AppCompatImageView)bindings[2], (View)bindings[3], (AppCompatImageView)bindings[4], (Toolbar)bindings[1], (AppCompatEditText)bindings[6]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // One bit is enough to mark the binding pending; no view is rebound from it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id and stores nothing.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
         default:
            return false;
      }
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }
}
