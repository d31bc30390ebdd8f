/*
 * Abstract data-binding holder for a review layout. The constructor takes the root
 * ConstraintLayout, a text view, a guideline, a divider and a spacer view and keeps them in public
 * final fields. Subclasses implement the two setters and store the FormData and the
 * CoachingLearnerReviewViewModel in the protected fields below.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

public abstract class CoachingLearnerReviewBinding extends ViewDataBinding {

  public final View actionSpacer;

  public final AppCompatTextView blockedView;

  public final Guideline centerGuideline;

  public final View divider;

  public final ConstraintLayout rootLayout;

  /**
   * View references arrive already resolved from the subclass and cannot be reassigned after
   * construction.
   */
  protected CoachingLearnerReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View actionSpacer, AppCompatTextView blockedView, Guideline centerGuideline, View divider
      , ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSpacer = actionSpacer;
    this.blockedView = blockedView;
    this.centerGuideline = centerGuideline;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  public abstract void setFormData(FormData formData);
  protected FormData formData;

  public abstract void setViewModel(CoachingLearnerReviewViewModel viewModel);
  protected CoachingLearnerReviewViewModel viewModel;
}
