/*
 * Abstract binding base holding a protected MoreItemsRow for subclasses; its constructor forwards
 * every argument to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import certification.rows.MoreItemsRow;

public abstract class ItemBindingBase extends ViewDataBinding {

  protected MoreItemsRow itemViewModel;

  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
