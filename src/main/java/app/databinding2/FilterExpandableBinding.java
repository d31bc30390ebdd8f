/*
 * Declares the views of the expandable filter panel: a nested search box binding, a nested
 * empty-view binding and a recycler list. It also declares one variable, showEmptyView, whose
 * setter the implementation defines. The static inflate methods create the layout from its
 * resource and return its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import com.caltavik.widgets.R;

public abstract class FilterExpandableBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWithTitleBinding emptyView;

  @NonNull
  public final MTRecyclerView filterRecyclerView;

  @NonNull
  public final SearchViewLayoutBinding searchViewLayout;

  /**
   * This is a nullable box; when bound, a null value is read as false.
   */
  protected Boolean showEmptyView;

  protected FilterExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewWithTitleBinding emptyView, MTRecyclerView filterRecyclerView,
      SearchViewLayoutBinding searchViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.filterRecyclerView = filterRecyclerView;
    this.searchViewLayout = searchViewLayout;
  }

  public abstract void setShowEmptyView(@Nullable Boolean showEmptyView);

  @NonNull
  public static FilterExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout resource and returns its binding. When attachToRoot is true, the new
    // view is added to root.
    return ViewDataBinding.<FilterExpandableBinding>inflateInternal(inflater, R.layout.filter_expandable_item_fagment, root, attachToRoot, bindingComponent);
  }
}
