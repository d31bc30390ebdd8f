/*
 * Abstract binding with no view references or variables that only forwards the binding component,
 * root view and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {

  protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
