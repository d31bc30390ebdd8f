/*
 * Declares the view references of an asset fragment layout and one protected UI-state field. It
 * has no inflate helpers, setters or binding logic of its own. Four fields are nested bindings for
 * included layouts (empty view, error view, loading view and search bar), and the rest are plain
 * views supplied through the constructor.
 */
package app.asset.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.MultipleAssetSelectionView;
import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.databinding2.SearchViewLayoutBinding;
import app.viewmodel.QuaraNexDetailUIState;

public abstract class QuaraNexFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assetLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final MTRecyclerView assetList;

  /**
   * Included layouts are held as bindings, not views. Reach their views through the nested
   * binding's own fields or getRoot().
   */
  @NonNull
  public final EmptyViewActionBinding emptyView;

  @NonNull
  public final ErrorViewWithDashboardBinding errorView;

  @NonNull
  public final BadgeFloatingButton badgeFab;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView searchHintText;

  @NonNull
  public final SearchViewLayoutBinding searchBar;

  @NonNull
  public final MultipleAssetSelectionView selectionView;

  /**
   * Protected and never assigned here, so it stays null unless a subclass or code in this package
   * sets it.
   */
  protected QuaraNexDetailUIState mViewModel;

  /**
   * All fourteen views arrive by position. Three share AppCompatTextView and two share
   * ConstraintLayout, so a misordered argument still compiles but binds the wrong view.
   */
  protected QuaraNexFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout assetLayout, AppCompatTextView titleText, AppCompatImageButton menuButton,
      MTRecyclerView assetList, EmptyViewActionBinding emptyView,
      ErrorViewWithDashboardBinding errorView, BadgeFloatingButton badgeFab,
      LoadingViewBinding loadingView, AppCompatTextView countText, ConstraintLayout contentLayout,
      ConstraintLayout searchLayout, AppCompatTextView searchHintText, SearchViewLayoutBinding searchBar,
      MultipleAssetSelectionView selectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLayout = assetLayout;
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.assetList = assetList;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.badgeFab = badgeFab;
    this.loadingView = loadingView;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.searchLayout = searchLayout;
    this.searchHintText = searchHintText;
    this.searchBar = searchBar;
    this.selectionView = selectionView;
  }
}
