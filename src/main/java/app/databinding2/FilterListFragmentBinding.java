package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.widgets.R;

/**
 * Binding base for the filter_list_fragment layout. The search view is an included layout's
 * binding, not a plain view.
 */
public abstract class FilterListFragmentBinding extends ViewDataBinding {
  /**
   * The emptyContainer.
   */
  @NonNull
  public final View emptyContainerView;

  /**
   * The filterRecycler.
   */
  @NonNull
  public final MTRecyclerView filterRecyclerView;

  /**
   * The searchBinding.
   */
  @NonNull
  public final SearchViewLayoutBinding searchView;

  /**
   * Search visible or not
   */
  protected Boolean searchVisible;

  /**
   * The recycler argument is stored as filterRecyclerView and the search binding as searchView.
   */
  protected FilterListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyContainerView, MTRecyclerView mtRecyclerView, SearchViewLayoutBinding searchBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainerView = emptyContainerView;
    this.filterRecyclerView = mtRecyclerView;
    this.searchView = searchBinding;
  }

  /**
   * Inflate.
   *
   * @param layoutInflater the layoutInflater.
   * @param parent         ViewGroup parent.
   * @param attachToRoot   the boolean flag.
   * @return the view binding.
   */
  @NonNull
  public static FilterListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(layoutInflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate with a binding component.
   *
   * @param layoutInflater      the layoutInflater.
   * @param parent              ViewGroup parent.
   * @param attachToRoot        the boolean flag.
   * @param bindingComponent    the binding component.
   * @return the view binding.
   */
  @Deprecated
  @NonNull
  public static FilterListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.filter_list_fragment is bound by a
    // FilterListFragmentBinding subclass.
    return ((FilterListFragmentBinding) ViewDataBinding
        .inflateInternal(layoutInflater, R.layout.filter_list_fragment, parent, attachToRoot, bindingComponent));
  }

  /**
   * Null is accepted. The implementation unboxes null as false and hides the search view.
   */
  public abstract void setSearchVisible(@Nullable Boolean _value);

}
