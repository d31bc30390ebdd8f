/*
 * Abstract base for a true/false answer view binding with left and right icons and an answer text,
 * plus static inflate helpers. The one-argument inflate takes the default component from
 * DataBindingUtil and delegates to the two-argument form. That form inflates
 * R.layout.true_false_answer_view with no parent and without attaching it, then casts the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

public abstract class TrueFalseAnswerBinding
  extends ViewDataBinding
{
  public final AppCompatTextView answerText;
  public final AppCompatImageView leftIcon;
  public final AppCompatImageView rightIcon;
  
  /**
   * Views arrive in the order left icon, right icon, answer text.
   */
  protected TrueFalseAnswerBinding(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatTextView paramAppCompatTextView)
  {
    super(paramObject, paramView, paramInt);
    this.leftIcon = paramAppCompatImageView1;
    this.rightIcon = paramAppCompatImageView2;
    this.answerText = paramAppCompatTextView;
  }
  
  public static TrueFalseAnswerBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * This overload takes the binding component as a plain Object and hands it to inflateInternal
   * unchanged.
   */
  @Deprecated
  public static TrueFalseAnswerBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject)
  {
    // With a null parent and attach set to false, the caller must add the returned root view to a
    // hierarchy.
    return (TrueFalseAnswerBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.true_false_answer_view, null, false, paramObject);
  }
}
