/*
 * Wraps the inflated correct-match label view: it exposes the root constraint layout and the label
 * text view as final fields and keeps a LabelItem for subclasses to bind. The static inflate
 * methods build it from R.layout.assessment_label_correct_match_view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.label.LabelItem;
import com.caltavik.content.R;

public abstract class AssessmentLabelCorrectMatchViewBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView labelTv;

  protected LabelItem labelItem;

  protected AssessmentLabelCorrectMatchViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView labelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelTv = labelTv;
  }

  public static AssessmentLabelCorrectMatchViewBinding inflate(LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default binding component, which is whatever was registered
    // as the default and may be none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssessmentLabelCorrectMatchViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.assessment_label_correct_match_view, null, false, component);
  }
}
