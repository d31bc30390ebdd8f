/*
 * Holds every view of the asset details layout as a public final field, along with the
 * AssetProperties being shown, so code holding a binding can reach each view directly. The
 * constructor only stores what the subclass passes in. Its parameter order must match the order in
 * which AssetDetailsBinding casts its mapped views. AssetDetailsBinding fills these views from
 * mAssetDetails whenever it rebinds.
 */
package app.asset.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetProperties;

public abstract class AssetDetailsBaseBinding extends ViewDataBinding {

  public final AppCompatTextView assetAttributes;

  public final AppCompatTextView assetDescription;

  public final AppCompatTextView downloadableLabel;

  public final AppCompatTextView downloadableValue;

  public final AppCompatTextView assetDownloadable;

  public final AppCompatTextView descriptionValue;

  public final AppCompatTextView assetExpirationDate;

  public final AppCompatTextView expirationValue;

  public final AppCompatTextView assetHubs;

  public final AppCompatTextView hubsValue;

  public final AppCompatTextView assetOwner;

  public final AppCompatTextView ownerName;

  public final AppCompatTextView assetUsage;

  public final AppCompatTextView usageValue;

  /**
   * Holds the attribute rows; AssetDetailsBinding fills it from the bound properties and shows it
   * only when there is at least one attribute.
   */
  public final LinearLayout assetContainer;

  public final AppCompatTextView attributesToggle;

  public final AppCompatTextView noAttributesLabel;

  public final AppCompatTextView titleProperties;

  /**
   * The properties last passed to setAssetDetails; null until then, in which case
   * AssetDetailsBinding binds empty text and grey, disabled styling.
   */
  protected AssetProperties mAssetDetails;

  protected AssetDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView assetAttributes, AppCompatTextView assetDescription,
      AppCompatTextView downloadableLabel, AppCompatTextView downloadableValue,
      AppCompatTextView assetDownloadable, AppCompatTextView descriptionValue,
      AppCompatTextView assetExpirationDate, AppCompatTextView expirationValue,
      AppCompatTextView assetHubs, AppCompatTextView hubsValue, AppCompatTextView assetOwner,
      AppCompatTextView ownerName, AppCompatTextView assetUsage, AppCompatTextView usageValue,
      LinearLayout assetContainer, AppCompatTextView attributesToggle,
      AppCompatTextView noAttributesLabel, AppCompatTextView titleProperties) {
    // Passes the local field count on to ViewDataBinding, which sizes its observable-field
    // tracking from it; AssetDetailsBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.assetAttributes = assetAttributes;
    this.assetDescription = assetDescription;
    this.downloadableLabel = downloadableLabel;
    this.downloadableValue = downloadableValue;
    this.assetDownloadable = assetDownloadable;
    this.descriptionValue = descriptionValue;
    this.assetExpirationDate = assetExpirationDate;
    this.expirationValue = expirationValue;
    this.assetHubs = assetHubs;
    this.hubsValue = hubsValue;
    this.assetOwner = assetOwner;
    this.ownerName = ownerName;
    this.assetUsage = assetUsage;
    this.usageValue = usageValue;
    this.assetContainer = assetContainer;
    this.attributesToggle = attributesToggle;
    this.noAttributesLabel = noAttributesLabel;
    this.titleProperties = titleProperties;
  }
}
