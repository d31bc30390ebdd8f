/*
 * Shared holder for a filter value row with a title view and an icon view, plus the FilterValue
 * that a subclass binds into them. The constructor takes the title before the icon.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.filter.FilterValue;

public abstract class FilterValueTextBaseBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatTextView titleView;

  protected FilterValue filterValue;

  protected FilterValueTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
  }
}
