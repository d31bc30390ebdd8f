/*
 * Binds a session status, a title and a subtitle onto the row's views, using a bit mask so that
 * only what changed is redrawn. Each setter stores its value, sets its own bit in mDirtyFlags,
 * reports the property change and asks for a rebind. executeBindings later takes and clears the
 * mask under a lock and updates only the views whose bits are set. invalidateAll sets a separate
 * bit that every view group checks, so the first pass after construction fills all views. After
 * construction, every read or write of mDirtyFlags holds the instance's lock.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.asset.viewmodel.SessionStatus;

import app.databinding.BR;

import com.caltavik.equip.R;

public class AssetRemoveCancelSaveBindingImpl extends AssetRemoveCancelSaveBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to fixed slots 6 to 11 in the binding array, for views found by id rather than
   * by a binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bottomViewDivider, 6);
    sViewsWithIds.put(R.id.bottomView, 7);
    sViewsWithIds.put(R.id.no, 8);
    sViewsWithIds.put(R.id.inProgressView, 9);
    sViewsWithIds.put(R.id.inProgressPB, 10);
    sViewsWithIds.put(R.id.centerGuideline, 11);
  }

  private final ConstraintLayout rootLayout2;

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8 before
   * any binding pass.
   */
  private long mDirtyFlags = -1L;

  public AssetRemoveCancelSaveBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings fills a 12-slot array with the root's views, and the private constructor casts
    // them into typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private AssetRemoveCancelSaveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 7 (bottomView) becomes rootLayout, while slot 0, the root itself, is kept separately in
    // rootLayout2. The casts fail if the layout's view types differ.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (android.view.View) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[11], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.constraintlayout.widget.Group) bindings[5], (android.widget.ProgressBar) bindings[10], (android.view.View) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
    // Clears the tags that marked these views for mapBindings, now that each view is held in a
    // field.
    this.iconView.setTag(null);
    this.labelView.setTag(null);
    this.progressGroup.setTag(null);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.titleView.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all three values, including any that were
    // never set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the invalidate bit, means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // An id that matches none of the three variables returns false, so the caller can tell it was
    // not taken. A value of the wrong type throws ClassCastException at the cast.
    if (BR.status == variableId) {
      setStatus((SessionStatus) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.subtitle == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatus(SessionStatus Status) {
    this.mStatus = Status;
    synchronized(this) {
      // Bit 0x1 marks the status. It is set before requestRebind so the scheduled pass sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }

  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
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
      // Copying and clearing under the lock means a setter running during this pass sets bits for
      // the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SessionStatus status = mStatus;
    java.lang.String title = mTitle;
    boolean statusNotStarted = false;
    boolean statusNotInProgress = false;
    java.lang.String subtitle = mSubtitle;
    boolean statusInProgress = false;

    // 0x9 is the status bit or the invalidate bit. For example, after only setTitle the mask is
    // 0x2, and 0x2 & 0x9 is 0, so visibility is left alone.
    if ((dirtyFlags & 0x9L) != 0) {
      statusNotInProgress = status != SessionStatus.IN_PROGRESS;
      statusInProgress = status == SessionStatus.IN_PROGRESS;
      statusNotStarted = status == SessionStatus.NOT_STARTED;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // IN_PROGRESS gives the icon false and the progress group true, and the status view gets
      // true only for NOT_STARTED. A null status counts as neither, so the icon gets true and both
      // other views get false.
      app.util.ViewVisibilityUtils.setVisibleOrInvisible(this.iconView, statusNotInProgress);
      app.util.ViewVisibilityUtils.setVisibleOrInvisible(this.progressGroup, statusInProgress);
      app.util.ViewVisibilityUtils.setVisibleOrInvisible(this.statusView, statusNotStarted);
    }
    // 0xc covers the subtitle bit 0x4 and the invalidate bit. The subtitle value is written into
    // labelView.
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, subtitle);
    }
    // 0xa covers the title bit 0x2 and the invalidate bit.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): status
      flag 1 (0x2L): title
      flag 2 (0x4L): subtitle
      flag 3 (0x8L): null
    flag mapping end*/
}
