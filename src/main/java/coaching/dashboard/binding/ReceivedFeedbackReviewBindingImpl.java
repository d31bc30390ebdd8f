/*
 * Binds a ReceivedReviewSessionItem to a review row. setItem, or setVariable with the item id,
 * stores the item, sets bit 0x2 and requests a rebind. executeBindings then reads the item's
 * session and writes its display name and entity name into the two text views. Bit 0x4 is the
 * full-redraw bit set by invalidateAll, and the views update only when the mask 0x6 finds one of
 * these two bits; bit 0x1, assigned to position, lies outside that mask. All access to mDirtyFlags
 * is inside synchronized(this).
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews;

import coaching.BR;
import coaching.receivedreview.ReceivedReviewSessionItem;
import adapters.TextBindingAdapters;

public class ReceivedFeedbackReviewBindingImpl extends ReceivedFeedbackReviewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // The barrier and the session button have no bound values, so mapBindings finds them by id and
    // places them in slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barrier, 3);
    sViewsWithIds.put(R.id.sessionView, 4);
  }

  private long mDirtyFlags = -1L;

  public ReceivedFeedbackReviewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Five slots: 0 container, 1 entity name view, 2 name view, 3 barrier, 4 session button,
    // matching the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReceivedFeedbackReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Barrier) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[4]
        );
    // Tags are cleared only on the tagged views; the barrier and the button were located by id
    // instead.
    this.container.setTag(null);
    this.nameView.setTag(null);
    this.entityNameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x4, which the 0x6 mask in executeBindings includes.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Position is checked first, then item; an unrecognised id returns false.
    if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.item == variableId) {
      setItem((ReceivedReviewSessionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPosition(Integer Position) {
    this.mPosition = Position;
  }

  @Override
  public void setItem(ReceivedReviewSessionItem Item) {
    this.mItem = Item;
    // Bit 0x2 is set under the lock before requestRebind, so the next pass recomputes both texts.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReceivedReviewSessionItem item = mItem;
    java.lang.String itemSessionDisplayName = null;
    java.lang.String itemSessionEntityName = null;

    // Example: a snapshot of 0x2 or 0x4 passes this test, but a snapshot holding only 0x1 does
    // not.
    if ((dirtyFlags & 0x6L) != 0) {
      ReceivedFeedbackReviews.Session headerSession = null;
      // A null item, or an item whose session is null, leaves both names null, so both views are
      // given null text.
      if (item != null) {
        headerSession = item.getSession();
      }
      if (headerSession != null) {
        itemSessionEntityName = headerSession.getEntityName();
        itemSessionDisplayName = headerSession.getDisplayName();
      }
    }

    if ((dirtyFlags & 0x6L) != 0) {
      TextBindingAdapters.setText(this.nameView, itemSessionDisplayName);
      TextBindingAdapters.setText(this.entityNameView, itemSessionEntityName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): item
      flag 2 (0x4L): null
  flag mapping end*/
}
