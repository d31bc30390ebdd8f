/*
 * Wires the supporting-file row so that tapping its clear icon calls onRemoveAttachment on the
 * current view model. The constructor maps the inflated layout into view slots, creates one
 * PositionClickListener that routes clicks back to onItemClick, and calls invalidateAll so the
 * first executeBindings pass attaches that listener. Form data and file info are only stored. The
 * view model is read at click time rather than bound into any view.
 */
package mission.review.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.mission.details.MissionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.mission.reviewer.R;

import app.listeners.PositionClickListener;
import app.coaching.form2.SubmissionReviewModelState;
import reviewer.BR;

public class MissionReviewBindingImpl extends MissionReviewBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots in the array built by mapBindings; slot 0 is the root, and slot 1, the
    // clear icon, has no entry here because it is found through its binding tag.
    sViewsWithIds.put(R.id.uploadSupportingFileView, 2);
    sViewsWithIds.put(R.id.uploadSupportingFileIv, 3);
    sViewsWithIds.put(R.id.uploadSupportingFileTitleTv, 4);
    sViewsWithIds.put(R.id.previewFileView, 5);
    sViewsWithIds.put(R.id.previewFileViewIv, 6);
    sViewsWithIds.put(R.id.previewFileViewTv, 7);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener clickCallback;

  public MissionReviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots cover the root, the clear icon and the six id-mapped views, indices 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MissionReviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    // Clears the tag the layout used to locate this view, now that its slot has been read.
    this.uploadSupportingFileClearIv.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new PositionClickListener(this, 1);
    // The listener above returns source id 1 to onItemClick, which ignores it because it is the
    // only callback; invalidateAll then sets the bit that makes the first pass attach that
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the invalidate-all bit, and it is the only bit executeBindings tests.
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Dispatches by generated variable id and returns false for any id this layout does not
    // declare, so a caller can tell the value was not applied.
    if (BR.formData == variableId) {
      setFormData((FormData) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MissionReviewViewModel) variable);
    }
    else if (BR.fileInfo == variableId) {
      setFileInfo((SubmissionReviewModelState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the value: no dirty bit is set and no rebind is scheduled, and executeBindings
   * never reads it.
   */
  @Override
  public void setFormData(@Nullable FormData FormData) {
    this.mFormData = FormData;
  }
  @Override
  public void setFileInfo(@Nullable SubmissionReviewModelState FileInfo) {
    this.mFileInfo = FileInfo;
  }
  @Override
  public void setViewModel(@Nullable MissionReviewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks 0x2, but executeBindings acts only on 0x8, so the scheduled pass changes no view;
      // clicks still see the new model because onItemClick reads mViewModel when it runs.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    MissionReviewViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // A click that arrives before any view model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onRemoveAttachment();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.uploadSupportingFileClearIv.setOnClickListener(clickCallback);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x2L: viewModel
      0x8L: invalidate all
    flag mapping end*/
}
