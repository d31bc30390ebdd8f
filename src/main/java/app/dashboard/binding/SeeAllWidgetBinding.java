/*
 * Abstract data-binding base for the see-all widget layout. It exposes a compose view, an error
 * area (image, title, description and retry button) and separate data, error and loading
 * containers as final fields. The concrete subclass maps these views and passes them in, and this
 * class only stores them.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SeeAllWidgetBinding extends ViewDataBinding {

  /**
   * Hosts composable content inside the view-based layout.
   */
  public final ComposeView composeView;

  public final AppCompatImageView errorImageView;

  public final MaterialButton retryButton;

  public final AppCompatTextView errorTitleView;

  public final AppCompatTextView errorDescriptionView;

  public final FrameLayout dataContainerView;

  public final RelativeLayout errorContainerView;

  public final RelativeLayout loadingContainerView;

  /**
   * Arguments follow field order, not the order of their slots in the subclass's mapped array.
   */
  protected SeeAllWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, AppCompatImageView errorImageView, MaterialButton retryButton,
      AppCompatTextView errorTitleView, AppCompatTextView errorDescriptionView,
      FrameLayout dataContainerView, RelativeLayout errorContainerView,
      RelativeLayout loadingContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.errorImageView = errorImageView;
    this.retryButton = retryButton;
    this.errorTitleView = errorTitleView;
    this.errorDescriptionView = errorDescriptionView;
    this.dataContainerView = dataContainerView;
    this.errorContainerView = errorContainerView;
    this.loadingContainerView = loadingContainerView;
  }
}
