/*
 * Declares the label quiz screen's views as final fields: left and right guidelines, a question
 * text view, a nested scroll layout, a FlowTextView, an options recycler and two indicator text
 * views. It also holds three bindable variables whose setters are abstract, so each concrete
 * subclass can record which variable changed and schedule a rebind.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.label.LabelVo;
import com.caltavik.android.widgets.FlowTextView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class QuizLabelBinding extends ViewDataBinding {
  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final AppCompatTextView questionTv;

  public final NestedScrollView nestedLayout;

  public final MTRecyclerView optionsRecyclerView;

  public final FlowTextView questionFlowText;

  public final AppCompatTextView rightIndicatorTv;

  protected LabelVo label;

  public final AppCompatTextView leftIndicatorTv;

  /**
   * Boxed, so null is a state separate from true and false.
   */
  protected Boolean showCorrectness;

  protected String questionText;

  protected QuizLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLeft, Guideline guidelineRight, AppCompatTextView questionTv,
      NestedScrollView nestedLayout, MTRecyclerView optionsRecyclerView,
      FlowTextView questionFlowText, AppCompatTextView rightIndicatorTv,
      AppCompatTextView leftIndicatorTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.questionTv = questionTv;
    this.nestedLayout = nestedLayout;
    this.optionsRecyclerView = optionsRecyclerView;
    this.questionFlowText = questionFlowText;
    this.rightIndicatorTv = rightIndicatorTv;
    this.leftIndicatorTv = leftIndicatorTv;
  }

  /**
   * The subclass shown stores the value and requests a rebind, so the new label reaches the views
   * on the next executeBindings, not during this call.
   */
  public abstract void setLabel(LabelVo label);

  public abstract void setShowCorrectness(Boolean showCorrectness);

  public abstract void setQuestionText(String questionText);
}
