/*
 * Declares the views of one expandable filter row, which are an expand icon, a title, a subtitle
 * and a divider, along with a nullable ExpandableFilterValue that a subclass assigns and renders.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.filter.ExpandableFilterValue;

public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final View filterDivider;

  @Nullable
  protected ExpandableFilterValue filterValue;

  /**
   * The parameter order differs from the field order: the divider comes before the subtitle, so
   * subclasses must pass their arguments in that sequence.
   */
  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView expandIcon, AppCompatTextView titleTextView, View filterDivider,
      AppCompatTextView subtitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.titleTextView = titleTextView;
    this.filterDivider = filterDivider;
    this.subtitleTextView = subtitleTextView;
  }
}
