/*
 * Declares the selection bar's view references, all fixed at construction: cancel and
 * selected-count buttons, a select-all image button, a divider and an MTRecyclerView.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class SelectionBarBinding extends ViewDataBinding {
  public final AppCompatButton cancel;

  public final View divider;

  public final MTRecyclerView recyclerView;

  public final AppCompatImageButton selectAll;

  public final AppCompatButton selectedCount;

  /**
   * Subclasses must pass views in this parameter order, which differs from the order of their
   * binding slots.
   */
  protected SelectionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancel, View divider, MTRecyclerView recyclerView,
      AppCompatImageButton selectAll, AppCompatButton selectedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectedCount = selectedCount;
  }
}
