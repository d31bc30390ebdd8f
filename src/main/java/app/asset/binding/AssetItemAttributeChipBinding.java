/*
 * Declares the single-chip binding: it holds the chip's text and offers static helpers that
 * inflate the asset_item_attribute_chip layout without a parent.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

public abstract class AssetItemAttributeChipBinding extends ViewDataBinding {
  /**
   * Text last passed to setChipText; null until then.
   */
  protected String mChipText;

  protected AssetItemAttributeChipBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChipText(String chipText);

  public static AssetItemAttributeChipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetItemAttributeChipBinding inflate(LayoutInflater inflater,
      Object component) {
    // attachToRoot is false and the parent is null, so the caller attaches the chip's root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.asset_item_attribute_chip, null, false, component);
  }
}
