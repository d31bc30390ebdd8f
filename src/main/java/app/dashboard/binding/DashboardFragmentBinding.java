/*
 * Abstract data-binding base for the dashboard fragment layout. It exposes the recycler view, the
 * sticky view, the container frame and three included section bindings as final fields. The two
 * bindable variables, webUrl and viewModel, are protected fields that only the subclass's setters
 * write.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewSimpleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.EntityEmptyBinding;

import com.caltavik.android.modules.dashboard.legacy.DashboardFragmentViewModel;
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class DashboardFragmentBinding extends ViewDataBinding {

  public final MTRecyclerView recyclerView;

  public final DashboardWebViewSticky stickyView;

  /**
   * Bindable variable, written through setWebUrl or through setVariable with the webUrl id.
   */
  protected String webUrl;

  public final FrameLayout containerLayout;

  /**
   * Bindable variable, written through setViewModel or through setVariable with the viewModel id.
   */
  protected DashboardFragmentViewModel viewModel;

  /**
   * Child binding of an included layout. The subclass registers it as a contained binding, so its
   * rebind requests pass through this binding.
   */
  public final EmptyViewSimpleBinding firstSectionView;

  public final EntityViewErrorBinding secondSectionView;

  public final EntityEmptyBinding thirdSectionView;

  /**
   * Arguments arrive in field order, not in the order of their slots in the mapped view array.
   */
  protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MTRecyclerView recyclerView, DashboardWebViewSticky stickyView,
                                     FrameLayout containerLayout, EmptyViewSimpleBinding firstSectionView,
                                     EntityViewErrorBinding secondSectionView, EntityEmptyBinding thirdSectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stickyView = stickyView;
    this.containerLayout = containerLayout;
    this.firstSectionView = firstSectionView;
    this.secondSectionView = secondSectionView;
    this.thirdSectionView = thirdSectionView;
  }
}
