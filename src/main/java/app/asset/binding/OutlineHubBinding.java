/*
 * Holds the views of a row that shows an offline hub item: title and subtitle text, a frame
 * container, a leading and a trailing icon, and the HubItem being shown. The constructor stores
 * views that a subclass has located. The subclass also stores the item and updates the views.
 */
package app.asset.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.progress.HubItem;

public abstract class OutlineHubBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final ConstraintLayout rootLayout;

  public final FrameLayout container;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  /**
   * Null until the subclass's setter stores a HubItem.
   */
  protected HubItem mHubItem;

  protected OutlineHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatTextView subtitleView, ConstraintLayout rootLayout,
      FrameLayout container, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
    this.container = container;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
  }
}
