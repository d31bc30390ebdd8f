/*
 * Binds a layout whose root FrameLayout holds one BadgeFloatingButton, found by the assetFilter id
 * and handed to the FloatingButtonBinding parent. Two Boolean variables arrive through setVariable
 * and are stored in inherited fields. executeBindings writes nothing to any view and only clears
 * the pending flags, so hasPendingBindings returns false after each binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.widgets.BadgeFloatingButton;

public class AssetFilterBinding extends FloatingButtonBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Maps the assetFilter view id to slot 1 of the bindings array; slot 0 is the root layout.
    */
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final FrameLayout rootLayout;
   /**
    * Starts with every bit set so the binding counts as pending, until the constructor's
    * invalidateAll replaces the value.
    */
   private long dirtyFlags = -1L;

   static {
      viewIdMap.put(R.id.assetFilter, 1);
   }

   public AssetFilterBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills an array of 2 slots from the view tree; includes is null because no
      // included layouts are bound here.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
   }

   private AssetFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (BadgeFloatingButton)bindings[1]);
      this.rootLayout = (FrameLayout)bindings[0];
      // The tag read during mapping is cleared once the root is captured, and setRootTag then
      // links the root view to this binding.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // A single nonzero bit is enough, because executeBindings here does not look at which
         // bits are set.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
         default:
            return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet;
      // Id 31 routes to setShowAssetFilter and id 89 to setEnableAssetFilter; any other id returns
      // false so the caller knows it was not consumed. A value that is not a Boolean throws
      // ClassCastException.
      if (31 == variableId) {
         this.setShowAssetFilter((Boolean)variable);
         variableSet = true;
      } else if (89 == variableId) {
         this.setEnableAssetFilter((Boolean)variable);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setShowAssetFilter(Boolean showAssetFilterValue) {
      // Only records the value in the inherited field; no dirty bit is set and no rebind is
      // requested.
      this.mIsVisibleFlag = showAssetFilterValue;
   }

   public void setEnableAssetFilter(Boolean enableAssetFilterVisibilityData) {
      this.mIsEnabledFlag = enableAssetFilterVisibilityData;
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
