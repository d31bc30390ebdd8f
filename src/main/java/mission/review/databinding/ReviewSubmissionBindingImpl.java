/*
 * Fills the review submission card from three variables (status text, form data and the reviewed
 * flag) by calling FormBindings helpers on bound views. Each of those setters stores its value,
 * sets its own dirty bit and schedules a rebind. executeBindings then takes and clears the bits
 * under a lock and runs only the helper groups whose inputs changed. File info is accepted but no
 * binding reads it, and the constructor's invalidateAll makes the first pass run every group.
 */
package mission.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.mission.reviewer.R;

import app.coaching.form2.FormBindings;
import app.coaching.form2.SubmissionReviewModelState;
import reviewer.BR;

public class ReviewSubmissionBindingImpl extends ReviewSubmissionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-only views fill slots 9 to 16; slots 0 to 8 have no entry because they are the views the
    // bindings write to.
    sViewsWithIds.put(R.id.ll_error_bg, 9);
    sViewsWithIds.put(R.id.offlineReviewedDescription, 10);
    sViewsWithIds.put(R.id.reviewedOnDivider, 11);
    // The scoreTitleTv id fills slot 12, which the constructor passes on as reviewedOnText, not as
    // scoreTitle.
    sViewsWithIds.put(R.id.scoreTitleTv, 12);
    sViewsWithIds.put(R.id.verticalGuideLine, 13);
    sViewsWithIds.put(R.id.filledParametersTitleTv, 14);
    sViewsWithIds.put(R.id.btPopulatePrevious, 15);
    sViewsWithIds.put(R.id.reviewSubmissionFormContainerFL, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
  /**
   * Group at slot 3, driven by setDirtyGroupVisibility; it has no field in the base class.
   */
  @NonNull
  private final androidx.constraintlayout.widget.Group reviewedGroup;

  public ReviewSubmissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots: nine bound views at 0 to 8 and eight id-mapped views at 9 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ReviewSubmissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.FrameLayout) bindings[16]
        , (android.view.View) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.view.View) bindings[13]
        );
    // Clears the mapping tag on every bound view once its slot has been read.
    this.reviewSubmissionTitle.setTag(null);
    this.reviewStatusIcon.setTag(null);
    this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout4.setTag(null);
    this.reviewedGroup = (androidx.constraintlayout.widget.Group) bindings[3];
    this.reviewedGroup.setTag(null);
    this.scoreLabel.setTag(null);
    this.rootLayout.setTag(null);
    this.scoreTitle.setTag(null);
    this.scoreValue.setTag(null);
    this.reviewedOnDate.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    if (BR.statusText == variableId) {
      setStatusText((String) variable);
    }
    else if (BR.submissionFormData == variableId) {
      // Form data arrives under the BR.submissionFormData id, which is also the property
      // setFormData notifies.
      setFormData((FormData) variable);
    }
    else if (BR.fileInfo == variableId) {
      setFileInfo((SubmissionReviewModelState) variable);
    }
    else if (BR.reviewed == variableId) {
      setReviewed((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatusText(@Nullable String statusText) {
    this.mStatusText = statusText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.statusText);
    super.requestRebind();
  }
  @Override
  public void setFormData(@Nullable FormData FormData) {
    this.mFormData = FormData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.submissionFormData);
    super.requestRebind();
  }
  /**
   * Only stores the value; with no dirty bit set, changing file info alone causes no rebind.
   */
  public void setFileInfo(@Nullable SubmissionReviewModelState FileInfo) {
    this.mFileInfo = FileInfo;
  }
  @Override
  public void setReviewed(@Nullable Boolean Reviewed) {
    this.mReviewed = Reviewed;
    synchronized(this) {
      // Example: if only setReviewed ran since the last pass, the flags are 0x8; 0x8 & 0x1b is
      // nonzero, but 0x8 & 0x12 and 0x8 & 0x13 are zero, so only the title and date helpers run.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.reviewed);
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
      // Taking and clearing the bits together means a setter that runs during this pass marks the
      // next pass dirty instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Values are read once after the snapshot, so every helper in this pass sees the same inputs.
    java.lang.String statusText = mStatusText;
    FormData formData = mFormData;
    java.lang.Boolean reviewed = mReviewed;
    // 0x1b covers statusText, formData, reviewed and invalidate-all, matching the inputs these two
    // helpers take.
    if ((dirtyFlags & 0x1bL) != 0) {
      FormBindings.setFilledParameterCount(this.reviewSubmissionTitle, formData, reviewed, statusText);
      FormBindings.setScoreText(this.reviewedOnDate, formData, reviewed, statusText);
    }
    // 0x12 is formData plus invalidate-all, because each of these helpers takes only the form
    // data.
    if ((dirtyFlags & 0x12L) != 0) {
      FormBindings.setInfoIcon(this.reviewStatusIcon, formData);
      FormBindings.setDirtyGroupVisibility(this.reviewedGroup, formData);
      FormBindings.setReviewedOnText(this.scoreLabel, formData);
      FormBindings.setReviewedVisibility(this.rootLayout, formData);
      FormBindings.setYourReviewText(this.scoreValue, formData);
    }
    // 0x13 adds statusText but not reviewed, matching the two values setReviewDueDate receives.
    if ((dirtyFlags & 0x13L) != 0) {
      FormBindings.setReviewDueDate(this.scoreTitle, formData, statusText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: statusText
      0x2L: formData
      0x8L: reviewed
      0x10L: invalidate all
    flag mapping end*/
}
