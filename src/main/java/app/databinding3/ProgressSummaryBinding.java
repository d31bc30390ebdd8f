/*
 * Abstract base for a progress summary row binding that holds three text views and a
 * ScoreBreakDownInfoItem, which a subclass stores in progressItem.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.contentplayer.ScoreBreakDownInfoItem;

public abstract class ProgressSummaryBinding
  extends ViewDataBinding
{
  public final AppCompatTextView firstText;
  protected ScoreBreakDownInfoItem progressItem;
  public final AppCompatTextView secondText;
  public final AppCompatTextView thirdText;
  
  /**
   * Text views arrive in the order first, second, third.
   */
  protected ProgressSummaryBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.firstText = paramAppCompatTextView1;
    this.secondText = paramAppCompatTextView2;
    this.thirdText = paramAppCompatTextView3;
  }
}
