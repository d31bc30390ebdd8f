/*
 * Abstract data-binding base for a layout whose only exposed child is a fragment container view,
 * which the concrete subclass passes in through the constructor.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class DashboardContainerBinding extends ViewDataBinding {

  public final FragmentContainerView fragmentContainer;

  protected DashboardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
