/*
 * Fills the asset details views from an AssetProperties object. setAssetDetails stores the object,
 * sets a dirty bit and requests a rebind; executeBindings later takes and clears the bits under
 * the lock, reads each property once, and sets texts, colours and visibilities. Enabled properties
 * are drawn in the title colour and disabled ones in light grey. The attribute count decides which
 * of the container, the show more/less toggle and the empty label appear. invalidateAll,
 * setAssetDetails, hasPendingBindings and executeBindings all share the dirtyFlags field.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetAttribute;
import app.asset.AssetProperties;
import app.asset.AssetPropertyValue;
import app.binding.BR;
import app.ui.entity.HtmlTextBinder;
import app.util.ViewVisibilityUtils;

import com.caltavik.android.modules.asset.details.AssetDetailsFragment;
import com.caltavik.equip.R;

import java.util.List;

public class AssetDetailsBinding extends AssetDetailsBaseBinding  {

  /**
   * No layouts are included here, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expression take slots 11 to 18 of the 19-slot array;
    // slots 0 to 10 are left for views found through their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleProperties, 11);
    sViewsWithIds.put(R.id.assetOwner, 12);
    sViewsWithIds.put(R.id.assetDescription, 13);
    sViewsWithIds.put(R.id.assetAttributes, 14);
    sViewsWithIds.put(R.id.assetUsage, 15);
    sViewsWithIds.put(R.id.assetExpirationDate, 16);
    sViewsWithIds.put(R.id.assetDownloadable, 17);
    sViewsWithIds.put(R.id.assetHubs, 18);
  }

  /**
   * The root LinearLayout at slot 0; it is kept only so its tag can be cleared.
   */
  private final LinearLayout assetContainer2;

  /**
   * Bit 0x1 marks a new AssetProperties and 0x2 a full invalidation, so mask 0x3 means a rebind is
   * needed. It starts at all ones, and the constructor's invalidateAll replaces that with 0x2.
   */
  private long dirtyFlags = -1L;
  public AssetDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and returns 19 slots, which the private constructor casts to
    // their view types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private AssetDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of these casts must match the base constructor's parameters; for example, slot 14
    // becomes assetAttributes and slot 4 the attribute container. Passing 0 here means no
    // observable fields are watched.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[7]
        , (LinearLayout) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[11]
        );
    // Clears the layout tag that mapBindings read to locate each bound view.
    this.downloadableLabel.setTag(null);
    this.downloadableValue.setTag(null);
    this.descriptionValue.setTag(null);
    this.expirationValue.setTag(null);
    this.hubsValue.setTag(null);
    this.ownerName.setTag(null);
    this.usageValue.setTag(null);
    this.assetContainer.setTag(null);
    this.attributesToggle.setTag(null);
    this.assetContainer2 = (LinearLayout) bindings[0];
    this.assetContainer2.setTag(null);
    this.noAttributesLabel.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then schedules the first
    // bind, so the views are filled even before any AssetProperties is set.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the bits rather than ORing them in, so 0x2 alone makes the next executeBindings
      // refresh every view.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any dirty bit counts as pending, including one set by a setter whose rebind has not run
      // yet.
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the assetDetails variable is known here. Any other id returns false, so the caller can
    // tell the value was not applied.
    if (BR.assetDetails == variableId) {
      setAssetDetails((AssetProperties) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAssetDetails(AssetProperties AssetDetails) {
    // The object is stored before the flag is set, so the rebind that follows reads the new
    // object.
    this.mAssetDetails = AssetDetails;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged reports the change to listeners of this binding; requestRebind then
    // schedules executeBindings rather than running it at once.
    notifyPropertyChanged(BR.assetDetails);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags under the lock. A setter called during binding therefore sets
    // its bit again and causes a further pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AssetProperties assetDetails = mAssetDetails;
    String assetDetailsHubs = null;
    String assetDetailsExpirationDateValue = null;
    String assetDetailsUsageValue = null;
    String assetDetailsOwnerValue = null;
    String assetDetailsDownloadableValue = null;
    String assetDetailsDescription = null;
    String assetAttributesToggleValue = null;
    boolean assetDetailsDownloadableEnabled = false;
    boolean countAssetAttributesGt0 = false;
    boolean countAssetAttributesGt3 = false;
    boolean countAssetAttributesEq0 = false;
    int expirationValueColor = 0;
    int usageValueColor = 0;
    int ownerNameColor = 0;
    int downloadableValueColor = 0;

    // Mask 0x3 matches either a new object or a full invalidation; only then are the values
    // computed, and otherwise the defaults above stay.
    if ((dirtyFlags & 0x3L) != 0) {
      AssetPropertyValue assetDetailsExpirationDate = null;
      AssetPropertyValue assetDetailsUsage = null;
      boolean assetAttributesExpanded = false;
      AssetPropertyValue assetDetailsOwner = null;
      List<AssetAttribute> assetDetailsAttributes = null;
      AssetPropertyValue assetDetailsDownloadable = null;
      boolean assetDetailsExpirationDateEnabled = false;
      boolean assetDetailsUsageEnabled = false;
      boolean assetDetailsOwnerEnabled = false;
      int countAssetAttributes = 0;

      // With a null object every getter is skipped, leaving texts null, every enabled flag false
      // and the count at 0. The views then show empty grey values, the downloadable label and
      // attribute container are hidden, and only the no-attributes label appears.
      if (assetDetails != null) {
        assetDetailsExpirationDate = assetDetails.getExpirationDate();
        assetDetailsUsage = assetDetails.getUsage();
        assetAttributesExpanded = assetDetails.isAttributesExpanded();
        assetDetailsOwner = assetDetails.getAssetOwner();
        assetDetailsHubs = assetDetails.getHubs();
        assetDetailsAttributes = assetDetails.getAttributes();
        assetDetailsDescription = assetDetails.getDescription().getValue();
        assetDetailsDownloadable = new AssetPropertyValue(true, assetDetails.getDownloadable());
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (assetAttributesExpanded) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      if (assetDetailsExpirationDate != null) {
        assetDetailsExpirationDateValue = assetDetailsExpirationDate.getValue();
        assetDetailsExpirationDateEnabled = assetDetailsExpirationDate.isEnabled();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (assetDetailsExpirationDateEnabled) {
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x400L;
        }
      }
      if (assetDetailsUsage != null) {
        assetDetailsUsageValue = assetDetailsUsage.getValue();
        assetDetailsUsageEnabled = assetDetailsUsage.isEnabled();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (assetDetailsUsageEnabled) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }

      // expanded attributes offer "show less", collapsed ones "show more"
      assetAttributesToggleValue = assetAttributesExpanded ? this.attributesToggle.getResources().getString(R.string.show_less) : this.attributesToggle.getResources().getString(R.string.show_more);
      if (assetDetailsOwner != null) {
        assetDetailsOwnerEnabled = assetDetailsOwner.isEnabled();
        assetDetailsOwnerValue = assetDetailsOwner.getValue();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (assetDetailsOwnerEnabled) {
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x100L;
        }
      }
      // A null attribute list counts as 0, the same as an empty one.
      if (assetDetailsAttributes != null) {
        countAssetAttributes = assetDetailsAttributes.size();
      }
      if (assetDetailsDownloadable != null) {
        assetDetailsDownloadableEnabled = assetDetailsDownloadable.isEnabled();
        assetDetailsDownloadableValue = assetDetailsDownloadable.getValue();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (assetDetailsDownloadableEnabled) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // disabled properties are shown greyed out
      expirationValueColor = assetDetailsExpirationDateEnabled ? getColorFromResource(this.expirationValue, com.caltavik.core.ui.R.color.title_color) : getColorFromResource(this.expirationValue, com.caltavik.core.ui.R.color.grey_light);
      usageValueColor = getColorFromResource(this.usageValue, assetDetailsUsageEnabled ? com.caltavik.core.ui.R.color.title_color : com.caltavik.core.ui.R.color.grey_light);
      ownerNameColor = getColorFromResource(this.ownerName, assetDetailsOwnerEnabled ? com.caltavik.core.ui.R.color.title_color : com.caltavik.core.ui.R.color.grey_light);
      // Worked example: 5 attributes show both the container and the toggle and hide the empty
      // label; 2 attributes show only the container; 0 hide both and show the empty label.
      countAssetAttributesGt3 = countAssetAttributes > 3;
      countAssetAttributesGt0 = countAssetAttributes > 0;
      countAssetAttributesEq0 = countAssetAttributes == 0;
      downloadableValueColor = assetDetailsDownloadableEnabled ? getColorFromResource(this.downloadableValue, com.caltavik.core.ui.R.color.title_color) : getColorFromResource(this.downloadableValue, com.caltavik.core.ui.R.color.grey_light);
    }
    // Every view is written in one pass under the same mask, so all of them reflect the same
    // snapshot of the object.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewVisibilityUtils.setVisibleOrGone(this.downloadableLabel, assetDetailsDownloadableEnabled);
      this.downloadableValue.setTextColor(downloadableValueColor);
      HtmlTextBinder.bindHtml(this.downloadableValue, assetDetailsDownloadableValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionValue, assetDetailsDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationValue, assetDetailsExpirationDateValue);
      this.expirationValue.setTextColor(expirationValueColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hubsValue, assetDetailsHubs);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerName, assetDetailsOwnerValue);
      this.ownerName.setTextColor(ownerNameColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usageValue, assetDetailsUsageValue);
      this.usageValue.setTextColor(usageValueColor);
      // The whole object, possibly null, goes to AssetDetailsFragment to fill the attribute
      // container before that container's visibility is set.
      AssetDetailsFragment.setAssetProperties(this.assetContainer, assetDetails);
      ViewVisibilityUtils.setVisibleOrGone(this.assetContainer, countAssetAttributesGt0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attributesToggle, assetAttributesToggleValue);
      ViewVisibilityUtils.setVisibleOrGone(this.attributesToggle, countAssetAttributesGt3);
      ViewVisibilityUtils.setVisibleOrGone(this.noAttributesLabel, countAssetAttributesEq0);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to handle here.
    return false;
  }
}
