/*
 * Declares the abstract binding for the insight generation status bottom sheet. It exposes the
 * sheet's 17 views as final fields and declares two bindable inputs, a percent and a status
 * message, with abstract setters for each. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the insight_generation_status_bottom_sheet layout, no
 * parent and no attach. The one-argument form supplies DataBindingUtil's default component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

public abstract class InsightStatusBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout generatingContainer;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final ConstraintLayout completedContainer;

  @NonNull
  public final AppCompatTextView completedText;

  @NonNull
  public final AppCompatTextView failedText;

  @NonNull
  public final AppCompatImageView failedIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView retryText;

  @NonNull
  public final AppCompatImageView retryIcon;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ConstraintLayout rootContainer;

  @Bindable
  protected Integer mPercent;

  @Bindable
  protected String mStatusMessage;

  /**
   * The views arrive already resolved from the layout's mapped bindings. The constructor only
   * stores them, so each field is fixed for the binding's lifetime.
   */
  protected InsightStatusBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeIcon, AppCompatImageView infoIcon,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      ConstraintLayout generatingContainer, AppCompatTextView percentText,
      ConstraintLayout completedContainer, AppCompatTextView completedText,
      AppCompatTextView failedText, AppCompatImageView failedIcon, ProgressBar loadingBar,
      ProgressBar progressBar, AppCompatTextView retryText, AppCompatImageView retryIcon,
      AppCompatTextView hintText, AppCompatTextView footerText,
      ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.infoIcon = infoIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.generatingContainer = generatingContainer;
    this.percentText = percentText;
    this.completedContainer = completedContainer;
    this.completedText = completedText;
    this.failedText = failedText;
    this.failedIcon = failedIcon;
    this.loadingBar = loadingBar;
    this.progressBar = progressBar;
    this.retryText = retryText;
    this.retryIcon = retryIcon;
    this.hintText = hintText;
    this.footerText = footerText;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static InsightStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container layout params are applied at inflation; the caller
    // attaches the root view later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts the binding component as a plain Object and hands it straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static InsightStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InsightStatusBottomSheetBinding>inflateInternal(inflater, R.layout.insight_generation_status_bottom_sheet, null, false, component);
  }

  /** The bound percent and status message, which the implementation reads when it binds. */
  @Nullable
  protected Integer percentValue;

  @Nullable
  protected String statusMessage;

  public abstract void setPercent(@Nullable Integer percentVal);

  public abstract void setStatusMessage(@Nullable String statusMessageVal);
}
