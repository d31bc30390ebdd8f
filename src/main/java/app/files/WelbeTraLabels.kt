/*
 * Builds a file row's subtitle from its type, child type and ids. It then lets the sync status
 * formatter combine that subtitle with the download state, the text view and the encryption flag,
 * and returns the result.
 */
package app.files

import android.content.Context
import android.widget.TextView
import app.download.db.DownloadState
import app.welbetra.di.SyncStatusFormatter
import com.caltavik.android.database.enums.WelbeTraType
import learning.WelbeTraSubtitles

object WelbeTraLabels {

    fun format(
        context: Context,
        textView: TextView,
        type: WelbeTraType,
        childWelbeTraType: WelbeTraType?,
        loId: String,
        entityId: String,
        oid: Int,
        downloadState: DownloadState?,
        isFileEncrypted: Boolean = false,
    ): String {
        // The subtitle depends only on type and identifiers. Download state is applied afterwards
        // by the formatter.
        val smallDes = WelbeTraSubtitles.getSubtitle(
            context, type, childWelbeTraType, loId, entityId, oid
        )
        return SyncStatusFormatter.formatSyncStatus(downloadState, textView, smallDes, context, isFileEncrypted)
    }
}
