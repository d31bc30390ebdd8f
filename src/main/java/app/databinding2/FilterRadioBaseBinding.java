/*
 * Shared holder for the views of a radio filter row: a divider, a title, an icon and a radio
 * button, plus the FilterValue shown in them. It declares setFilterValue as abstract so code
 * holding only this type can hand a value to whichever concrete binding was inflated.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.caltavik.android.widgets.filter.FilterValue;

public abstract class FilterRadioBaseBinding extends ViewDataBinding {
  public final View dividerView;

  public final AppCompatImageView iconView;

  public final MaterialRadioButton radioButton;

  public final AppCompatTextView titleText;

  protected FilterValue filterValue;

  protected FilterRadioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatTextView titleText, AppCompatImageView iconView,
      MaterialRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.radioButton = radioButton;
  }

  /**
   * Implementations store the value and schedule a rebind.
   */
  public abstract void setFilterValue(FilterValue filterValue);
}
