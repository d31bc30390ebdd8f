/*
 * Abstract binding that exposes a MTRecyclerView and an empty-state view as public final fields;
 * the constructor forwards the component, root and observed-field count to ViewDataBinding and
 * stores both views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

  public final View emptyView;

  public final MTRecyclerView recyclerView;

  protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MTRecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
