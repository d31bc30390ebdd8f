/*
 * Declares the abstract binding for review details. It exposes a declined message text, a pending
 * count text and their ConstraintLayout container, and holds a bindable
 * MissionLearnerReviewDetailsVo. The implementing class maps the container as the layout's root
 * view at index 0 and implements setReviewDetails.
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

public abstract class ReviewDetailsBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView declinedMessageText;

  @NonNull
  public final ConstraintLayout reviewContainer;

  @NonNull
  public final AppCompatTextView pendingCountText;

  @Bindable
  protected MissionLearnerReviewDetailsVo mReviewDetails;

  protected ReviewDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView declinedMessageText, ConstraintLayout reviewContainer,
      AppCompatTextView pendingCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.declinedMessageText = declinedMessageText;
    this.reviewContainer = reviewContainer;
    this.pendingCountText = pendingCountText;
  }

  /**
   * The implementing class also reaches this setter from setVariable when the id is BR.item.
   */
  public abstract void setReviewDetails(@Nullable MissionLearnerReviewDetailsVo reviewDetailsVo);
}
