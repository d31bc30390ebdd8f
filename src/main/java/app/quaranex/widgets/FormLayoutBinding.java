/*
 * Exposes the form frame's views as final fields and offers static factories that either inflate
 * the layout or wrap a view already inflated from it. Each factory defers to ViewDataBinding,
 * which picks the concrete subclass registered for the layout id, so callers get that subclass
 * through this abstract type. Overloads without a component argument pass DataBindingUtil's
 * default component, while the deprecated overloads take one per call.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

/**
 * Binding for R.layout.form_layout, the frame of the form bottom sheet: title, close button,
 * content container and the left/right/center button row. It holds no variables.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is filled once by the constructor, from the views the subclass found by id in
   * the inflated layout.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button centerButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount is the number of observable objects the binding tracks. The views follow in a
   * fixed order, so a view added to the layout needs a matching parameter and field here.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, LinearLayout buttonContainer, Button centerButton,
      ImageView closeButton, FrameLayout contentContainer, Button leftButton, Button rightButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.buttonContainer = buttonContainer;
    this.centerButton = centerButton;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  /**
   * root lends its layout parameters to the inflated view and, when attachToRoot is true, also
   * takes it as a child.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormLayoutBinding>inflateInternal(inflater, R.layout.form_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root comes back detached and without parent layout parameters.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FormLayoutBinding>inflateInternal(inflater, R.layout.form_layout, null, false, component);
  }

  /**
   * view must be the root of a form_layout inflation, and the library returns the binding type
   * registered for that layout.
   */
  public static FormLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FormLayoutBinding)bind(component, view, R.layout.form_layout);
  }
}
