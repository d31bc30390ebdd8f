/*
 * Abstract data-binding base that holds direct references to thirteen views of one layout, plus a
 * protected EntityVo slot for subclasses. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and stores each view exactly as it is given, so callers
 * reach the views through these final fields rather than by lookup.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.EntityVo;

public abstract class EntityDetailBinding extends ViewDataBinding {

  public final AppCompatImageView primaryImage;

  public final AppCompatImageView secondaryImage;

  public final View divider;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  public final AppCompatTextView nameView;

  public final AppCompatTextView codeView;

  public final AppCompatTextView typeView;

  public final AppCompatImageView statusIcon;

  public final AppCompatTextView dateView;

  public final AppCompatTextView countView;

  /**
   * Protected, so only subclasses and classes in app.databinding can read or set it; no method in
   * this class exposes it.
   */
  protected EntityVo entity;

  protected EntityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView primaryImage, AppCompatImageView secondaryImage, View divider,
      AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView leadingIcon,
      AppCompatImageView trailingIcon, AppCompatTextView nameView, AppCompatTextView codeView,
      AppCompatTextView typeView, AppCompatImageView statusIcon, AppCompatTextView dateView,
      AppCompatTextView countView) {
    // Java requires this call first; no argument is checked, so a null view leaves its field null
    // for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.nameView = nameView;
    this.codeView = codeView;
    this.typeView = typeView;
    this.statusIcon = statusIcon;
    this.dateView = dateView;
    this.countView = countView;
  }
}
