/*
 * Holds the six views of the save_offline_asset_popup layout (a title, subtitle, close image,
 * checkbox and two text actions) and inflates that layout. It declares no variables or binding
 * logic, so nothing here reacts to the checkbox or to the text actions.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

public abstract class SaveOfflineAssetPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final CheckBox noNotShowCB;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView saveTv;

  /**
   * Views are assigned by position. Four of them share AppCompatTextView, so titleText,
   * subtitleText, cancelTv and saveTv must be passed in exactly this order.
   */
  protected SaveOfflineAssetPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, AppCompatImageView closeIv,
      CheckBox noNotShowCB, AppCompatTextView subtitleText, AppCompatTextView cancelTv,
      AppCompatTextView saveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeIv = closeIv;
    this.noNotShowCB = noNotShowCB;
    this.subtitleText = subtitleText;
    this.cancelTv = cancelTv;
    this.saveTv = saveTv;
  }

  /**
   * Uses DataBindingUtil's default component. root supplies the layout params, and attachToRoot
   * decides whether the inflated view is also added to root.
   */
  @NonNull
  public static SaveOfflineAssetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveOfflineAssetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SaveOfflineAssetPopupBinding>inflateInternal(inflater, R.layout.save_offline_asset_popup, root, attachToRoot, component);
  }
}
