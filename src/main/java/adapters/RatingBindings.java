package adapters;

import android.widget.RatingBar;

import androidx.databinding.adapters.RatingBarBindingAdapter;

/** The {@code android:rating} binding adapter the generated bindings call, done by the data-binding library's. */
public class RatingBindings {

  public static void setRating(RatingBar view, float rating) {
    RatingBarBindingAdapter.setRating(view, rating);
  }
}
