/*
 * Abstract base binding that exposes an image view and three text views as public final fields,
 * plus a protected section value field for subclasses.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo;

public abstract class LearnerSectionBinding extends ViewDataBinding {

  public final AppCompatImageView icon;
  public final AppCompatTextView title;
  public final AppCompatTextView subtitle;
  public final AppCompatTextView actionText;
  protected LearnerSectionVo learnerSection;

  /**
   * Stores the views in parameter order; the three text views share one type, so a swapped
   * argument still compiles and lands in the wrong field.
   */
  protected LearnerSectionBinding(Object obj, View view, int localFieldCount, AppCompatImageView appCompatImageView,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3) {
    super(obj, view, localFieldCount);
    this.icon = appCompatImageView;
    this.title = appCompatTextView;
    this.subtitle = appCompatTextView2;
    this.actionText = appCompatTextView3;
  }
}
