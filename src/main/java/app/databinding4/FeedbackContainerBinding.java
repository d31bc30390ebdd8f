/*
 * Declares the abstract binding for the feedback container layout. It exposes the included yes/no
 * feedback binding, the included ErrorStateBinding for the retry screen and the FrameLayout named
 * webviewContainer, which the subclass supplies once and which stay fixed for the binding's
 * lifetime.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;

public abstract class FeedbackContainerBinding extends ViewDataBinding {

  @NonNull
  public final FeedbackYesNoViewBinding feedbackYesNoView;

  @NonNull
  public final ErrorStateBinding retryScreen;

  @NonNull
  public final FrameLayout webviewContainer;

  protected FeedbackContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeedbackYesNoViewBinding feedbackYesNoView, ErrorStateBinding retryScreen,
      FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackYesNoView = feedbackYesNoView;
    this.retryScreen = retryScreen;
    this.webviewContainer = webviewContainer;
  }
}
