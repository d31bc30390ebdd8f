/*
 * Abstract base for a quiz score row binding that exposes the question-number, score and topic
 * text views; it declares no data variable.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class QuizScoreBinding
  extends ViewDataBinding
{
  public final AppCompatTextView questionNumberText;
  public final AppCompatTextView scoreText;
  public final AppCompatTextView topicText;
  
  /**
   * Text views arrive in the order question number, score, topic.
   */
  protected QuizScoreBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.questionNumberText = paramAppCompatTextView1;
    this.scoreText = paramAppCompatTextView2;
    this.topicText = paramAppCompatTextView3;
  }
}
