/*
 * Abstract binding that holds an option row's root layout, option image and radio image as final
 * fields assigned by the constructor, plus a bindable label item; it declares no setter, getter or
 * inflate method, so assigning the label is left to the subclass.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.label.LabelItem;

public abstract class LabelOptionBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView optionImage;

  public final AppCompatImageView radioImage;

  @Bindable
  protected LabelItem label;

  protected LabelOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView optionImage, AppCompatImageView radioImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.optionImage = optionImage;
    this.radioImage = radioImage;
  }
}
