/*
 * Sends analytics events for the saved-files list: applied filters and removal of a saved file.
 * trackFiltersApplied turns the filter list into two strings with the joinFilterLabels and
 * joinAllFilterValues extensions and sends them under an event name the caller supplies.
 * trackSavedFileRemoved merges file and module maps for one object and sends them through
 * dispatchEvent.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.widgets.filter.Filter
import filter.joinAllFilterValues
import filter.joinFilterLabels

object SavedFileTracker {

    private fun buildFileProperties(
        contentFileType: String,
        contentFileId: String,
        contentFileName: String
    ) = hashMapOf(
        "content_file_type" to contentFileType,
        "content_file_id" to contentFileId,
        "content_file_name" to contentFileName,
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

    fun trackFiltersApplied(filters: List<Filter>, eventName: String) {
        val props = hashMapOf(
            "filter_type" to filters.joinFilterLabels(),
            "filter_values" to filters.joinAllFilterValues(),
        )
        dispatchEvent(AnalyticsEvent(eventName, props))
    }

    fun trackSavedFileRemoved(vo: WelbeTraVo?) {
        // A null object sends no event.
        vo ?: return

        // Learning content reports its subtype; every other object reports its own type.
        val fileType = if (vo.type != WelbeTraType.LO_LEARNING_CONTENT) {
            vo.type.name
        } else {
            vo.contentSubtype?.name
        }

        // Learning content with no subtype, and an object with no title, both fall back to empty
        // strings.
        val props = buildFileProperties(
            contentFileType = fileType ?: "",
            contentFileId = vo.id,
            contentFileName = vo.title ?: "",
        ).apply {
            // Only module_id comes from the object and the other module fields are sent empty.
            // None of these keys collide with the file fields.
            putAll(
                buildModuleProperties(
                    "",
                    vo.entityId,
                    "",
                    ""
                )
            )
        }
        dispatchEvent(AnalyticsEvent("mobileapp_saved_file_removed", props))
    }

}
