/*
 * Data binding adapters drive the save-offline popup's labels and visibility from a
 * SaveQuaraNexOptions state, given either alone or inside SaveHubOfflinePopupData. Each adapter
 * first hides its view, then shows it and sets its text only when the state, and sometimes the
 * popup's other fields, match its condition. A null value therefore leaves every view hidden.
 * Several views bound to the same state act as a set, where the state chooses which of them
 * appear.
 */
package app.binding.offline

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.caltavik.android.modules.asset.quaranex.SaveQuaraNexOptions
import com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData
import com.caltavik.equip.R

object SaveHubViewBinder {

    @JvmStatic
    @BindingAdapter("bindSaveOfflineLabel")
    fun bindSaveOfflineLabel(
        appCompatTextView: AppCompatTextView,
        data: SaveHubOfflinePopupData?,
    ) {
        // The label is hidden only for null data; any non-null data shows it with some text.
        appCompatTextView.isVisible = false
        data?.let {
            appCompatTextView.isVisible = true
            // The is checks match any instance of SAVE_OFFLINE or RETRY_PARTIAL_SAVING, while
            // SAVE_OFFLINE_SUCCESS and RETRY_SAVING are matched by equality. Any other state falls
            // to the else branch, which gives the same content-module string as SAVE_OFFLINE.
            appCompatTextView.text =
                when (val saveHubOption = it.saveHubOption) {
                    is SaveQuaraNexOptions.SAVE_OFFLINE -> {
                        appCompatTextView.context.getString(com.caltavik.content.R.string.save_offline)
                    }
                    SaveQuaraNexOptions.SAVE_OFFLINE_SUCCESS -> appCompatTextView.context.getString(R.string.hub_saved_offline)
                    SaveQuaraNexOptions.RETRY_SAVING -> {
                        appCompatTextView.context.getString(
                            R.string.hub_not_saved_offline,
                        )
                    }
                    is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING -> {
                        appCompatTextView.context.getString(
                            R.string.partial_assets_saved_offline,
                        )
                    }
                    else -> appCompatTextView.context.getString(com.caltavik.content.R.string.save_offline)
                }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisibleIfRetryOrPartialSaving")
    fun setVisibleIfSaveOfflineFailed(
        view: View,
        data: SaveQuaraNexOptions?,
    ) {
        view.isVisible = false
        data?.let {
            // Shown for full or partial failure. Hidden for SAVE_OFFLINE, SAVE_OFFLINE_SUCCESS and
            // null.
            if (it is SaveQuaraNexOptions.RETRY_SAVING || it is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING) {
                view.isVisible = true
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisibleIfNotSaveOffline")
    fun setVisibleIfNotSaveOffline(
        view: View,
        data: SaveQuaraNexOptions?,
    ) {
        view.isVisible = false
        data?.let {
            // A null state is also not SAVE_OFFLINE, but the check only runs inside let, so null
            // keeps the view hidden.
            if (it !is SaveQuaraNexOptions.SAVE_OFFLINE) {
                view.isVisible = true
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisibleIfSaveOffline")
    fun setVisibleIfSaveOffline(
        view: View,
        data: SaveQuaraNexOptions?,
    ) {
        view.isVisible = false
        data?.let {
            // For non-null states this is the exact opposite of setVisibleIfNotSaveOffline, so one
            // of the two views is shown. Null hides both.
            if (it is SaveQuaraNexOptions.SAVE_OFFLINE) {
                view.isVisible = true
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisibleIfRetrySaving")
    fun setVisibleIfRetrySaving(
        view: View,
        data: SaveQuaraNexOptions?,
    ) {
        view.isVisible = false
        data?.let {
            // Only the full failure state matches. RETRY_PARTIAL_SAVING stays hidden here, unlike
            // setVisibleIfRetryOrPartialSaving.
            if (it is SaveQuaraNexOptions.RETRY_SAVING) {
                view.isVisible = true
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisibleIfSavedOrPartialSaving")
    fun setVisibleIfSavedOrPartialSaving(
        view: View,
        data: SaveQuaraNexOptions?,
    ) {
        view.isVisible = false
        data?.let {
            // Success is compared by equality and partial failure by type, so a partial failure
            // counts as "saved" here.
            if (it == SaveQuaraNexOptions.SAVE_OFFLINE_SUCCESS ||
                it is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING
            ) {
                view.isVisible = true
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindSavedOfflineLabel")
    fun bindSavedOfflineLabel(
        textView: AppCompatTextView,
        data: SaveHubOfflinePopupData?,
    ) {
        // Text is written only for the two failure states. For any other state the view stays
        // hidden and keeps whatever text it last had.
        textView.isVisible = false
        data?.let {
            it.saveHubOption.let { saveHubOption ->
                if (saveHubOption is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING) {
                    // String.format uses the default locale and puts failedAssetCount into the
                    // resource's placeholder. For example, a count of 3 appears as 3 in the
                    // subtitle.
                    textView.text =
                        String.format(
                            textView.context.getString(R.string.partial_saving_offline_hub_subtitle),
                            data.failedAssetCount
                        )
                    textView.isVisible = true
                }
                if (saveHubOption is SaveQuaraNexOptions.RETRY_SAVING) {
                    textView.text =
                        String.format(
                            textView.context.getString(R.string.retry_saved_hub_offline_title),
                            data.failedAssetCount
                        )
                    textView.isVisible = true
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindSyncedTimeOfflineText")
    fun bindSyncTimeOfflineText(
        appCompatTextView: AppCompatTextView,
        data: SaveHubOfflinePopupData?,
    ) {
        appCompatTextView.isVisible = false
        data?.let {
            // Both branches need a non-empty syncedAt. A success or partial failure with an empty
            // syncedAt leaves the view hidden. Each branch uses its own format string with
            // syncedAt as the argument.
            data.saveHubOption.let { saveHubOption ->
                if (saveHubOption == SaveQuaraNexOptions.SAVE_OFFLINE_SUCCESS && data.syncedAt.isNotEmpty()) {
                    appCompatTextView.isVisible = true
                    appCompatTextView.text =
                        String.format(
                            appCompatTextView.context.getString(R.string.sync_time_offline_hub_title),
                            data.syncedAt,
                        )
                } else if (saveHubOption is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING && data.syncedAt.isNotEmpty()) {
                    appCompatTextView.isVisible = true
                    appCompatTextView.text =
                        String.format(
                            appCompatTextView.context.getString(R.string.sync_time_offline_hub_title_partial_failure),
                            data.syncedAt,
                        )
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindRetryStatusText")
    fun bindRetryStatusText(
        appCompatTextView: AppCompatTextView,
        data: SaveHubOfflinePopupData?,
    ) {
        appCompatTextView.isVisible = false
        data?.let {
            // Full failure shows fixed text with no count, while partial failure formats
            // failedAssetCount into its message. Any other state keeps the view hidden.
            data.saveHubOption.let { saveHubOption ->
                if (saveHubOption == SaveQuaraNexOptions.RETRY_SAVING) {
                    appCompatTextView.isVisible = true
                    appCompatTextView.text = appCompatTextView.context.getString(R.string.failed_saving_hub_try_again_title)
                } else if (saveHubOption is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING) {
                    appCompatTextView.isVisible = true
                    appCompatTextView.text =
                        String.format(
                            appCompatTextView.context.getString(R.string.failed_saving_hub_partial_try_again_title),
                            data.failedAssetCount,
                        )
                } else {
                    appCompatTextView.isVisible = false
                }
            }
        }
    }
}
