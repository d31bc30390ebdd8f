/*
 * Declares the views of one radio-style filter row (a title text, a radio button and a divider)
 * and the FilterValue variable the row shows. The implementation reads the value's name and
 * selected state into these views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.caltavik.android.widgets.filter.FilterValue;

public abstract class FilterRadioBinding extends ViewDataBinding {
  @NonNull
  public final View filterDivider;

  @NonNull
  public final MaterialRadioButton filterRadio;

  @NonNull
  public final AppCompatTextView filterText;

  /**
   * This field is protected so the implementation's setter and executeBindings can use the current
   * value; it may be null.
   */
  protected FilterValue filterValue;

  protected FilterRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View filterDivider, AppCompatTextView filterText, MaterialRadioButton filterRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterDivider = filterDivider;
    this.filterText = filterText;
    this.filterRadio = filterRadio;
  }
}
