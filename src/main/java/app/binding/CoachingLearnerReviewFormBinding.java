/*
 * Declares the binding for the learner review form: two included child bindings, a mandatory
 * tooltip row, and six bound variables. Subclasses implement the abstract setters, which store
 * each value in its protected m-field and schedule a rebind. The getters here simply return those
 * fields, so each one stays null until its setter runs.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import app.coaching.form2.SubmissionReviewModelState;
import review.ReviewType;

public abstract class CoachingLearnerReviewFormBinding extends ViewDataBinding {
  public final CoachingLearnerReviewBaseBinding learnerSubmission;

  public final CoachingLearnerReviewBinding editBottomSheet;

  public final RelativeLayout mandatoryTooltipLayout;

  public final AppCompatTextView mandatoryTooltip;

  protected Boolean mIsMandatory;

  protected ReviewType mReviewType;

  protected Boolean mIsEditing;

  protected SubmissionReviewModelState mLearnerForm;

  protected String mTitle;

  protected CoachingLearnerReviewViewModel mViewModel;

  /**
   * Only the four view references are assigned here, so all six variables start out null.
   */
  protected CoachingLearnerReviewFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoachingLearnerReviewBaseBinding learnerSubmission,
      CoachingLearnerReviewBinding editBottomSheet, RelativeLayout mandatoryTooltipLayout,
      AppCompatTextView mandatoryTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnerSubmission = learnerSubmission;
    this.editBottomSheet = editBottomSheet;
    this.mandatoryTooltipLayout = mandatoryTooltipLayout;
    this.mandatoryTooltip = mandatoryTooltip;
  }

  /**
   * Each setter in the subclass stores the value in the matching m-field that the getters below
   * read, and decides which child views receive it.
   */
  public abstract void setIsEditing(Boolean isEditing);

  public abstract void setIsMandatory(Boolean isMandatory);

  public abstract void setTitle(String title);

  public abstract void setLearnerForm(SubmissionReviewModelState learnerForm);

  public abstract void setReviewType(ReviewType reviewType);

  public abstract void setViewModel(CoachingLearnerReviewViewModel viewModel);

  /** The values as last set, for the review screen that writes them. */
  public Boolean getIsEditing() {
    return mIsEditing;
  }

  public Boolean getIsMandatory() {
    return mIsMandatory;
  }

  public String getTitle() {
    return mTitle;
  }

  public SubmissionReviewModelState getLearnerForm() {
    return mLearnerForm;
  }

  public ReviewType getReviewType() {
    return mReviewType;
  }

  public CoachingLearnerReviewViewModel getViewModel() {
    return mViewModel;
  }
}
