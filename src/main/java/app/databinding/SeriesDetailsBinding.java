/*
 * Abstract binding for a series detail screen that stores final references to the screen's views
 * and three included bindings, and declares two bound variables, program and viewModel. The
 * constructor only assigns what it receives. SeriesDetailsBindingImpl finds the views with
 * mapBindings, passes them in and implements the setters, which set dirty bits and request a
 * rebind. Views are then filled from program during the next executeBindings(), while viewModel is
 * kept for the subscribe-button click.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.quaranex.widgets.TabBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;
import com.caltavik.android.widgets.AlphaTextView;
import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.felix.readiness.beans.program.InsideProgram;

public abstract class SeriesDetailsBinding extends ViewDataBinding {

  public final AppCompatImageButton backButton;

  public final AppCompatImageView baseEmptyImage;

  public final AppCompatTextView baseEmptyText;

  public final AppCompatImageView baseErrorImage;

  public final AppCompatTextView baseErrorText;

  public final AppCompatTextView seriesTitle;

  public final AppCompatImageButton closeButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ViewPager2 dataPager;

  public final View divider;

  public final View divider2;

  public final RelativeLayout emptyContainer;

  public final ConstraintLayout errorContainer;

  public final BadgeFloatingButton filterButton;

  /**
   * Written through setProgram in the subclass and may be null, in which case
   * SeriesDetailsBindingImpl hides the subtitle and binds a rating of zero.
   */
  protected InsideProgram.Program program;

  /**
   * Held for click handling: SeriesDetailsBindingImpl calls showSubscriptionDialog() on it when
   * the subscribe button is clicked, and does nothing while it is null.
   */
  protected ProgramDetailsFragmentViewModel viewModel;

  public final RelativeLayout loadingContainer;

  /**
   * Included binding for the overview section; the subclass gives it the same program and runs its
   * pending bindings in the same pass as this binding.
   */
  public final ProgramDetailsBindingBase overviewBinding;

  public final AppCompatImageView pinButton;

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatTextView descriptionView;

  public final AppCompatRatingBar ratingBar;

  public final Group ratingGroup;

  /**
   * Included binding for the ratings section, fed the same program as overviewBinding.
   */
  public final ProgramItemBinding ratingsBinding;

  public final AlphaTextView titleView;

  public final AppCompatTextView viewMoreView;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView subtitleView;

  public final View assignedBadge;

  public final AppCompatTextView subscribeButton;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Included tab layout binding; it gets no variable from this class but is invalidated and
   * executed together with it.
   */
  public final TabBinding tabLayoutBinding;

  public final View tabDivider;

  public final AppCompatImageView coverImage;

  public final Toolbar toolbar;

  public final AppCompatTextView toolbarTitle;

  /**
   * Arguments are positional and many share a type, so swapping two AppCompatTextViews still
   * compiles but binds the wrong views; tabLayoutBinding comes between filterButton and
   * loadingContainer, not where its field is declared.
   */
  protected SeriesDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatImageView baseEmptyImage,
      AppCompatTextView baseEmptyText, AppCompatImageView baseErrorImage,
      AppCompatTextView baseErrorText, AppCompatTextView seriesTitle,
      AppCompatImageButton closeButton, CollapsingToolbarLayout collapsingToolbar,
      ViewPager2 dataPager, View divider, View divider2, RelativeLayout emptyContainer,
      ConstraintLayout errorContainer, BadgeFloatingButton filterButton, TabBinding tabLayoutBinding,
      RelativeLayout loadingContainer, ProgramDetailsBindingBase overviewBinding,
      AppCompatImageView pinButton, AppBarLayout appBar, CoordinatorLayout coordinatorLayout,
      AppCompatTextView descriptionView, AppCompatRatingBar ratingBar, Group ratingGroup,
      ProgramItemBinding ratingsBinding, AlphaTextView titleView, AppCompatTextView viewMoreView,
      AppCompatTextView descriptionText, AppCompatTextView subtitleView, View assignedBadge,
      AppCompatTextView subscribeButton, SwipeRefreshLayout swipeRefresh, View tabDivider,
      AppCompatImageView coverImage, Toolbar toolbar, AppCompatTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.baseEmptyImage = baseEmptyImage;
    this.baseEmptyText = baseEmptyText;
    this.baseErrorImage = baseErrorImage;
    this.baseErrorText = baseErrorText;
    this.seriesTitle = seriesTitle;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.dataPager = dataPager;
    this.divider = divider;
    this.divider2 = divider2;
    this.emptyContainer = emptyContainer;
    this.errorContainer = errorContainer;
    this.filterButton = filterButton;
    this.tabLayoutBinding = tabLayoutBinding;
    this.loadingContainer = loadingContainer;
    this.overviewBinding = overviewBinding;
    this.pinButton = pinButton;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionView = descriptionView;
    this.ratingBar = ratingBar;
    this.ratingGroup = ratingGroup;
    this.ratingsBinding = ratingsBinding;
    this.titleView = titleView;
    this.viewMoreView = viewMoreView;
    this.descriptionText = descriptionText;
    this.subtitleView = subtitleView;
    this.assignedBadge = assignedBadge;
    this.subscribeButton = subscribeButton;
    this.swipeRefresh = swipeRefresh;
    this.tabDivider = tabDivider;
    this.coverImage = coverImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the value and schedule a rebind; nothing changes on screen until
   * executeBindings() runs.
   */
  public abstract void setProgram(InsideProgram.Program program);

  /**
   * Returns the stored reference; null until a program is set.
   */
  public InsideProgram.Program getProgram() {
    return this.program;
  }

  public abstract void setViewModel(ProgramDetailsFragmentViewModel viewModel);
}
