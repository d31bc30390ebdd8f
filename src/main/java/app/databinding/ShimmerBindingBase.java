/*
 * Abstract binding base holding a protected CriteriaLoadingRow for subclasses; its constructor
 * forwards every argument to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import certification.rows.CriteriaLoadingRow;

public abstract class ShimmerBindingBase extends ViewDataBinding {

  protected CriteriaLoadingRow shimmerViewModel;

  protected ShimmerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
