/*
 * Abstract binding for one quiz option row that exposes its root layout, an image view and a text
 * view as final fields set once by the constructor. It holds a bindable QuizOptionsVo in a
 * protected field and declares no setter, getter or inflate method.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.QuizOptionsVo;

public abstract class QuizOptionsBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView textView;

  @Bindable
  protected QuizOptionsVo quizOptions;

  protected QuizOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView imageView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
  }
}
