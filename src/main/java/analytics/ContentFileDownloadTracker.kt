/*
 * Reports that a content file download was stopped, as one analytics event.
 * trackContentFileDownloadStopped merges a module map and a file map into a single property map
 * and sends it through dispatchEvent. A null object sends nothing.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo

object ContentFileDownloadTracker {

    private fun buildFileProperties(
        contentFileType: String,
        contentFileId: String,
        contentFileName: String,
        contentFileSize: String,
        contentFileLength: String
    ) = hashMapOf(
        "content_file_type" to contentFileType,
        "content_file_id" to contentFileId,
        "content_file_name" to contentFileName,
        "content_file_size" to contentFileSize,
        "content_file_length" to contentFileLength,
    )

    private fun buildModuleProperties(
        moduleType: String,
        moduleId: String,
        moduleName: String,
        seriesId: String
    ) = hashMapOf(
        "module_type" to moduleType,
        "module_id" to moduleId,
        "module_name" to moduleName,
        "series_id" to seriesId,
    )

    private fun dispatchEvent(event: AnalyticsEvent) = Analytics.track(event)

    fun trackContentFileDownloadStopped(vo: WelbeTraVo?) {
        vo ?: return

        // Only module_id is taken from the object; module_type, module_name and series_id are sent
        // as empty strings.
        val props = buildModuleProperties("", vo.entityId, "", "")

        // Learning content reports its subtype; every other object reports its own type.
        val fileType = if (vo.type != WelbeTraType.LO_LEARNING_CONTENT) {
            vo.type.name
        } else {
            vo.contentSubtype?.name
        }

        // A learning-content object with no subtype gives a null type, which orEmpty turns into
        // "". content_file_size is always empty, and content_file_length is the text form of
        // contentParts.
        val fileProps = buildFileProperties(
            contentFileType = fileType.orEmpty(),
            contentFileId = vo.id,
            contentFileName = vo.getLoTitle(),
            contentFileSize = "",
            contentFileLength = vo.contentParts.toString(),
        )
        // The two maps share no keys, so the merge adds the file fields without overwriting any
        // module field.
        props.putAll(fileProps)

        dispatchEvent(AnalyticsEvent("module_content_file_download_stopped", props))
    }
}
