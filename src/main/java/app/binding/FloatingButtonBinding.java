/*
 * Declares the binding for a layout with one badge floating button, exposed as fab, plus two
 * Boolean flags. A subclass stores the flags, since this class has no setters or getters for them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.BadgeFloatingButton;

public abstract class FloatingButtonBinding extends ViewDataBinding {
  public final BadgeFloatingButton fab;

  protected Boolean mIsEnabledFlag;

  protected Boolean mIsVisibleFlag;

  protected FloatingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeFloatingButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
  }
}
