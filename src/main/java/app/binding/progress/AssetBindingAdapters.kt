/*
 * Static data-binding adapters turn an OfflineAssetItem, a file size or a list of search matches
 * into the state of image and text views. Most adapters first set a default visibility (GONE or
 * INVISIBLE) and show the view only when the input is non-null and falls into a case they handle,
 * so a null item or an unhandled status leaves the view hidden. Download icons follow
 * downloadStatus, and file-type icons and subtitles split on whether the asset is a PAGE. The two
 * search adapters share getSearchResultTypeAsPerPriority, so the snippet and its "found in" label
 * describe the same match.
 */
package app.binding.progress

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.asset.toWelbeTraType
import app.quaranex.SubtitleFormatter
import app.util.CompactNumberFormatter
import app.util.formatDescription
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetSearch.SearchResult
import com.caltavik.felix.quaranex.beans.assets.AssetSearch.SearchResultType
import com.caltavik.felix.quaranex.datasource.mappers.getSearchResultTypeAsPerPriority
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

class AssetBindingAdapters {
  companion object {
    /**
     * Maps each SearchResultType to its localized "found in" label. The when is used as an
     * expression with no else branch, so a new enum value fails to compile here until it is given
     * a label.
     */
    private fun getSearchResultLabel(context: Context, searchResultType: SearchResultType): String {
      return when (searchResultType) {
        SearchResultType.CONTENT -> context.getString(R.string.search_found_in_content)
        SearchResultType.ATTRIBUTE -> context.getString(R.string.search_found_in_attribute)
        SearchResultType.DESCRIPTION -> context.getString(R.string.search_found_in_description)
        SearchResultType.SHARING_TYPE -> context.getString(R.string.search_found_in_sharing_type)
        SearchResultType.TITLE -> context.getString(R.string.search_found_in_title)
        SearchResultType.HUB_NAMES -> context.getString(R.string.search_found_in_hub)
      }
    }

    /**
     * Hides the view first. It then shows the grey check icon when the status reports downloaded,
     * or the failure icon for FAILED or CANCELLED. Any other status, a null status included,
     * leaves it hidden, because the safe call yields null and null == true is false.
     */
    @JvmStatic
    fun bindDownloadIcon(imageView: AppCompatImageView, item: OfflineAssetItem?) {
      imageView.visibility = View.GONE
      item?.let {
        if (it.downloadStatus?.isDownloaded() == true) {
          imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_cloud_check_grey)
          imageView.visibility = View.VISIBLE
        } else if (it.downloadStatus == MediaDownloadStatus.FAILED || it.downloadStatus == MediaDownloadStatus.CANCELLED) {

          imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_red_cloud_failure)
          imageView.visibility = View.VISIBLE
        }
        else{
          imageView.visibility = View.GONE
        }
      }
    }

    @JvmStatic
    fun bindDownloadIconTinted(imageView: AppCompatImageView, item: OfflineAssetItem?) {
      // Same rules as bindDownloadIcon, with both icons tinted wrong_red_50 through SRC_IN.
      imageView.visibility = View.GONE
      item?.let {
        if (it.downloadStatus?.isDownloaded() == true) {
          imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_cloud_check_grey)
          // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint color.
          imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.wrong_red_50), PorterDuff.Mode.SRC_IN)
          imageView.visibility = View.VISIBLE
        } else if (it.downloadStatus == MediaDownloadStatus.FAILED || it.downloadStatus == MediaDownloadStatus.CANCELLED) {

          imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_red_cloud_failure)
          imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.wrong_red_50), PorterDuff.Mode.SRC_IN)
          imageView.visibility = View.VISIBLE
        }
        else{
          imageView.visibility = View.GONE
        }
      }
    }

    /**
     * A null item makes the view INVISIBLE rather than GONE, so the icon keeps its layout space. A
     * PAGE file gets a fixed icon, and any other file type gets the drawable resource that
     * toWelbeTraType picks for its media type.
     */
    @JvmStatic
    fun bindFileTypeIcon(imageView: ImageView, item: OfflineAssetItem?) {
      imageView.visibility = View.INVISIBLE
      item?.let { asset ->
        imageView.visibility = View.VISIBLE
        if (asset.fileType == AssetFileType.PAGE) {
          imageView.setImageResource(R.drawable.ic_playasset)
        } else {
          imageView.setImageResource(asset.mediaType.toWelbeTraType())
        }
      }
    }

    /**
     * A null or negative size shows the literal "0". Zero passes the takeIf filter and goes
     * through CompactNumberFormatter like any other size, using the "#0.0 " pattern.
     */
    @JvmStatic
    fun bindSizeText(textView: AppCompatTextView, size: Long?) {
      textView.text = size?.takeIf { it >= 0 }?.let {
        CompactNumberFormatter.formatCompact(it, "#0.0 ")
      } ?: "0"
    }

    /**
     * A null item changes nothing, so the view keeps whatever text and visibility it had before. A
     * PAGE shows the fixed play label. Other assets get a subtitle built from the media type,
     * which is re-resolved through MediaType.from on its id, plus the asset id and the number of
     * content parts.
     */
    @JvmStatic
    fun bindMediaTypeText(textView: AppCompatTextView, item: OfflineAssetItem?) {
      item?.let { asset ->
        val context = textView.context
        val type = asset.mediaType
        textView.visibility = View.VISIBLE
        if (asset.fileType == AssetFileType.PAGE) {
          textView.setText(R.string.asset_play)
        } else {
          textView.text = SubtitleFormatter.buildSubtitle(
            context,
            MediaType.from(type.id),
            asset.id,
            "",
            asset.contentParts
          )
        }
      }
    }

    /**
     * Shows the text of the single match that getSearchResultTypeAsPerPriority picks, passed
     * through formatDescription. The view stays GONE for a null list or when that helper returns
     * no match.
     */
    @JvmStatic
    fun bindMatchedResultText(textView: AppCompatTextView, result :List<SearchResult>?) {
      textView.visibility = View.GONE
      result?.let {
        val resultFoundIn = result.getSearchResultTypeAsPerPriority()
        resultFoundIn?.let {
          textView.visibility = View.VISIBLE
          textView.text = it.result.formatDescription()
        }
      }
    }

    /**
     * Uses the same priority pick as bindMatchedResultText, so two views bound to the same list
     * agree. This one shows the label for the chosen match's resultType instead of its text.
     */
    @JvmStatic
    fun bindMatchedResultType(textView: AppCompatTextView, result :List<SearchResult>?) {
      textView.visibility = View.GONE
      result?.let {
        val resultFoundIn = result.getSearchResultTypeAsPerPriority()
        resultFoundIn?.let {
          textView.visibility = View.VISIBLE
          val context = textView.context
          textView.text = getSearchResultLabel(context, it.resultType)
        }
      }
    }
  }
}
