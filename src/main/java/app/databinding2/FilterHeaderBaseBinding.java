/*
 * Shared holder for the filter header views: an icon, a subtitle text and a title text, plus the
 * FilterValue that a subclass binds into them. The constructor stores the views in the order
 * titleText, subtitleText, iconView, which the subclass must follow when passing mapped slots.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.filter.FilterValue;

public abstract class FilterHeaderBaseBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  protected FilterValue filterValue;

  protected FilterHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
  }
}
