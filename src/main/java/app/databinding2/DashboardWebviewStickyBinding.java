/*
 * Holds typed references to the action group, action text, description text and forward arrow of
 * the sticky dashboard webview layout. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, which returns the concrete binding registered for that layout
 * id. The constructor only stores the views it receives.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public abstract class DashboardWebviewStickyBinding extends ViewDataBinding {
  public final Group actionGroup;

  public final AppCompatTextView actionText;

  public final AppCompatTextView descriptionText;

  public final AppCompatImageView forwardArrowView;

  protected DashboardWebviewStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group actionGroup, AppCompatTextView actionText, AppCompatTextView descriptionText,
      AppCompatImageView forwardArrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    this.actionText = actionText;
    this.descriptionText = descriptionText;
    this.forwardArrowView = forwardArrowView;
  }

  public static DashboardWebviewStickyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the process-wide default binding component,
    // which stays null unless one was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardWebviewStickyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing a parent lets the root's layout params be resolved against it. With attachToRoot
    // true, the inflated view is also added to that parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_webview_sticky, root, attachToRoot, component);
  }
}
