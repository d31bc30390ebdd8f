/*
 * Reports content-file download actions as analytics events built from two shared parameter
 * groups. The module_* group and the content_file_* group are separate HashMaps, and putAll merges
 * them when an event needs both. Null or unknown values become empty strings, so every key in a
 * group is always present. Each event goes through dispatch to Analytics.track.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo

object ContentFileEvents {

    /**
     * Only the ID is known here, so welbeTraId fills both module_id and content_file_id, and every
     * other module and file key is sent empty.
     */
    fun trackDownloadSuccess(welbeTraId: String) =
        dispatch(AnalyticsEvent("module_content_file_download_success", buildModuleParams("", welbeTraId, "", "").apply {
            putAll(buildFileParams("", welbeTraId, "", "", ""))
        }))

    /**
     * @param totalFiles -1 omits `total_content_files` from params.
     * @param isAllFiles true → event `module_content_all_files_download_clicked`
     *                   false → event `module_content_content_file_download_clicked`
     */
    fun trackFileDownloadClicked(
        downloadCount: Int,
        totalFiles: Int,
        isAllFiles: Boolean = false,
        moduleId: String? = null,
        moduleType: String? = null,
        moduleName: String? = null,
        seriesId: String? = null
    ) {
        // Null arguments become empty strings, so all four module keys are present even when
        // nothing about the module is known.
        val params = buildModuleParams(moduleType ?: "", moduleId ?: "", moduleName ?: "", seriesId ?: "")
        val eventName = if (isAllFiles) "module_content_all_files_download_clicked"
        else "module_content_content_file_download_clicked"
        val event = AnalyticsEvent(eventName, params)
        // -1 leaves total_content_files out; for example, totalFiles 5 adds
        // total_content_files="5".
        if (totalFiles != -1) {
            params["total_content_files"] = totalFiles.toString()
        }
        dispatch(event)
    }

    fun trackDownloadStopped(contentFileVo: WelbeTraVo?) {
        // A null value object returns early, and no event is sent.
        val vo = contentFileVo ?: return
        // Learning-content items report their contentSubtype name instead of the type, and a null
        // subtype gives an empty string.
        val typeName = (if (vo.type != WelbeTraType.LO_LEARNING_CONTENT) vo.type.name else vo.contentSubtype?.name) ?: ""
        val params = buildModuleParams("", vo.entityId, "", "").apply {
            // module_id comes from entityId and content_file_id from the item's own id,
            // content_file_size is left empty, and content_file_length holds contentParts as text.
            putAll(buildFileParams(typeName, vo.id, vo.getLoTitle(), "", vo.contentParts.toString()))
        }
        dispatch(AnalyticsEvent("module_content_file_download_stopped", params))
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /** Builds the base module_* params shared by most events. */
    private fun buildModuleParams(
        moduleType: String, moduleId: String, moduleName: String, seriesId: String
    ): HashMap<String, String> = hashMapOf(
        "module_type" to moduleType,
        "module_id" to moduleId,
        "module_name" to moduleName,
        "series_id" to seriesId
    )

    /** Builds the content_file_* params shared by content file events. */
    private fun buildFileParams(
        fileType: String, fileId: String, fileName: String, fileSize: String, fileLength: String
    ): HashMap<String, String> = hashMapOf(
        "content_file_type" to fileType,
        "content_file_id" to fileId,
        "content_file_name" to fileName,
        "content_file_size" to fileSize,
        "content_file_length" to fileLength
    )

    /**
     * Every event in this object is sent through this one call.
     */
    private fun dispatch(event: AnalyticsEvent) {
        Analytics.track(event)
    }
}
