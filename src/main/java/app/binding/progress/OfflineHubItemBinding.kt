/*
 * A recycler row adapter for offline hub items, with static binders that turn a hub's download
 * status into its thumbnail, progress overlay and status text. The private filter claims only
 * HubItem rows, so this adapter's layout serves those rows alone. All three binders switch on the
 * same downloadStatus. PROGRESS and PARTIAL_FAILED are the states where the progress layout is
 * shown and the status text is set.
 */
package app.binding.progress

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.loadImageWithPlaceholder
import app.util.setVisible
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import ui.recycler.BindingRowAdapter

class OfflineHubItemBinding : BindingRowAdapter(
    viewTypePredicate = OfflineHubItemFilter.instance,
    layoutId = R.layout.offline_hubs_item
) {
    companion object {
        @JvmStatic
        fun bindThumbnail(imageView: AppCompatImageView, offlineHubs: HubItem) {
            // clipToOutline follows the outline of the 8dp background set next, which rounds the
            // image corners.
            imageView.clipToOutline = true
            imageView.setBackgroundResource(com.caltavik.core.ui.R.drawable.entity_outline_8dp)

            // SUCCESS, PROGRESS, PARTIAL_FAILED and NONE show the hub's own thumbnail.
            // WAITING_FOR_WIFI and FAILED replace it with a fixed status icon.
            when (offlineHubs.hub.downloadStatus) {
                InsideHub.HubMediaDownloadStatus.SUCCESS,
                InsideHub.HubMediaDownloadStatus.PROGRESS,
                InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED,
                InsideHub.HubMediaDownloadStatus.NONE -> {
                    val thumb = offlineHubs.hub.thumb

                    // The thumb may arrive as the literal text "null"
                    if (thumb.isNullOrEmpty() || thumb== "null") {
                        imageView.setImageResource(R.drawable.ic_thumbnail)
                    } else {
                        imageView.loadImageWithPlaceholder(thumb, R.drawable.ic_thumbnail)
                    }
                }
                InsideHub.HubMediaDownloadStatus.WAITING_FOR_WIFI -> {
                        imageView.setImageResource(R.drawable.ic_waiting_for_internet)
                }
                InsideHub.HubMediaDownloadStatus.FAILED -> {
                    imageView.setImageResource(R.drawable.ic_failed_to_save)
                }
            }
        }

        /**
         * The progress layout is visible only while a download is in PROGRESS or PARTIAL_FAILED,
         * and hidden for every other status.
         */
        @JvmStatic
        fun bindProgressVisibility(layout: FrameLayout, offlineHubs: HubItem) {
            when (offlineHubs.hub.downloadStatus) {
                InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED, InsideHub.HubMediaDownloadStatus.PROGRESS -> {
                    layout.setVisible(true)
                }

                else -> {
                    layout.setVisible(false)
                }
            }
        }

        /**
         * Both states format saved_offline_assets with successAssetCount and then totalAssetCount,
         * for example 3 and 10. PARTIAL_FAILED adds a leading warning icon, while PROGRESS clears
         * the compound drawables so a recycled row loses a previous warning. Every other status
         * leaves both the text and the drawables untouched.
         */
        @JvmStatic
        fun bindStatusText(textView: AppCompatTextView, offlineHubs: HubItem) {
            val context = textView.context
            when (offlineHubs.hub.downloadStatus) {
                InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warningoutline, 0, 0, 0)
                    textView.text = context.getString(
                        R.string.saved_offline_assets,
                        offlineHubs.hub.successAssetCount,
                        offlineHubs.hub.totalAssetCount
                    )
                }
                InsideHub.HubMediaDownloadStatus.PROGRESS -> {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    textView.text = context.getString(
                        R.string.saved_offline_assets,
                        offlineHubs.hub.successAssetCount,
                        offlineHubs.hub.totalAssetCount
                    )

                }
                else -> {
                }
            }

        }
    }

    /**
     * Row predicate for BindingRowAdapter that matches by type. The private constructor makes the
     * shared instance the only one.
     */
    private class OfflineHubItemFilter private constructor(): (RecyclerRowItem<String>) -> Boolean {

        override fun invoke(listItem: RecyclerRowItem<String>): Boolean {
            return listItem is HubItem
        }


        companion object {
            val instance = OfflineHubItemFilter()
        }
    }
}
