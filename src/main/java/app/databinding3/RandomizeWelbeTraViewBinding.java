/*
 * Abstract binding that exposes two constraint groups, an error message text, a guideline, an
 * image, a progress bar, a retry button and a text view as final fields, each assigned once by the
 * constructor. The welbeTra value object lives in a protected bindable field. The subclass fills
 * it through the abstract setter, and getWelbeTra reads it back.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo;

public abstract class RandomizeWelbeTraViewBinding extends ViewDataBinding {

  public final Group errorGroup;

  public final AppCompatTextView errorMessageView;

  public final Guideline guideline;

  public final AppCompatImageView imageView;

  public final ProgressBar progressBar;

  public final Group progressGroup;

  public final MaterialButton retryButton;

  public final AppCompatTextView textView;

  /**
   * Protected so the subclass's setter can write it; null until a value is set.
   */
  @Bindable
  protected RandomizeWelbeTraVo welbeTra;

  protected RandomizeWelbeTraViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group errorGroup, AppCompatTextView errorMessageView,
      Guideline guideline, AppCompatImageView imageView, ProgressBar progressBar,
      Group progressGroup, MaterialButton retryButton, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorGroup = errorGroup;
    this.errorMessageView = errorMessageView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.retryButton = retryButton;
    this.textView = textView;
  }

  /**
   * Abstract so callers holding this type can set the value, while the subclass decides how the
   * change marks views for rebinding.
   */
  public abstract void setWelbeTra(@Nullable RandomizeWelbeTraVo welbeTra);

  @Nullable
  public RandomizeWelbeTraVo getWelbeTra() {
    // Returns the stored value as it is, which is null before any value is set.
    return welbeTra;
  }
}
