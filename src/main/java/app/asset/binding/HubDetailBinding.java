/*
 * Declares the view fields and the single hubItem variable of the hub detail screen's binding, and
 * leaves the binding work to a subclass. The subclass constructor hands each view to the protected
 * constructor, which stores it in a final field, so the fields are set once and never replaced.
 * Callers create it through the inflate methods, which inflate asset_hub_home_fragment and return
 * its binding. They then feed state through setHubItem and read it back with getHubItem.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavik.android.widgets.AlphaTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;
import app.viewmodel.QuaraNexDetailUIState;

/**
 * Binding for R.layout.asset_hub_home_fragment: the hub header (title, description, offline save
 * state), its tab strip and the pager below, and the error, empty and loading views. Its one
 * variable, hubItem, is the hub's detail state.
 */
public abstract class HubDetailBinding extends ViewDataBinding {
  /**
   * Views reached by id; emptyView, errorView, tabLayout and loadingView are bindings of included
   * layouts, so their inner views are reached through those bindings.
   */
  public final AppBarLayout appBarLayout;

  public final ProgressBar progressBar;

  public final AppCompatImageButton closeButton;

  public final CollapsingToolbarLayout toolbarContainer;

  public final ViewPager2 viewPager;

  public final View divider;

  public final AppCompatImageView downloadArrowView;

  public final EmptyViewActionBinding emptyView;

  public final ErrorViewWithDashboardBinding errorView;

  public final AppCompatTextView countView;

  public final TabBinding tabLayout;

  public final AppCompatTextView hubDescViewMoreTv;

  public final AppCompatTextView hubDescriptionView;

  public final ConstraintLayout headerContainer;

  public final AlphaTextView titleView;

  public final LoadingViewBinding loadingView;

  public final FrameLayout contentContainer;

  public final AppCompatImageButton partialFailureButton;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatImageButton saveOfflineButton;

  public final ConstraintLayout saveProgressCl;

  public final Toolbar toolbar;

  /** The last value passed to setHubItem; the subclass reads it when bindings execute. */
  protected QuaraNexDetailUIState hubItem;

  /** The views in the order the subclass passes them; several share a type, so order matters. */
  protected HubDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ProgressBar progressBar, AppCompatImageButton closeButton,
      CollapsingToolbarLayout toolbarContainer, ViewPager2 viewPager, View divider,
      AppCompatImageView downloadArrowView, EmptyViewActionBinding emptyView,
      ErrorViewWithDashboardBinding errorView, AppCompatTextView countView, TabBinding tabLayout,
      AppCompatTextView hubDescViewMoreTv, AppCompatTextView hubDescriptionView,
      ConstraintLayout headerContainer, AlphaTextView titleView, LoadingViewBinding loadingView,
      FrameLayout contentContainer, AppCompatImageButton partialFailureButton,
      CoordinatorLayout coordinatorLayout, AppCompatImageButton saveOfflineButton,
      ConstraintLayout saveProgressCl, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields the subclass watches, so it
    // can size its listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
    this.divider = divider;
    this.downloadArrowView = downloadArrowView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.countView = countView;
    this.tabLayout = tabLayout;
    this.hubDescViewMoreTv = hubDescViewMoreTv;
    this.hubDescriptionView = hubDescriptionView;
    this.headerContainer = headerContainer;
    this.titleView = titleView;
    this.loadingView = loadingView;
    this.contentContainer = contentContainer;
    this.partialFailureButton = partialFailureButton;
    this.coordinatorLayout = coordinatorLayout;
    this.saveOfflineButton = saveOfflineButton;
    this.saveProgressCl = saveProgressCl;
    this.toolbar = toolbar;
  }

  public abstract void setHubItem(QuaraNexDetailUIState hubItem);

  /**
   * Returns null until a value has been stored in hubItem.
   */
  public QuaraNexDetailUIState getHubItem() {
    return hubItem;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one;
   * attachToRoot means the same as in LayoutInflater.
   */
  public static HubDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component instead of the default one; it is marked deprecated, so
   * new code should use the overload above.
   */
  @Deprecated
  public static HubDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and, because it carries data-binding tags, builds and
    // returns its binding; the cast to HubDetailBinding holds only while that layout's binding
    // class extends this one.
    return ViewDataBinding.<HubDetailBinding>inflateInternal(inflater, com.caltavik.equip.R.layout.asset_hub_home_fragment, root, attachToRoot, component);
  }
}
