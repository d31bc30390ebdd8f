/*
 * Declares references to every view of the entity details screen, plus a protected entity value
 * object. These views include the collapsing app bar and header, the pager and its container,
 * swipe refresh, the progress bar, the frames, the text views and the dividers. A subclass finds
 * the views and passes them to the constructor, which only copies each one into the public final
 * field of the same name. No variable setters exist here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.widgets.AlphaTextView;
import app.quaranex.widgets.ErrorViewBinding;

public abstract class EntityDetailsFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final AppCompatTextView titleText;

  public final View topDivider;

  public final FrameLayout contentFrame;

  public final FrameLayout bottomFrame;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinator;

  public final View headerDivider;

  public final View footerDivider;

  public final FragmentContainerView viewPagerContainer;

  public final ConstraintLayout headerLayout;

  public final ViewPager2 entityListCarouselRecyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final ErrorViewBinding tabLayout;

  public final ProgressBar progressBar;

  public final AlphaTextView subtitleText;

  public final FrameLayout overlayFrame;

  public final RelativeLayout toolbarLayout;

  public final AlphaTextView statusText;

  public final AlphaTextView actionText;

  /**
   * No setter exists in this class, so only a subclass can assign this field. It is read through
   * getEntity and is null until assigned.
   */
  protected EntityVo entity;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
   * tracks. The remaining arguments are stored exactly as given, so a null argument leaves its
   * field null.
   */
  protected EntityDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatTextView titleText, View topDivider,
      FrameLayout contentFrame, FrameLayout bottomFrame, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinator, View headerDivider, View footerDivider,
      FragmentContainerView viewPagerContainer, ConstraintLayout headerLayout, ViewPager2 entityListCarouselRecyclerView,
      SwipeRefreshLayout swipeRefresh, ErrorViewBinding tabLayout, ProgressBar progressBar,
      AlphaTextView subtitleText, FrameLayout overlayFrame, RelativeLayout toolbarLayout,
      AlphaTextView statusText, AlphaTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.contentFrame = contentFrame;
    this.bottomFrame = bottomFrame;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.viewPagerContainer = viewPagerContainer;
    this.headerLayout = headerLayout;
    this.entityListCarouselRecyclerView = entityListCarouselRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.overlayFrame = overlayFrame;
    this.toolbarLayout = toolbarLayout;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  public EntityVo getEntity() {
    return entity;
  }
}
