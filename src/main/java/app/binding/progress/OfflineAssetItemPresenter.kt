/*
 * Maps rows that are OfflineAssetItem instances to the offline_asset_item layout, and provides a
 * static binder that sets a text view from the item's viewed label.
 */
package app.binding.progress

import androidx.appcompat.widget.AppCompatTextView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.equip.R
import ui.recycler.BindingRowAdapter

class OfflineAssetItemPresenter : BindingRowAdapter(OfflineAssetItemFilter, R.layout.offline_asset_item) {
    companion object OfflineAssetItemBinder {
        @JvmStatic
        fun bindText(textView: AppCompatTextView, item: OfflineAssetItem?) {
            // A null item leaves the view's current text unchanged.
            item?.let { textView.text = it.getViewedLabel(textView.context) }
        }
    }

    object OfflineAssetItemFilter : (RecyclerRowItem<String>) -> Boolean {
        override fun invoke(item: RecyclerRowItem<String>) = item is OfflineAssetItem
    }
}
