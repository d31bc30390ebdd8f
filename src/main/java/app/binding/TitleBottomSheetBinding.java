/*
 * Binds a bottom sheet layout with a title, close button, content container, divider, bottom bar
 * with left and right text views and a center guideline, all found by id and passed to
 * BaseDialogFragmentBinding. With no variables or observed fields, its binding cycle only sets and
 * clears a single pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public class TitleBottomSheetBinding extends BaseDialogFragmentBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final ConstraintLayout rootLayout3;
   private long dirtyFlags = -1L;

   static {
      // Ids fill slots 1 to 8 of the 9-slot bindings array; slot 0 is the root ConstraintLayout.
      viewIdMap.put(R.id.tvTitle, 1);
      viewIdMap.put(R.id.closeButton, 2);
      viewIdMap.put(R.id.container, 3);
      viewIdMap.put(R.id.bottomViewDivider, 4);
      viewIdMap.put(R.id.bottomView, 5);
      viewIdMap.put(R.id.leftTextView, 6);
      viewIdMap.put(R.id.rightTextView, 7);
      viewIdMap.put(R.id.centerGuideline, 8);
   }

   public TitleBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
   }

   private TitleBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the parent's parameter order: bottom view (5), divider (4), guideline
      // (8), close button (2), container (3), left (6) and right (7) text views, then title (1).
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[5], (View)bindings[4], (Guideline)bindings[8], (AppCompatImageButton)bindings[2], (FrameLayout)bindings[3], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[1]);
      this.rootLayout3 = (ConstraintLayout)bindings[0];
      this.rootLayout3.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      // Clearing the bit is the whole pass; hasPendingBindings then returns false until the next
      // invalidateAll.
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
