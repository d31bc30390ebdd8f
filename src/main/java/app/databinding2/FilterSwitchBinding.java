/*
 * Declares the views of one switch-style filter row, a title text and a labeled switch, and the
 * FilterValue variable the implementation reads to fill them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.caltavik.android.widgets.filter.FilterValue;

public abstract class FilterSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LabeledSwitch filterSwitch;

  @NonNull
  public final AppCompatTextView filterText;

  /**
   * This may be null, in which case the implementation falls back to no text and an off, disabled
   * switch.
   */
  protected FilterValue filterValue;

  protected FilterSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView filterText, LabeledSwitch filterSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterText = filterText;
    this.filterSwitch = filterSwitch;
  }
}
