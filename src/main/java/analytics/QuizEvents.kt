/*
 * Logs quiz and question events from the content player. Every public method goes through
 * buildQuizEventParams. That function works out visit and quiz type from the item detail, takes
 * module fields from the player's contentPlayerData entity and adds quiz fields through
 * buildQuizParams. It then appends location, skip and hint keys before track logs the event. Only
 * the question-viewed event gets an attempt count and quiz name from its caller; the others send
 * "0" and the detail's title. Every value is a string, with booleans written as "true" or "false".
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import app.contentplayer.ContentPlayerState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

object QuizEvents {

    fun trackQuestionViewed(
        playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?, noOfAttempts: String,
        quizName: String, hintProvided: Boolean
    ) {
        val params = buildQuizEventParams(loDetailVo, noOfAttempts, quizName, playerData, hintProvided)
        track(AnalyticsEvent("module_question_viewed", params))
    }

    fun trackQuizCompleted(playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?, hintProvided: Boolean) {
        // Completion reports zero attempts and forwards the caller's hintProvided as the hint key.
        val params = buildQuizEventParams(loDetailVo, "0", loDetailVo?.title ?: "", playerData, hintProvided)
        track(AnalyticsEvent("module_content_quiz_completed", params))
    }

    fun trackQuizHintClicked(playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?) {
        // A hint click always reports hint as "true", while a skip click always reports "false".
        val params = buildQuizEventParams(loDetailVo, "0", loDetailVo?.title ?: "", playerData, true)
        track(AnalyticsEvent("module_content_quiz_hint_clicked", params))
    }

    fun trackQuizSkipClicked(playerData: ContentPlayerState?, loDetailVo: WelbeTraDetailVo?) {
        val params = buildQuizEventParams(loDetailVo, "0", loDetailVo?.title ?: "", playerData, false)
        track(AnalyticsEvent("module_content_quiz_skip_clicked", params))
    }

    private fun buildModuleParams(
        moduleType: String,
        moduleId: String,
        moduleName: String,
        seriesId: String
    ) = HashMap<String, String>().apply {
        put("module_type", moduleType)
        put("module_id", moduleId)
        put("module_name", moduleName)
        put("series_id", seriesId)
    }

    private fun buildQuizParams(
        quizType: String, visitType: String, referrer: String, hintProvide: String, no_of_attempts: String,
        quizId: String, quizName: String, moduleType: String, moduleId: String, moduleName: String, seriesId: String
    ) = buildModuleParams(moduleType, moduleId, moduleName, seriesId).apply {
        put("quiz_type", quizType)
        put("visit_type", visitType)
        put("referrer", referrer)
        put("hint_provide", hintProvide)
        put("no_of_attempts", no_of_attempts)
        put("quiz_id", quizId)
        put("quiz_name", quizName)
    }

    // Questions embedded in a video also report the file that contains them
    private fun addLocationParams(contentPlayerState: ContentPlayerState?, map: HashMap<String, String>) {
        // Without an embedded question the three content_file keys are left out of the map
        // entirely rather than sent empty.
        val embedQuestion = contentPlayerState?.embedQuestion
        if (embedQuestion == null) {
            map["location"] = "normal"
        } else {
            map["location"] = "in-video"
            map["content_file_id"] = embedQuestion.contentFileId
            map["content_file_name"] = embedQuestion.contentFileName
            map["content_file_type"] = embedQuestion.contentFileType
        }
    }

    private fun track(event: AnalyticsEvent) {
        Analytics.logEvent(event)
    }

    private fun buildQuizEventParams(
        loDetailVo: WelbeTraDetailVo?, no_of_attempts: String, quizName: String,
        playerData: ContentPlayerState?, hintShown: Boolean
    ): HashMap<String, String> {
        // A null detail, or any state other than these three, gives an empty visit_type.
        val visitType: String = when (loDetailVo?.state) {
            WelbeTraState.NOT_STARTED -> "start"
            WelbeTraState.IN_PROGRESS -> "resume"
            WelbeTraState.COMPLETED -> "review"
            else -> ""
        }
        // For example, a null detail falls back to WelbeTraType.NONE's name as quiz_type.
        val quizType = when (loDetailVo?.type) {
            WelbeTraType.LO_LEARNING_CONTENT -> loDetailVo?.contentSubtype?.name ?: ""
            else -> (loDetailVo?.type ?: WelbeTraType.NONE).name
        }
        // hint_provide is "true" only when the detail has non-blank hint text, and a null detail
        // gives "false". referrer is always sent empty.
        return buildQuizParams(
            quizType, visitType, "", ((!loDetailVo?.hintText.isNullOrBlank()).toBoolString()), no_of_attempts, loDetailVo?.id ?: "", quizName,
            playerData?.contentPlayerData?.entityVo?.entityType?.name ?: "", playerData?.contentPlayerData?.entityVo?.id ?: "",
            playerData?.contentPlayerData?.entityVo?.title ?: "", playerData?.contentPlayerData?.entityVo?.seriesId ?: ""
        ).apply {
            addLocationParams(playerData, this)
            // A null detail or a null allowSkip reports skip_allowed as "false".
            put("skip_allowed", (loDetailVo?.allowSkip ?: false).toBoolString())
            put("hint", hintShown.toBoolString())
        }
    }

    private fun Boolean.toBoolString(): String {
        return if (this) "true" else "false"
    }

}
