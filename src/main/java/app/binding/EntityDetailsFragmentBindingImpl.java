/*
 * Binds an entity details screen: an EntityVo set through setEntity or setVariable drives the
 * visibility and text of four views, while an included error layout is bound as a child binding.
 * Each setter or change notification records a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes the views only when
 * the entity changed or a full invalidation is pending, and always runs the child binding
 * afterwards. hasPendingBindings reports pending work in either this binding or the child.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.harley_davidson.hdu.R;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.widgets.AlphaTextView;

import adapters.TextBindingAdapters;
import assessment.ui.AssessmentBindings;
import app.ui.entity.EntityBindings;
import app.quaranex.widgets.ErrorViewBinding;

public class EntityDetailsFragmentBindingImpl extends EntityDetailsFragmentBinding {

   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewIdMap;
   /**
    * Bit 1 marks a change in the included error binding, bit 2 a new entity and bit 4 a full
    * invalidation; the initial all-ones value is replaced by the constructor's invalidateAll.
    */
   private long dirtyFlags = -1L;

   static {
      // The bindings array has 20 slots; the view in slot 1 includes the
      // centered_entity_view_error layout, and its binding is placed in slot 7.
      includes = new ViewDataBinding.IncludedLayouts(20);
      includes.setIncludes(1, new String[]{"centered_entity_view_error"}, new int[]{7}, new int[]{R.layout.centered_entity_view_error});
      // Views that are looked up by id, mapped to their index in the bindings array
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.emptyContainerView, 6);
      viewIdMap.put(R.id.dataContainerView, 8);
      viewIdMap.put(R.id.appbar, 9);
      viewIdMap.put(R.id.collapsingToolbar, 10);
      viewIdMap.put(R.id.entityDetailContainer, 11);
      viewIdMap.put(R.id.background, 12);
      viewIdMap.put(R.id.entityListCarouselRecyclerView, 13);
      viewIdMap.put(R.id.dividerView, 14);
      viewIdMap.put(R.id.collapsableDetailsView, 15);
      viewIdMap.put(R.id.pinnedLayout, 16);
      viewIdMap.put(R.id.entityContainer, 17);
      viewIdMap.put(R.id.loadingContainerView, 18);
      viewIdMap.put(R.id.bottomContainerView, 19);
   }

   public EntityDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIdMap));
   }

   private EntityDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 1 matches the single observed field, id 0 in onFieldChange. Slots 0 to 5
      // are the views tagged for binding in the layout, and the setTag(null) calls below clear
      // those tags after mapping.
      super(bindingComponent, root, 1, (AppBarLayout)bindings[9], (AppCompatTextView)bindings[5], (View)bindings[12], (FrameLayout)bindings[19], (FrameLayout)bindings[15], (CollapsingToolbarLayout)bindings[10], (CoordinatorLayout)bindings[8], (View)bindings[14], (View)bindings[6], (FragmentContainerView)bindings[17], (ConstraintLayout)bindings[11], (ViewPager2)bindings[13], (SwipeRefreshLayout)bindings[0], (ErrorViewBinding)bindings[7], (ProgressBar)bindings[18], (AlphaTextView)bindings[3], (FrameLayout)bindings[16], (RelativeLayout)bindings[1], (AlphaTextView)bindings[4], (AlphaTextView)bindings[2]);
      this.titleText.setTag(null);
      this.swipeRefresh.setTag(null);
      // Makes this binding the container of the child, so the child's rebind requests are routed
      // through this binding.
      this.setContainedBinding(this.tabLayout);
      this.subtitleText.setTag(null);
      this.toolbarLayout.setTag(null);
      this.statusText.setTag(null);
      this.actionText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onErrorStateChanged(ErrorViewBinding ErrorState, int fieldId) {
      // Only field id 0, a whole-object change, marks bit 1; any other property id returns false
      // and triggers no rebind.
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
         // Replacing the flags rather than OR-ing them drops stale bits; bit 4 alone still forces
         // every entity-driven view to rebind because executeBindings masks with 6.
         this.dirtyFlags = 4L;
      }

      // The child binding is invalidated too, so its views are rebound when executeBindingsOn runs
      // it.
      this.tabLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
         case 0:
            return this.onErrorStateChanged((ErrorViewBinding)object, fieldId);
         default:
            return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet;
      // Only variable id 15 is accepted and routed to setEntity; a value that is not an EntityVo
      // throws ClassCastException.
      if (15 == variableId) {
         this.setEntity((EntityVo)variable);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setEntity(EntityVo Entity) {
      this.entity = Entity;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      // Observers of this binding are told that property 15 changed before the rebind is
      // scheduled.
      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Flags are copied and cleared under the lock, so a setter called during this pass sets
         // fresh bits and schedules another pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      EntityVo entityItem = this.entity;
      int type_title = 0;
      int type_subtitle = 0;
      // 6 is bit 2 (entity set) plus bit 4 (full invalidation); a change in the error layout alone
      // (bit 1) skips the entity views.
      long dirtyFlagsLocal = dirtyFlags & 6L;
      EntityType typeData = null;
      String title = null;
      if (dirtyFlagsLocal != 0L) {
         Boolean reattemptsAllowed = null;
         if (entityItem != null) {
            reattemptsAllowed = entityItem.isReattemptAllowed();
            typeData = entityItem.getEntityType();
            title = entityItem.getTitle();
         }

         // safeUnbox turns a null Boolean, including the one left by a null entity, into false.
         boolean showReattempts = ViewDataBinding.safeUnbox(reattemptsAllowed);
         if (dirtyFlagsLocal != 0L) {
            if (showReattempts) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }

         String label = typeData != null ? typeData.name() : null;
         // 0 and 8 are View.VISIBLE and View.GONE, so titleText shows only when reattempts are
         // allowed.
         type_title = showReattempts ? 0 : 8;
         boolean isEmptyType = TextUtils.isEmpty(label);
         if ((dirtyFlags & 6L) != 0L) {
            if (isEmptyType) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         // Example: an entity whose type is null gives a null label, isEmpty returns true and
         // subtitleText becomes GONE; a null entity also leaves the title null for actionText.
         type_subtitle = isEmptyType ? 8 : 0;
      }

      if ((dirtyFlags & 6L) != 0L) {
         // All four views are rebound together, and each adapter receives the entity or a value
         // taken from it, any of which may be null.
         this.titleText.setVisibility(type_title);
         AssessmentBindings.bindReattemptsLeft(this.titleText, entityItem);
         this.subtitleText.setVisibility(type_subtitle);
         EntityBindings.bindTypeLabel(this.subtitleText, typeData);
         EntityBindings.bindStatusText(this.statusText, entityItem);
         TextBindingAdapters.setText(this.actionText, title);
      }

      // Runs the child binding's pending work on every pass, even when no entity bit was set.
      ViewDataBinding.executeBindingsOn(this.tabLayout);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // When this binding has nothing pending, the child's pending state decides the result.
      return this.tabLayout.hasPendingBindings();
   }
}
