package adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * The {@code android:checked} binding adapters the generated bindings call, two-way listener included, done by
 * the data-binding library's CompoundButtonBindingAdapter.
 */
public class BindingAdapters {

  public static void setChecked(CompoundButton view, boolean checked) {
    CompoundButtonBindingAdapter.setChecked(view, checked);
  }

  public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
      InverseBindingListener checkedAttrChanged) {
    CompoundButtonBindingAdapter.setListeners(view, listener, checkedAttrChanged);
  }
}
