/*
 * Binds two text views to two String variables and one Boolean, on top of
 * LearningSiteFullNamePopupBinding. Each setter stores its value in an inherited field, sets its
 * own dirty bit, notifies observers and requests a rebind. executeBindings takes the bits under
 * the lock and updates only the views whose inputs changed, while bit 8 from invalidateAll forces
 * all of them. The secondary text and the Boolean both act on firstNameText, while the primary
 * text goes to lastNameText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;

public class TextPairBinding extends LearningSiteFullNamePopupBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = null;
   private final ConstraintLayout rootLayout;
   /**
    * Bits: 1 primary text, 2 secondary text, 4 divider flag, 8 full invalidation.
    */
   private long dirtyFlags = -1L;

   public TextPairBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
   }

   private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 1 and 2 are the two text views handed to the parent; their layout tags and the
      // root's are cleared once the views are captured.
      super(bindingComponent, root, 0, (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
      this.firstNameText.setTag(null);
      this.lastNameText.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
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
      boolean variableSet = true;
      // Ids 45, 44 and 46 route to the primary, secondary and divider setters; a wrongly typed
      // value throws ClassCastException and any other id returns false.
      if (45 == variableId) {
         this.setPrimaryText((String)variable);
      } else if (44 == variableId) {
         this.setSecondaryText((String)variable);
      } else if (46 == variableId) {
         this.setShowDivider((Boolean)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setSecondaryText(String SecondaryText) {
      this.mSiteName = SecondaryText;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(44);
      super.requestRebind();
   }

   public void setPrimaryText(String PrimaryText) {
      this.mSiteFullName = PrimaryText;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(45);
      super.requestRebind();
   }

   public void setShowDivider(Boolean showFullNameData) {
      this.mIsFullNameEnabled = showFullNameData;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(46);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String siteFullNameVal = this.mSiteFullName;
      String siteNameVal = this.mSiteName;
      Boolean showFullNameVal = this.mIsFullNameEnabled;
      int showFullNameBindDivider = 0;
      // 12 is bit 4 (divider flag) plus bit 8 (invalidation).
      long dirtyFlagsLocal = dirtyFlags & 12L;
      boolean showDivider = false;
      if (dirtyFlagsLocal != 0L) {
         // A null Boolean unboxes to false, so firstNameText stays hidden until true is set.
         showDivider = ViewDataBinding.safeUnbox(showFullNameVal);
         if (dirtyFlagsLocal != 0L) {
            if (showDivider) {
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }
         }

         // Example: setShowDivider(true) sets bit 4; the next pass finds 4 & 12 nonzero, unboxes
         // true and makes firstNameText VISIBLE (0), while false or null gives GONE (8).
         showFullNameBindDivider = showDivider ? 0 : 8;
      }

      // 10 is bit 2 plus bit 8, so firstNameText's text changes only when the secondary text
      // changed or everything was invalidated.
      if ((10L & dirtyFlags) != 0L) {
         TextBindingAdapters.setText(this.firstNameText, siteNameVal);
      }

      if ((dirtyFlags & 12L) != 0L) {
         this.firstNameText.setVisibility(showFullNameBindDivider);
      }

      // 9 is bit 1 plus bit 8, for the primary text on lastNameText. Right after construction the
      // flags are 8, so all three updates run once.
      if ((dirtyFlags & 9L) != 0L) {
         TextBindingAdapters.setText(this.lastNameText, siteFullNameVal);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }
}
