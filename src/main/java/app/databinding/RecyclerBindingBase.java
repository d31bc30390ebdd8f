/*
 * Base for a layout holding an MTRecyclerView and an empty-state view, exposed as public final
 * fields that the constructor sets once; it declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
  public final MTRecyclerView recyclerView;

  public final View emptyView;

  protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MTRecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
}
