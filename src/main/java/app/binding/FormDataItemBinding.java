/*
 * Abstract data-binding holder for a form row with three labels, two value texts, a divider and a
 * spacer. It declares no setters, and subclasses bind from the protected formText and formData
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.enity.form.FormData;

public abstract class FormDataItemBinding extends ViewDataBinding {

  public final View divider;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelTwo;

  public final View spacer;

  public final AppCompatTextView valueOne;

  public final AppCompatTextView valueTwo;

  /**
   * Fields are assigned from constructor parameters in the order given here, so subclasses must
   * pass views in this order.
   */
  protected FormDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree
      , AppCompatTextView valueOne, AppCompatTextView valueTwo, View divider, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.divider = divider;
    this.spacer = spacer;
  }

  protected String formText;

  protected FormData formData;
}
