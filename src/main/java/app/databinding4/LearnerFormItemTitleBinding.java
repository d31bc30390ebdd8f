/*
 * Declares the abstract binding for a learner-form item's title row. It exposes a number text, a
 * question text and an image view, and holds one bindable LearnerFormItemVO. Callers feed the row
 * through setLearnerFormItem, and the subclass turns that item into text and visibility.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;

public abstract class LearnerFormItemTitleBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final AppCompatImageView compulsoryIcon;

  @Bindable
  protected LearnerFormItemVO mLearnerFormItem;

  protected LearnerFormItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView numberText, AppCompatTextView questionText,
      AppCompatImageView compulsoryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
    this.questionText = questionText;
    this.compulsoryIcon = compulsoryIcon;
  }

  /**
   * The subclass also reaches this setter from setVariable when the id is BR.item.
   */
  public abstract void setLearnerFormItem(@Nullable LearnerFormItemVO itemLearnerFormItem);
}
