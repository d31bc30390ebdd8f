/*
 * Shows asset search results in a recycler list and keeps each visible row up to date. When a
 * row's view is attached, a main-thread coroutine collects the asset's latest data from
 * AssetHelper by item id, updates the row's AssetSearchVO and rebinds it. The job is cancelled
 * when the view detaches. Running jobs are tracked per item id in one map shared by the attach and
 * detach callbacks. The companion's static functions each set one view of a row (play label,
 * thumbnail, badges, rating, size) from the VO's file type, media metadata, selection state and
 * download status. Several of them first reset the view, so a recycled row does not keep an
 * earlier item's state.
 */
package app.search

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.asset.binding.AssetSearchItemBinding
import app.asset.toWelbeTraType
import app.quaranex.SubtitleFormatter
import app.util.CompactNumberFormatter
import app.util.handleThrowable
import app.util2.launchWithHandler
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.equip.R
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import viewholder.BindingViewHolder
import ui.recycler.BindingRowAdapter

/**
 * The predicate and layout tell BindingRowAdapter which rows use asset_search_item.
 * isQuaraNexCancelled defaults to a live value of false, so fetched data is applied unless the
 * caller passes one holding true; a null value also blocks updates, because the check below
 * compares against false.
 */
class AssetSearchAdapter(
    private val assetHelper: AssetHelper,
    private val isQuaraNexCancelled: MutableLiveData<Boolean> = MutableLiveData(false),
) : BindingRowAdapter(
    IsAssetSearchItem, R.layout.asset_search_item, listOf(R.id.threeDots)
) {

    /**
     * Maps an item id to the coroutine refreshing that row. Entries are added on attach and
     * removed and cancelled on detach, so each id has at most one tracked job.
     */
    private val jobsMap = HashMap<String, Job>()

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        val binding = (holder as BindingViewHolder).binding
        if (binding is AssetSearchItemBinding) {
            val assetSearchVO = binding.assetSearch
            if (assetSearchVO != null) {
                // A new main-dispatcher scope is created for each attach, and the returned job is
                // the only handle used to stop it later. collectLatest drops an unfinished handler
                // when a newer result arrives, and results carrying an error are ignored, leaving
                // the row as it was.
                val job = CoroutineScope(Dispatchers.Main).launchWithHandler(
                    coroutineDispatcher = Dispatchers.Main,
                    block = {
                        assetHelper.searchAssetById(assetSearchVO.itemId).collectLatest { assetResult ->
                            if (assetResult.errorOrNull() == null) {
                                // A result with no error is treated as holding a value; the
                                // non-null assertion throws if it does not.
                                val updatedAssetSearch = assetResult.orNull!!
                                // the item is only refreshed while the asset hub is not cancelled
                                if (isQuaraNexCancelled.value == false) {
                                    assetSearchVO.update(updatedAssetSearch)
                                }
                                // The same object is reassigned even when the update was skipped,
                                // so the layout's binding expressions run again with the VO's
                                // current state.
                                binding.assetSearch = assetSearchVO
                            }
                        }
                    },
                    exceptionHandler = ::handleThrowable
                )
                // an earlier refresh for the same item is cancelled before the new one is tracked
                binding.assetSearch?.let {
                    jobsMap[it.itemId]?.cancel()
                    jobsMap[it.itemId] = job
                }
            }
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)
        val binding = (holder as BindingViewHolder).binding
        if (binding is AssetSearchItemBinding) {
            binding.assetSearch?.let {
                // Removing the entry before cancelling means a later attach for the same id finds
                // no old job. A row with no VO has nothing to cancel.
                jobsMap.remove(it.itemId)?.cancel()
            }
        }
    }

    object IsAssetSearchItem : (RecyclerRowItem<String>?) -> Boolean {
        /**
         * Only AssetSearchVO rows match; a null row gives false.
         */
        override fun invoke(item: RecyclerRowItem<String>?): Boolean = item is AssetSearchVO
    }

    companion object {

        @JvmStatic
        fun bindPlayLabel(textView: AppCompatTextView, vo: AssetSearchVO?) {
            // A null VO leaves the text and visibility as they were. PAGE files get the fixed play
            // text. Any other file gets a subtitle built from its media type (NONE when there is
            // no metadata), the item id and the number of content parts (0 when unknown).
            vo?.run {
                val context = textView.context
                val type = assetSearchItem.mediaMeta?.type ?: MediaType.NONE
                textView.visibility = View.VISIBLE
                if (assetSearchItem.fileType == AssetFileType.PAGE) {
                    textView.setText(R.string.asset_play)
                } else {
                    textView.text = SubtitleFormatter.bindSubtitle(
                        context,
                        textView,
                        MediaType.from(type.id),
                        assetSearchItem.id,
                        "",
                        assetSearchItem.mediaMeta?.contentParts?.toInt() ?: 0,
                        null,
                    )
                }
            }
        }

        @JvmStatic
        fun bindThumbnail(imageView: ImageView, vo: AssetSearchVO?) {
            vo?.run {
                imageView.visibility = View.VISIBLE
                // PAGE files use the play icon. Other files map their media type to an icon, with
                // NONE used when the metadata or its type is missing.
                val welbeTraType = if (assetSearchItem.fileType == AssetFileType.PAGE) {
                    R.drawable.ic_playasset
                } else {
                    val type = assetSearchItem.mediaMeta?.type ?: MediaType.NONE
                    type.toWelbeTraType()
                }
                // The background is loaded again on every bind, so each branch below tints or
                // replaces this drawable rather than one left from an earlier row.
                imageView.background = ContextCompat.getDrawable(
                    imageView.context,
                    com.caltavik.core.ui.R.drawable.background_course_thumb,
                )
                // Selection mode sizes both sides from the 34 dimension and normal mode from the
                // 32 one, so the view stays square either way.
                if (inSelectionMode) {
                    imageView.layoutParams.width = imageView.context.resources.getDimension(
                        com.caltavik.core.ui.R.dimen.margin_34,
                    ).toInt()
                    imageView.layoutParams.height = imageView.context.resources.getDimension(
                        com.caltavik.core.ui.R.dimen.margin_34,
                    ).toInt()

                    // There are three selection states. Items that cannot be selected show their
                    // type icon in white on the non-downloadable colour. Selected items show a
                    // white tick on the accent colour. The rest show no icon on the unselected
                    // background.
                    if (!canSelect())
                    {
                        imageView.background.setColorFilter(
                            ContextCompat.getColor(
                                imageView.context,
                                com.caltavik.content.R.color.learning_object_non_downloadable_icon_color,
                            ),
                            PorterDuff.Mode.SRC_IN,
                        )
                        InstrumentInjector.Resources_setImageResource(imageView, welbeTraType)
                        imageView.setColorFilter(
                            ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
                            PorterDuff.Mode.SRC_IN,
                        )
                    } else if (isSelected) {
                        imageView.background.setColorFilter(
                            ContextCompat.getColor(
                                imageView.context,
                                com.caltavik.core.ui.R.color.colorAccent,
                            ),
                            PorterDuff.Mode.SRC_IN,
                        )
                        InstrumentInjector.Resources_setImageResource(
                            imageView,
                            com.caltavik.core.ui.R.drawable.ic_tick_blue,
                        )
                        imageView.setColorFilter(
                            ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
                            PorterDuff.Mode.SRC_IN,
                        )
                    } else {
                        // Resource 0 clears the image, and the background loaded above is swapped
                        // for the unselected drawable without a tint.
                        InstrumentInjector.Resources_setImageResource(imageView, 0)
                        imageView.background = ContextCompat.getDrawable(
                            imageView.context,
                            com.caltavik.core.ui.R.drawable.backgroiund_unselected_learning_objact,
                        )
                    }
                } else {
                    imageView.layoutParams.width = imageView.context.resources.getDimension(
                        com.caltavik.core.ui.R.dimen.margin_32,
                    ).toInt()
                    imageView.layoutParams.height = imageView.context.resources.getDimension(
                        com.caltavik.core.ui.R.dimen.margin_32,
                    ).toInt()
                    InstrumentInjector.Resources_setImageResource(imageView, welbeTraType)
                    // The icon tint is cleared because a recycled view may still carry the white
                    // tint from a selection branch; the background is then tinted white.
                    imageView.clearColorFilter()
                    imageView.background.setColorFilter(
                        ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
                        PorterDuff.Mode.SRC_IN,
                    )
                }
            } ?: kotlin.run {
                // A null VO hides the thumbnail.
                imageView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindExpiredLabel(textView: AppCompatTextView, vo: AssetSearchVO?) {
            // Hidden first, so a recycled row shows the label only when this item's expiry status
            // is EXPIRED.
            textView.visibility = View.GONE
            vo?.run {
                if (assetSearchItem.expiryStatus == AssetExpiryStatus.EXPIRED) {
                    textView.visibility = View.VISIBLE
                    textView.text = textView.context.getString(com.caltavik.core.ui.R.string.asset_expired)
                }
            }
        }

        @JvmStatic
        fun bindDownloadFailed(imageView: AppCompatImageView, vo: AssetSearchVO?) {
            // Reset and then shown only for a FAILED download, as with the expiry label.
            imageView.visibility = View.GONE
            vo?.run {
                if (downloadStatus == MediaDownloadStatus.FAILED) {
                    imageView.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun bindDownloaded(imageView: AppCompatImageView, vo: AssetSearchVO?) {
            imageView.visibility = View.GONE
            vo?.run {
                // A null status counts as not downloaded and keeps the icon hidden.
                if (downloadStatus?.isDownloaded() == true) {
                    imageView.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun bindRating(textView: AppCompatTextView, rating: Double?) {
            val context = textView.context
            // A missing rating and a rating of exactly 0.0 both show the double-hyphen placeholder
            // instead of a number.
            if (rating == null || rating == 0.0) {
                textView.setText(com.caltavik.core.ui.R.string.double_hyphen)
            } else {
                // The pattern comes from a string resource and is applied with the default locale.
                textView.text = java.lang.String.format(
                    context.getString(com.caltavik.utilities.R.string.number_with_one_place_of_decimal),
                    rating,
                )
            }
        }

        @JvmStatic
        fun bindSelectionAlpha(imageView: AppCompatImageView, vo: AssetSearchVO?) {
            vo?.run {
                // In selection mode the icon is made fully transparent and removed from layout;
                // outside it, the icon is restored. A null VO leaves it unchanged.
                if (inSelectionMode) {
                    imageView.alpha = 0F
                    imageView.visibility = View.GONE
                } else {
                    imageView.alpha = 1F
                    imageView.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun bindFileSize(textView: AppCompatTextView, fileSize: Long?) {
            // Null and negative sizes both show 0. Other sizes go through the compact formatter
            // with a one-decimal pattern that ends in a space.
            if (fileSize == null ||fileSize < 0) {
                textView.text = "0"
            } else {
                textView.text = CompactNumberFormatter.formatCompact(
                    number = fileSize, pattern = "#0.0 "
                )
            }
        }

    }
}
