/*
 * Builds a line of status text for a learning item and sets the matching end icon on a TextView as
 * a side effect. formatWelbeTraStatus first gets a description from WelbeTraDescriptions, then
 * hands it to formatSyncStatus, which appends a download-state label or shows the offline icon.
 */
package app.welbetra.di

import android.content.Context
import android.widget.TextView
import app.download.db.DownloadState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.core.ui.R

object SyncStatusFormatter {
    fun formatSyncStatus(
        status: DownloadState?,
        textView: TextView,
        modifiedText: String,
        context: Context,
        isAvailableOffline: Boolean
    ): String {
        // The parameter is read-only, so it is copied into a local var that each branch can
        // extend.
        var modifiedText = modifiedText

        // The offline icon appears only when the download succeeded and the item is marked
        // offline; SUCCESS without that flag falls to the final branch, with text unchanged and no
        // icon.
        if (status == DownloadState.SUCCESS && isAvailableOffline) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_offline,
                0
            )
        } else if (status == DownloadState.PROGRESS) {
            // Each in-flight state appends a space and its label, so a description "D" with
            // PROGRESS becomes "D " followed by the saving string. The drawables are cleared so an
            // icon set on an earlier call to the same view doesn't stay.
            modifiedText = modifiedText + " " + context.getString(R.string.saving)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (status == DownloadState.QUEUED) {
            modifiedText = modifiedText + " " + context.getString(R.string.queued)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (status == DownloadState.PAUSED) {
            modifiedText = modifiedText + " " + context.getString(R.string.paused)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (status == DownloadState.WAITING_FOR_WIFI) {
            modifiedText = modifiedText + " " + context.getString(R.string.waiting_for_wifi)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            // Null, or any state not tested above, leaves the text as given and removes every
            // compound drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        return modifiedText
    }

    fun formatWelbeTraStatus(
        context: Context, textView: TextView, type: WelbeTraType,
        mediaType: WelbeTraType?, loId: String, entityId: String, contentSize: Int,
        status: DownloadState?, isAvailableOffline: Boolean
    ): String {
        return formatSyncStatus(
            status,
            textView,
            WelbeTraDescriptions.getDescription(
                context,
                type,
                mediaType,
                loId,
                entityId,
                contentSize
            ),
            context,
            isAvailableOffline
        )
    }
}
