/*
 * Declares the typed handle for the popup_with_icon layout and the static ways to obtain one.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id. Both bind
 * overloads end in ViewDataBinding.bind on a view that is already inflated. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent(). The icon, message and title views
 * arrive through the protected constructor, which a subclass calls with the views it found.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

/**
 * Binding for R.layout.popup_with_icon, the content of a form sheet popup: an optional icon, a
 * title and a message. It holds no variables.
 */
public abstract class PopupWithIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observed fields
   * from it. The three views are stored as given.
   */
  protected PopupWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static PopupWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root still supplies layout params for the
    // inflated view without adding it.
    return ViewDataBinding.<PopupWithIconBinding>inflateInternal(inflater, R.layout.popup_with_icon, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated view's root layout params are not applied, and
    // the caller adds the view itself.
    return ViewDataBinding.<PopupWithIconBinding>inflateInternal(inflater, R.layout.popup_with_icon, null, false, component);
  }

  public static PopupWithIconBinding bind(@NonNull View view) {
    // Uses the default component. The two-argument overload performs the bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWithIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_with_icon, whose binding is of this type.
    return (PopupWithIconBinding)bind(component, view, R.layout.popup_with_icon);
  }
}
