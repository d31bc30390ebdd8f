/*
 * Declares references to the search toolbar's views, with no bound variables. These are the back
 * button, filter button, fragment container, icons, divider, toolbar and text input. The
 * constructor stores each view it is given. Three parameters land in fields with different names:
 * fab goes to fabFilter, searchIcon to ivBack and searchInput to searchView. A subclass must
 * therefore pass views in parameter order, not by field name.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.android.widgets.BadgeFloatingButton;

public abstract class SearchToolbarBaseBinding extends ViewDataBinding {
  public final AppCompatImageView backButton;

  public final BadgeFloatingButton fabFilter;

  public final FragmentContainerView searchFragmentContainer;

  public final AppCompatImageView ivBack;

  public final View divider;

  public final AppCompatImageView clearIcon;

  public final Toolbar toolbar;

  public final AppCompatEditText searchView;

  protected SearchToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, BadgeFloatingButton fab,
      FragmentContainerView searchFragmentContainer, AppCompatImageView searchIcon, View divider,
      AppCompatImageView clearIcon, Toolbar toolbar, AppCompatEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.fabFilter = fab;
    this.searchFragmentContainer = searchFragmentContainer;
    this.ivBack = searchIcon;
    this.divider = divider;
    this.clearIcon = clearIcon;
    this.toolbar = toolbar;
    this.searchView = searchInput;
  }
}
