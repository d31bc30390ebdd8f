/*
 * Reports a click on a content file's star control. trackContentFileStarClicked reads the object's
 * state, type, ids, title and starred flag, builds file and module maps, merges them, adds
 * visit_type, action and page_location, and sends the result through dispatchEvent. Unlike the
 * other trackers, a null object still sends an event, filled with empty or default values.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo

object ContentFileStarTracker {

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

    /**
     * Null or any state other than these three gives an empty visit type.
     */
    private fun getVisitType(state: WelbeTraState?)=when (state) {
        WelbeTraState.NOT_STARTED -> "start"
        WelbeTraState.IN_PROGRESS -> "resume"
        WelbeTraState.COMPLETED -> "review"
        else -> ""
    }

    private fun dispatchEvent(event: AnalyticsEvent) = Analytics.track(event)

    fun trackContentFileStarClicked(vo: WelbeTraVo?, pageLocation: String) {

        val visitType = getVisitType(vo?.state)

        val fileType = vo?.contentSubtype?.name ?: ""
        val hashMap = buildModuleProperties(
            "",
            vo?.entityId ?: "",
            "",
            ""
        )

        // With a null object the type check passes and the null name falls back to NONE. A
        // learning-content object reports its subtype name, or "" when it has no subtype.
        val finalType =
            if (vo?.type != WelbeTraType.LO_LEARNING_CONTENT) vo?.type?.name ?: WelbeTraType.NONE.name else fileType

        val map = buildFileProperties(
            contentFileType = finalType,
            contentFileId = vo?.id ?: "",
            contentFileName = vo?.title ?: ""
        ).apply {
            putAll(hashMap)
        }
        map["visit_type"] = visitType

        // Only starred == true yields "unstar"; false, or a null object, yields "star".
        map["action"] = if (vo?.starred == true) "unstar" else "star"
        map["page_location"] = pageLocation

        dispatchEvent(AnalyticsEvent("module_content_file_star_clicked", map))
    }
}
