/*
 * Binds a WidgetTitleRowItem to a title row. setItem, or setVariable with the item id, stores the
 * item, marks a dirty bit and requests a rebind. executeBindings later copies the pending bits and
 * clears them, then sets divider visibility, an end drawable and the title text on the views. Bit
 * 0x1 means the item changed and 0x2 means a full redraw, and both are tested with the mask 0x3.
 * mDirtyFlags is only read or written inside synchronized(this), so a setter on one thread and a
 * binding pass on another cannot lose bits.
 */
package coaching.dashboard.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.core.ui.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;

import coaching.BR;
import coaching.dashboard.CoachingTitleAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import adapters.TextBindingAdapters;
import app.util.ViewVisibilityUtils;
import coaching.dashboard.widgets.WidgetTitleRowItem;

public class CoachingSessionWidgetBindingImpl extends CoachingSessionWidgetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Both are null, so every view of this row is located through its binding tag and none by id.
    sViewsWithIds = null;
  }

  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's call to invalidateAll immediately replaces this
   * with 0x2.
   */
  private long mDirtyFlags = -1L;

  public CoachingSessionWidgetBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings fills a four-slot array: 0 is the root LinearLayout, 1 the top divider, 2 the
    // label and 3 the bottom divider, matching the casts in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CoachingSessionWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
    // The tags were only needed to locate the views; clearing them leaves each view's tag free.
    this.dividerTop.setTag(null);
    this.dividerBottom.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    // Sets the full-redraw bit so the first pass paints the row even if setItem is never called,
    // in which case the item is null, the divider flag is false and no drawable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: any pending bits are replaced by 0x2, which the 0x3 mask
        // already treats as covering everything.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value, including the all-ones start value, means the views are out of date.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the item variable is recognised and any other id returns false. A value that is not a
    // WidgetTitleRowItem makes the cast throw ClassCastException.
    if (BR.item == variableId) {
      setItem((WidgetTitleRowItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(WidgetTitleRowItem Item) {
    this.mItem = Item;
    // The bit is set under the lock before requestRebind, so the scheduled pass is sure to see
    // 0x1. A null item is accepted and binds the row with defaults.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and there is never a
    // field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset happen together under the lock, so a setter called while views are
      // updated sets fresh bits and triggers another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WidgetTitleRowItem item = mItem;
    Drawable caseWhenItemHeaderHeaderClickableLabelViewAndroidContextViewContextResource_drawable_ic_arrow_forward_blueNull = null;
    boolean headerTitleRowItemWidgetTypeAllSessionsEnumCoachingSessionWidgetTypeAllSessions = false;

    // Worked case: after setItem the snapshot is 0x1, and after invalidateAll it is 0x2. Either
    // value ANDed with 0x3 is nonzero, so the derived values are recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean itemHeaderClickable = false;
      CoachingSession.WidgetType headerTitleRowItemWidgetType = null;
      // With a null item the defaults stay: not clickable, and a null widget type, which never
      // equals ALL_SESSIONS.
      if (item != null) {
        itemHeaderClickable = item.getExpanded();
        headerTitleRowItemWidgetType = item.getWidgetType();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(itemHeaderClickable) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // clickable rows show a forward arrow
      caseWhenItemHeaderHeaderClickableLabelViewAndroidContextViewContextResource_drawable_ic_arrow_forward_blueNull = itemHeaderClickable ? AppCompatResources.getDrawable(this.labelView.getContext(), R.drawable.ic_arrow_forward_blue) : null;

      // Reference comparison is exact for enum constants. The result is true only for
      // ALL_SESSIONS, and it drives both dividers together.
      headerTitleRowItemWidgetTypeAllSessionsEnumCoachingSessionWidgetTypeAllSessions = headerTitleRowItemWidgetType == CoachingSession.WidgetType.ALL_SESSIONS;
    }

    if ((dirtyFlags & 0x3L) != 0) {

      ViewVisibilityUtils.setVisibleOrGone(this.dividerTop, headerTitleRowItemWidgetTypeAllSessionsEnumCoachingSessionWidgetTypeAllSessions);
          ViewVisibilityUtils.setVisibleOrGone(this.dividerBottom, headerTitleRowItemWidgetTypeAllSessionsEnumCoachingSessionWidgetTypeAllSessions);
          TextBindingAdapters.setDrawableEnd(this.labelView, caseWhenItemHeaderHeaderClickableLabelViewAndroidContextViewContextResource_drawable_ic_arrow_forward_blueNull);
          // The whole item, possibly null, is passed to CoachingTitleAdapter, which sets the label
          // text.
          CoachingTitleAdapter.bindTitle(this.labelView, item);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
