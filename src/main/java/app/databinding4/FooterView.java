/*
 * Declares the footer binding's thirteen views as public final fields, along with its two bindable
 * variables, the form item and the form handler, and leaves their setters to the concrete binding.
 * The protected constructor only stores the views it is handed, so the Impl must pass them in the
 * order of its parameter list. Swapping two parameters of the same type still compiles but binds
 * the wrong view. Callers read the handler through getFormHandler and set it through bind.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;

import coaching.learnerform.LearnerFormItemObservable;

/**
 * The binding of learner_form_item_footer, as the data-binding compiler makes it: the views its Impl
 * (LearnerFormItemFooterBinding) binds, in the order that Impl hands them in, and its two variables.
 */
public abstract class FooterView extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addCommentButton;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final AppCompatTextView commentTitleTv;

  @NonNull
  public final AppCompatEditText commentEdit;

  @NonNull
  public final ConstraintLayout statusGroup;

  @NonNull
  public final ConstraintLayout commentGroup;

  @NonNull
  public final ConstraintLayout remediationGroup;

  @NonNull
  public final AppCompatImageView remediationIcon;

  @NonNull
  public final AppCompatTextView removeRemediationButton;

  @NonNull
  public final AppCompatTextView scoreTv;

  @NonNull
  public final AppCompatTextView entityTypeTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView remediationTitleTv;

  @Bindable
  protected LearnerFormItemVO learnerFormItem;

  @Bindable
  protected LearnerFormItemObservable formHandler;

  protected FooterView(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addCommentButton, AppCompatImageView commentIcon,
      AppCompatTextView commentTitleTv, AppCompatEditText commentEdit, ConstraintLayout statusGroup,
      ConstraintLayout commentGroup, ConstraintLayout remediationGroup,
      AppCompatImageView remediationIcon, AppCompatTextView removeRemediationButton,
      AppCompatTextView scoreTv, AppCompatTextView entityTypeTv, AppCompatTextView titleTv,
      AppCompatTextView remediationTitleTv) {
    // _localFieldCount tells the superclass how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommentButton = addCommentButton;
    this.commentIcon = commentIcon;
    this.commentTitleTv = commentTitleTv;
    this.commentEdit = commentEdit;
    this.statusGroup = statusGroup;
    this.commentGroup = commentGroup;
    this.remediationGroup = remediationGroup;
    this.remediationIcon = remediationIcon;
    this.removeRemediationButton = removeRemediationButton;
    this.scoreTv = scoreTv;
    this.entityTypeTv = entityTypeTv;
    this.titleTv = titleTv;
    this.remediationTitleTv = remediationTitleTv;
  }

  public abstract void setLearnerFormItem(@Nullable LearnerFormItemVO learnerFormItem);

  public abstract void setFormHandler(@Nullable LearnerFormItemObservable formHandler);

  /**
   * Returns the stored handler without rebinding; it may be null.
   */
  @Nullable
  public LearnerFormItemObservable getFormHandler() {
    return formHandler;
  }

  /** Binds the footer to the handler of its row's item (the learner form's rows call it so). */
  public void bind(@Nullable LearnerFormItemObservable formHandler) {
    // Only forwards to setFormHandler and leaves the form item untouched, so a row must set that
    // separately through setLearnerFormItem.
    setFormHandler(formHandler);
  }
}
