/*
 * Builds and logs events for content files inside a module: star clicks, views, completions,
 * skips, factopedia clicks and settings changes. Each track method joins two layers of string
 * parameters, module fields (type, id, name, series) and file fields (type, id, name), adds its
 * own keys and logs the result through track. buildWelbeTraParams builds the same kind of map from
 * a given entity but returns it without logging. Null inputs mostly turn into empty strings, so an
 * event is still logged.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import app.contentplayer.ContentPlayerState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.quiz.IContentVO
import com.caltavik.android.vos.entity.EntityVo

object ModuleContentEvents {

    fun trackFileStarClicked(moduleVo: WelbeTraVo?, pageLocation: String) {
        // Learning-content items report their content subtype as the file type, and other items
        // report their type's enum name. A null item falls back to WelbeTraType.NONE's name. For
        // example, a LO_LEARNING_CONTENT item with a null subtype gives an empty type.
        val type = when (moduleVo?.type) {
            WelbeTraType.LO_LEARNING_CONTENT -> moduleVo?.contentSubtype?.name ?: ""
            else -> (moduleVo?.type ?: WelbeTraType.NONE).name
        }
        // Only module_id is known here, taken from the item's entityId. Module type, name and
        // series id go out as empty strings.
        val params = buildModuleParams("", moduleVo?.entityId ?: "", "", "")
            .also {
                it.putAll(buildFileParams(type, moduleVo?.id ?: "", moduleVo?.title ?: ""))
            }

        params["visit_type"] = visitTypeOf(moduleVo?.state)
        // The action is the opposite of the current starred flag: true gives "unstar", and false
        // or null gives "star".
        params["action"] =
            if (moduleVo?.starred == true) "unstar" else "star"
        params["page_location"] = pageLocation

        track(
            AnalyticsEvent(
                "module_content_file_star_clicked",
                params
            )
        )
    }

    fun trackFileViewed(playerData: ContentPlayerState?, contentVO: IContentVO?, title: String, mediaType: String) {
        // A null content item counts as WelbeTraState.NONE, which visitTypeOf turns into an empty
        // visit_type.
        val state = contentVO?.state ?: WelbeTraState.NONE

        track(
            AnalyticsEvent(
                "module_content_file_viewed",
                buildFileEventParams(playerData, contentVO?.id ?: "", title, mediaType).apply {
                    put("visit_type", visitTypeOf(state))
                }
            )
        )
    }

    fun trackFileCompleted(playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?) {
        val state = loDetailVo?.state
        val visitType = visitTypeOf(state)
        val fileType = when (loDetailVo?.type) {
            WelbeTraType.LO_LEARNING_CONTENT -> loDetailVo?.contentSubtype?.name ?: ""
            else -> (loDetailVo?.type ?: WelbeTraType.NONE).name
        }

        val params = buildFileEventParams(playerData, loDetailVo?.contentId ?: "", loDetailVo?.title ?: "", fileType)
            .apply {
                put("visit_type", visitType)
            }
        track(AnalyticsEvent("module_content_file_completed", params))
    }

    fun trackFileSkipped(playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?) {
        // Here the file id is the detail's id rather than its contentId. The file type is always
        // the content subtype name, or empty when there is none.
        val params = buildFileEventParams(playerData, loDetailVo?.id ?: "", loDetailVo?.title ?: "", loDetailVo?.contentSubtype?.name ?: "")
        track(AnalyticsEvent("module_content_file_skipped", params))
    }

    fun trackFactopediaClicked(playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?) {
        val fileType = when (loDetailVo?.type) {
            WelbeTraType.LO_LEARNING_CONTENT -> loDetailVo?.contentSubtype?.name ?: ""
            else -> (loDetailVo?.type ?: WelbeTraType.NONE).name
        }
        val params = buildFileEventParams(playerData, loDetailVo?.contentId ?: "", loDetailVo?.title ?: "", fileType)
        track(AnalyticsEvent("module_content_factopedia_clicked", params))
    }

    fun trackFileSettingsClicked(
        contentDataProvider: ContentPlayerState, icontentVo: IContentVO, title: String, mediaType: String,
        settingType: String, settingValue: String
    ) {
        val params = buildFileEventParams(contentDataProvider, icontentVo.id ?: "", title, mediaType).apply {
            put("setting_type", settingType)
            put("setting_value", settingValue)
        }
        track(AnalyticsEvent("module_content_file_settings_clicked", params))
    }

    /**
     * Module fields come from the given entity. A null entity leaves them, and module_status,
     * empty. module_status here is the status enum name, not the locked/unlocked text used by the
     * click and view events.
     */
    fun buildWelbeTraParams(
        loPresenter: EntityVo?, id: String, title: String, mediaType: String, loState: WelbeTraState
    ): HashMap<String, String> {
        return buildModuleParams(
            loPresenter?.entityType?.name ?: "", loPresenter?.id ?: "", loPresenter?.title ?: "",
            loPresenter?.seriesId ?: ""
        ).apply {
            put("visit_type", visitTypeOf(loState))
            put("module_status", loPresenter?.status?.name ?: "")
            putAll(buildFileParams(mediaType, id, title))
        }
    }

    private fun buildFileEventParams(
        playerData: ContentPlayerState?, fileId: String, fileName: String, fileType: String
    ): HashMap<String, String> {
        // Each module field reads the entity of getCurrentPlayerData() separately, and any null
        // step gives an empty string.
        return buildModuleParams(
            playerData?.getCurrentPlayerData()?.entityVo?.entityType?.name ?: "",
            playerData?.getCurrentPlayerData()?.entityVo?.id ?: "",
            playerData?.getCurrentPlayerData()?.entityVo?.title ?: "",
            playerData?.getCurrentPlayerData()?.entityVo?.seriesId ?: ""
        ).apply {
            putAll(buildFileParams(fileType, fileId, fileName))
        }
    }

    private fun buildModuleParams(moduleType: String, moduleId: String, moduleName: String, seriesId: String): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("module_type", moduleType)
            put("module_id", moduleId)
            put("module_name", moduleName)
            put("series_id", seriesId)
        }
    }

    private fun buildFileParams(fileType: String, fileId: String, fileName: String) = HashMap<String, String>().apply {
        put("content_file_type", fileType)
        put("content_file_id", fileId)
        put("content_file_name", fileName)
    }

    /**
     * NOT_STARTED gives "start", IN_PROGRESS gives "resume" and COMPLETED gives "review". Null or
     * any other state gives an empty string.
     */
    private fun visitTypeOf(state: WelbeTraState?): String {
        return when (state) {
            WelbeTraState.NOT_STARTED -> "start"
            WelbeTraState.IN_PROGRESS -> "resume"
            WelbeTraState.COMPLETED -> "review"
            else -> ""
        }
    }

    private fun track(event: AnalyticsEvent) {
        Analytics.logEvent(event)
    }
}
