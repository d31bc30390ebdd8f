package app.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;

/** The image drawable binding adapter the generated bindings call, done by the data-binding library's. */
public class ImageBindingAdapters {

  public static void bindImageDrawable(ImageView view, Drawable drawable) {
    ImageViewBindingAdapter.setImageDrawable(view, drawable);
  }
}
