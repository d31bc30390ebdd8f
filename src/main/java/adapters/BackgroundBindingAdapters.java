package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/** The {@code android:background} binding adapter the generated bindings call, done by the data-binding library's. */
public class BackgroundBindingAdapters {

  public static void setBackground(View view, Drawable drawable) {
    ViewBindingAdapter.setBackground(view, drawable);
  }
}
