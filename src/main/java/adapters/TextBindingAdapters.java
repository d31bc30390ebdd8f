/*
 * Static entry points for text binding: each method passes its arguments unchanged to the
 * data-binding library's TextViewBindingAdapter and adds no logic of its own.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text binding adapters the generated bindings call: {@code android:text}, its two-way watcher and the
 * compound drawables, done by the data-binding library's own TextViewBindingAdapter.
 */
public class TextBindingAdapters {

  public static void setText(TextView view, CharSequence text) {
    TextViewBindingAdapter.setText(view, text);
  }

  /**
   * Makes the same call as setText, so either name gives the same result.
   */
  public static void bindText(TextView view, CharSequence text) {
    TextViewBindingAdapter.setText(view, text);
  }

  /**
   * Reads the view's current text as a String for the two-way text binding.
   */
  public static String getText(TextView view) {
    return TextViewBindingAdapter.getTextString(view);
  }

  public static void setTextWatcher(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
      TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
      InverseBindingListener textAttrChanged) {
    TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
  }

  /**
   * Sets the start compound drawable, not the left one, so it follows the layout direction.
   */
  public static void setDrawable(TextView view, Drawable drawable) {
    TextViewBindingAdapter.setDrawableStart(view, drawable);
  }

  public static void setDrawableEnd(TextView view, Drawable drawable) {
    TextViewBindingAdapter.setDrawableEnd(view, drawable);
  }
}
