/*
 * Binds a ViewAllCoachingHeaderDetail to the header of the bottom sheet. setHeader, also reached
 * through setVariable with the item id, stores the header, sets bit 0x1 and requests a rebind.
 * executeBindings then copies the title, subtitle and detail into the text views and loads the
 * avatar URL. Whether that URL is empty decides which of the avatar and the subtitle is shown. Bit
 * 0x2 marks a full redraw from invalidateAll, and both bits are tested with the mask 0x3 under the
 * synchronized(this) guard on mDirtyFlags.
 */
package coaching.dashboard.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingHeaderDetail;
import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.coaching.dashboard.R;

import coaching.BR;
import adapters.TextBindingAdapters;
import app.ui.ImageViewKt;

public class ViewAllCoachingOptionBottomSheetBindingImpl extends ViewAllCoachingOptionBottomSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // The close button and the option list have no bound values, so they are found by id and
    // placed in slots 5 and 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 5);
    sViewsWithIds.put(R.id.optionsRecyclerView, 6);
  }

  /**
   * The root ConstraintLayout is held here only to clear its tag in the constructor.
   */
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewAllCoachingOptionBottomSheetBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: 0 root, 1 avatar, 2 subtitle, 3 detail, 4 title, 5 close button, 6 option list,
    // as cast in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewAllCoachingOptionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageButton) bindings[5], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[6],
        (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.avatar.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.detailView.setTag(null);
    setRootTag(root);
    // Forces a first full pass, so with no header the avatar is invisible and the subtitle is
    // visible.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // The header is bound through the item variable id; other ids return false.
    if (BR.item == variableId) {
      setHeader((ViewAllCoachingHeaderDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeader(ViewAllCoachingHeaderDetail Header) {
    this.mHeader = Header;
    // The bit is set under the lock before requestRebind, so the scheduled pass recomputes the
    // header.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
      // The snapshot and reset happen together, so a header set during the view updates triggers a
      // new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewAllCoachingHeaderDetail headerHeader = mHeader;
    int androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrlViewInvisible = 0;
    java.lang.String headerHeaderAvatarUrl = null;
    java.lang.String headerHeaderTitle = null;
    java.lang.String headerHeaderSubtitle = null;
    java.lang.String headerHeaderDetail = null;
    int androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrlViewGone = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null header leaves every string null, and the checks below treat that as an empty avatar
      // URL.
      if (headerHeader != null) {
        headerHeaderTitle = headerHeader.getTitle();
        headerHeaderAvatarUrl = headerHeader.getAvatarUrl();
        headerHeaderSubtitle = headerHeader.getSubtitle();
        headerHeaderDetail = headerHeader.getDetail();
      }
      // TextUtils.isEmpty is true for both null and a zero-length string.
      boolean androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrl = TextUtils.isEmpty(headerHeaderAvatarUrl);
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrl) {
          dirtyFlags |= 0x8L | 0x20L;
        }
        else {
          dirtyFlags |= 0x4L | 0x10L;
        }
      }

      // Without an avatar URL the avatar is hidden and the subtitle is shown instead
      androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrlViewGone = androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrl?View.VISIBLE:View.GONE;
      // A non-empty URL gives the avatar VISIBLE and the subtitle GONE. INVISIBLE keeps the
      // avatar's space in the layout, while GONE removes the subtitle from it.
      androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrlViewInvisible = androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrl?View.INVISIBLE:View.VISIBLE;
    }

    if ((dirtyFlags & 0x3L) != 0) {

      this.avatar.setVisibility(androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrlViewInvisible);
          // The load is called on every pass, including with a null or empty URL, and always
          // receives the user-profile placeholder image.
          ImageViewKt.loadImageRounded(this.avatar, headerHeaderAvatarUrl, true, PlaceholderImages.getUserProfilePlaceholder());
          TextBindingAdapters.setText(this.titleView, headerHeaderTitle);
      TextBindingAdapters.setText(this.subtitleView, headerHeaderSubtitle);
      this.subtitleView.setVisibility(androidTextTextUtilsIsEmptyHeaderHeaderAvatarUrlViewGone);
      TextBindingAdapters.setText(this.detailView, headerHeaderDetail);
    }
  }
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
  flag mapping end*/
}
