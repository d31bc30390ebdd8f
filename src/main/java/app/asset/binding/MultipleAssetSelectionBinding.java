/*
 * Holds the root layout, icon and title views of one row in a multiple-asset selection list, plus
 * the ShareOptionItem shown in it. The constructor only stores views, and setting the item and
 * updating the views is left to a subclass.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import share.ShareOptionItem;

public abstract class MultipleAssetSelectionBinding extends ViewDataBinding {
  public final LinearLayoutCompat rootLayout;

  public final AppCompatImageView actionIcon;

  public final AppCompatTextView actionTitle;

  /**
   * Null until the subclass's setter stores an item.
   */
  protected ShareOptionItem mSelectionItem;

  protected MultipleAssetSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat rootLayout, AppCompatImageView actionIcon,
      AppCompatTextView actionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
  }
}
