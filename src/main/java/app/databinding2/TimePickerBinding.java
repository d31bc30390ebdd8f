package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

/**
 * Binding base for the time_picker layout. The four view references are final, so they are fixed
 * when the binding is built.
 */
public abstract class TimePickerBinding extends ViewDataBinding {
  /**
   * The hour picker.
   */
  @NonNull
  public final NumberPicker hourPicker;

  /**
   * The minute picker.
   */
  @NonNull
  public final NumberPicker minutePicker;

  /**
   * The text view between the pickers.
   */
  @NonNull
  public final AppCompatTextView separatorView;

  /**
   * The text view after the minute picker.
   */
  @NonNull
  public final AppCompatTextView suffixView;

  /**
   * The views arrive in the order hour, minute, separator, suffix, and subclasses must pass them
   * in that order.
   */
  protected TimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker hourPicker, NumberPicker minutePicker, AppCompatTextView separatorView,
      AppCompatTextView suffixView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.separatorView = separatorView;
    this.suffixView = suffixView;
  }


  /**
   * Inflate.
   *
   * @param layoutInflater the layoutInflater.
   * @param viewGroup      ViewGroup parent.
   * @param flag           the boolean flag.
   * @return the view binding.
   */
  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean flag) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate with a binding component.
   *
   * @param layoutInflater      the layoutInflater.
   * @param viewGroup           ViewGroup parent.
   * @param flag                the boolean flag.
   * @param bindingComponent    the binding component.
   * @return the view binding.
   */
  @Deprecated
  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroup, boolean flag, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.time_picker is bound by a TimePickerBinding subclass. The
    // flag is passed through as attach-to-parent.
    return ((TimePickerBinding) ViewDataBinding
        .inflateInternal(layoutInflater, R.layout.time_picker, viewGroup, flag, bindingComponent));
  }
}
