/*
 * Abstract base for a multiple-choice question screen binding. It holds the two guidelines, the
 * scroll view, the options list, the question text and the state label, plus the MCVO question and
 * an enabled flag. MultipleChoiceBindingImpl reads both of these values when it styles stateText.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO;
import com.caltavik.android.widgets.FlowTextView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class MultipleChoiceBinding
  extends ViewDataBinding
{
  protected MCVO multipleChoiceVo;
  protected Boolean enabled;
  public final Guideline leftGuideline;
  public final MTRecyclerView optionsList;
  public final FlowTextView questionText;
  public final Guideline rightGuideline;
  public final NestedScrollView scrollView;
  public final AppCompatTextView stateText;
  
  /**
   * View arguments come in the order left guideline, right guideline, scroll view, options list,
   * question text, state text, and a subclass must cast its slots to match.
   */
  protected MultipleChoiceBinding(Object paramObject, View paramView, int paramInt, Guideline paramGuideline1, Guideline paramGuideline2, NestedScrollView paramNestedScrollView, MTRecyclerView paramMTRecyclerView, FlowTextView paramFlowTextView, AppCompatTextView paramAppCompatTextView)
  {
    super(paramObject, paramView, paramInt);
    this.leftGuideline = paramGuideline1;
    this.rightGuideline = paramGuideline2;
    this.scrollView = paramNestedScrollView;
    this.optionsList = paramMTRecyclerView;
    this.questionText = paramFlowTextView;
    this.stateText = paramAppCompatTextView;
  }
  
  public abstract void setEnabled(Boolean paramBoolean);
  
  public abstract void setMultipleChoice(MCVO paramMCVO);
}
