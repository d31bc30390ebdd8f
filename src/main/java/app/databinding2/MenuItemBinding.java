/*
 * Declares the icon and title views of one menu row, along with a nullable Menu that a subclass
 * assigns and binds; the protected constructor receives the located views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.bottomsheet.Menu;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatTextView titleTextView;

  @Nullable
  protected Menu menu;

  /**
   * Here ivMenu comes before titleTextView in the parameter list.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMenu, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.titleTextView = titleTextView;
  }
}
