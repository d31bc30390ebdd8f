/*
 * Holds the title, icon and description views of the offline asset search popup layout, and
 * inflates that layout through data binding.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

public abstract class OfflineAssetSearchPopupBinding extends ViewDataBinding {
    public final AppCompatTextView description;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    /**
     * Assigned by position: the first text view becomes title, the image view becomes icon, and
     * the second text view becomes description.
     */
    protected OfflineAssetSearchPopupBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        title = appCompatTextView;
        icon = appCompatImageView;
        description = appCompatTextView2;
    }

    public static OfflineAssetSearchPopupBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the overload below using the app-wide default DataBindingComponent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineAssetSearchPopupBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a container itself.
        return (OfflineAssetSearchPopupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.offline_asset_search_popup, null, false, obj);
    }
}
