/*
 * Declares the abstract binding for a review summary. It holds the same
 * MissionLearnerReviewDetailsVo as the details binding and exposes the declined message text,
 * pending count text, a reviewerNameText view and their ConstraintLayout container. Feeding the
 * value through setReviewDetails is left to a subclass.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo;

public abstract class ReviewSummaryBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView declinedMessageText;

  @NonNull
  public final ConstraintLayout reviewContainer;

  @NonNull
  public final AppCompatTextView pendingCountText;

  @NonNull
  public final AppCompatTextView reviewerNameText;

  @Bindable
  protected MissionLearnerReviewDetailsVo mReviewDetails;

  /**
   * The views arrive already resolved from the layout. The constructor only stores them, so each
   * field stays fixed for the binding's lifetime.
   */
  protected ReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView declinedMessageText, ConstraintLayout reviewContainer,
      AppCompatTextView pendingCountText, AppCompatTextView reviewerNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.declinedMessageText = declinedMessageText;
    this.reviewContainer = reviewContainer;
    this.pendingCountText = pendingCountText;
    this.reviewerNameText = reviewerNameText;
  }

  public abstract void setReviewDetails(@Nullable MissionLearnerReviewDetailsVo reviewDetailsVo);
}
