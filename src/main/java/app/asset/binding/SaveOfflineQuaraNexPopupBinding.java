/*
 * Declares the eighteen views of the save_offline_asset_hub_popup layout, the three variables that
 * describe it (popup data, an enabled flag and a switch-on flag) and abstract setters for them. It
 * also provides inflate helpers that return a binding for that layout. This class only stores
 * references; a subclass implements the setters and turns the variables into view state.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData;
import com.caltavik.equip.R;

public abstract class SaveOfflineQuaraNexPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView retrySavingText;

  @NonNull
  public final AppCompatTextView saveOfflineText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView notSavedOfflineText;

  /**
   * Several popup elements are typed as plain View, so without a cast only View properties such as
   * visibility can be set on them.
   */
  @NonNull
  public final View saveOfflineView;

  @NonNull
  public final View divider;

  @NonNull
  public final View retryOrPartialView;

  @NonNull
  public final View savedOrPartialView;

  @NonNull
  public final View retrySavingLabel;

  @NonNull
  public final AppCompatTextView retryStatusText;

  @NonNull
  public final AppCompatTextView savedOrPartialText;

  @NonNull
  public final LabeledSwitch offlineSwitch;

  @NonNull
  public final AppCompatTextView retrySavedOfflineText;

  @NonNull
  public final AppCompatTextView saveAssetsText;

  @NonNull
  public final AppCompatTextView saveOfflineHint;

  @NonNull
  public final AppCompatTextView saveOfflineDetail;

  @NonNull
  public final AppCompatTextView syncTimeText;

  @NonNull
  public final AppCompatTextView saveOfflineLabelText;

  /**
   * Protected and unset here; in the shown subclass they change only through its setters.
   */
  protected SaveHubOfflinePopupData mPopupData;

  protected Boolean mIsEnabled;

  protected Boolean mIsSwitchOn;

  /**
   * Parameter order differs from field order: retrySavedOfflineText comes before offlineSwitch
   * here. Most views share AppCompatTextView, so a misplaced argument compiles but binds the wrong
   * view.
   */
  protected SaveOfflineQuaraNexPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView retrySavingText, AppCompatTextView saveOfflineText,
      AppCompatImageView closeIcon, AppCompatTextView notSavedOfflineText, View saveOfflineView,
      View divider, View retryOrPartialView, View savedOrPartialView, View retrySavingLabel,
      AppCompatTextView retryStatusText, AppCompatTextView savedOrPartialText,
      AppCompatTextView retrySavedOfflineText, LabeledSwitch offlineSwitch,
      AppCompatTextView saveAssetsText, AppCompatTextView saveOfflineHint,
      AppCompatTextView saveOfflineDetail, AppCompatTextView syncTimeText,
      AppCompatTextView saveOfflineLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retrySavingText = retrySavingText;
    this.saveOfflineText = saveOfflineText;
    this.closeIcon = closeIcon;
    this.notSavedOfflineText = notSavedOfflineText;
    this.saveOfflineView = saveOfflineView;
    this.divider = divider;
    this.retryOrPartialView = retryOrPartialView;
    this.savedOrPartialView = savedOrPartialView;
    this.retrySavingLabel = retrySavingLabel;
    this.retryStatusText = retryStatusText;
    this.savedOrPartialText = savedOrPartialText;
    this.retrySavedOfflineText = retrySavedOfflineText;
    this.offlineSwitch = offlineSwitch;
    this.saveAssetsText = saveAssetsText;
    this.saveOfflineHint = saveOfflineHint;
    this.saveOfflineDetail = saveOfflineDetail;
    this.syncTimeText = syncTimeText;
    this.saveOfflineLabelText = saveOfflineLabelText;
  }

  /**
   * Null is accepted by each setter, and the shown implementation unboxes null Booleans to false.
   */
  public abstract void setPopupData(@Nullable SaveHubOfflinePopupData popupData);

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  public abstract void setIsSwitchOn(@Nullable Boolean isSwitchOn);

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static SaveOfflineQuaraNexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveOfflineQuaraNexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the hub popup layout. root supplies the layout params, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<SaveOfflineQuaraNexPopupBinding>inflateInternal(inflater, R.layout.save_offline_asset_hub_popup, root, attachToRoot, component);
  }
}
