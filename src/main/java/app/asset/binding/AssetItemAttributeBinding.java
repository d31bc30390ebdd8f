/*
 * Declares the attribute row binding: a chip group, a title text view and the AssetAttribute being
 * shown, plus static helpers that inflate the asset_item_attribute layout.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetAttribute;

import com.google.android.material.chip.ChipGroup;
import com.caltavik.equip.R;

public abstract class AssetItemAttributeBinding extends ViewDataBinding {
  public final ChipGroup chipGroup;

  public final AppCompatTextView attributeTextView;

  /**
   * Set by the subclass's setAssetAttribute; null until an attribute is bound.
   */
  protected AssetAttribute mAssetAttribute;

  protected AssetItemAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, AppCompatTextView attributeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.attributeTextView = attributeTextView;
  }

  public abstract void setAssetAttribute(AssetAttribute assetAttribute);

  public static AssetItemAttributeBinding inflate(LayoutInflater inflater) {
    // Delegates using the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetItemAttributeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned
    // binding's root to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.asset_item_attribute, null, false, component);
  }
}
