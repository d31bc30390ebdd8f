/*
 * Declares the popup window layout's single container view and inflates the layout. The
 * one-argument inflate passes the default binding component. Both forms create the view with no
 * parent and without attaching it, so the caller must place the root itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public abstract class PopupWindowViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout popupWindowContainer;

  protected PopupWindowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout popupWindowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupWindowContainer = popupWindowContainer;
  }

  @NonNull
  public static PopupWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent, the root's layout attributes are not turned into layout parameters until the
    // caller adds the view to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_view, null, false, bindingComponent);
  }
}
