/*
 * Declares the views of one option row, an icon and a title, plus a nullable CynoLinVo field.
 * Subclasses pass the views through the protected constructor, and the base class receives the
 * local field count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.browse.CynoLinVo;

/**
 * Views of one browse option row. cynoLin has no setter in this class.
 */
public abstract class CynoLinItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Being protected, this can be assigned only by this type, its subclasses and classes in the
   * same package.
   */
  @Nullable
  protected CynoLinVo cynoLin;

  protected CynoLinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleTextView = titleTextView;
  }
}
