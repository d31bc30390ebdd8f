/*
 * Shared holder for the views of a filter list row: a divider, a title text, an icon and an arrow,
 * plus the FilterValue a subclass binds into them. The constructor takes them in the order
 * divider, title, icon, arrow, which subclasses must follow when passing mapped slots.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.filter.FilterValue;

public abstract class FilterItemBaseBinding extends ViewDataBinding {
  public final View dividerView;

  public final AppCompatImageView arrowView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleText;

  protected FilterValue filterValue;

  protected FilterItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatTextView titleText, AppCompatImageView iconView,
      AppCompatImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.arrowView = arrowView;
  }
}
