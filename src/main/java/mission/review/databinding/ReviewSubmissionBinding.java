/*
 * Holds the views of the review submission card and the variables the subclass binds into them.
 * The card has a title, a status icon, score and reviewed-on texts, a divider, an error background
 * and a frame container. Status text, form data and the reviewed flag arrive through abstract
 * setters; mFileInfo has a field here, but its setter is declared only on the subclass. The
 * constructor stores each view once, and the subclass reads the protected m-fields during its
 * binding pass.
 */
package mission.review.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.enity.form.FormData;

import app.coaching.form2.SubmissionReviewModelState;

public abstract class ReviewSubmissionBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView populatePreviousButton;

  @NonNull
  public final AppCompatTextView filledParametersTitle;

  @NonNull
  public final AppCompatTextView reviewSubmissionTitle;

  @NonNull
  public final ImageView reviewStatusIcon;

  @NonNull
  public final LinearLayout errorBackground;

  @NonNull
  public final AppCompatTextView offlineReviewedDescription;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final View reviewedOnDivider;

  @NonNull
  public final AppCompatTextView scoreLabel;

  /**
   * The subclass binds this view to the reviewed-visibility rule; it is not the root view of the
   * layout, which the subclass keeps in its own field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView scoreTitle;

  @NonNull
  public final AppCompatTextView scoreValue;

  @NonNull
  public final AppCompatTextView reviewedOnText;

  @NonNull
  public final AppCompatTextView reviewedOnDate;

  @NonNull
  public final View verticalGuideline;

  protected String mStatusText;

  protected FormData mFormData;

  protected SubmissionReviewModelState mFileInfo;

  /**
   * Boxed Boolean, so null is a possible value distinct from true and false, and it is passed as
   * is to the form binding helpers.
   */
  protected Boolean mReviewed;

  /**
   * Views are matched by position; many parameters share AppCompatTextView, so a swapped argument
   * still compiles and shows text in the wrong view.
   */
  protected ReviewSubmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView populatePreviousButton, AppCompatTextView filledParametersTitle,
      AppCompatTextView reviewSubmissionTitle, ImageView reviewStatusIcon,
      LinearLayout errorBackground, AppCompatTextView offlineReviewedDescription,
      FrameLayout formContainer, View reviewedOnDivider, AppCompatTextView scoreLabel,
      ConstraintLayout rootLayout, AppCompatTextView scoreTitle, AppCompatTextView scoreValue,
      AppCompatTextView reviewedOnText, AppCompatTextView reviewedOnDate,
      View verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.populatePreviousButton = populatePreviousButton;
    this.filledParametersTitle = filledParametersTitle;
    this.reviewSubmissionTitle = reviewSubmissionTitle;
    this.reviewStatusIcon = reviewStatusIcon;
    this.errorBackground = errorBackground;
    this.offlineReviewedDescription = offlineReviewedDescription;
    this.formContainer = formContainer;
    this.reviewedOnDivider = reviewedOnDivider;
    this.scoreLabel = scoreLabel;
    this.rootLayout = rootLayout;
    this.scoreTitle = scoreTitle;
    this.scoreValue = scoreValue;
    this.reviewedOnText = reviewedOnText;
    this.reviewedOnDate = reviewedOnDate;
    this.verticalGuideline = verticalGuideline;
  }

  public abstract void setStatusText(@Nullable String statusText);

  public abstract void setFormData(@Nullable FormData formData);

  public abstract void setReviewed(@Nullable Boolean reviewed);
}
