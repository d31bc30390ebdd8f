/*
 * Holds the display data for one mission entity's details and decides whether its passing cutoff
 * and target length are shown. The secondary constructor builds it from stored values, turning the
 * stored target length into display text and leaving the expansion, media, reattempt and item
 * fields at their defaults. The two show methods each combine a flag from the caller with the
 * entity's own data.
 */
package com.caltavik.android.vos.mission.entity

import app.util.DateTimeUtils
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.module.base.LearnerSettings
import com.caltavik.android.parser.dwo.module.base.PassingCutoff
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.content.media.MediaVo

/**
 * As a data class, equality and copy cover every primary-constructor parameter, including the UI
 * fields, while id, secondSectionTitle and pdfUrl can still be reassigned afterwards.
 */
data class MissionEntityDetailsVo(var id: String,
                                  val title: String,
                                  val type: EntityType,
                                  val scenarioDescription: String,
                                  val passingCutoffScenario: PassingCutoff?,
                                  val targetLengthDB: Long,
                                  val targetRangeLow: TargetRangeValue?=null,
                                  val targetRangeHigh: TargetRangeValue?=null,
                                  val targetLength: String,
                                  val isAdminAddedPDF: Boolean,
                                  val learnerSettings: LearnerSettings?,
                                  val topSubmissionsEnabled: Boolean?,
                                  val topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?,
                                  val documentList: List<String>? = null,
                                  val isScenarioDetailsExpanded: Boolean = true,
                                  var secondSectionTitle: String = "",
                                  val secondSectionIsExpanded: Boolean = true,
                                  val medias: List<MediaVo> = emptyList(),
                                  var pdfUrl: String = "",
                                  val reAttemptEnabled: Boolean = false,
                                  val canReAttempt: Boolean = false,
                                  val items: List<Expandable<String>> = mutableListOf(),
                                  val passingCutOff: Int = 0
                                  ) {

    // Derives targetLength from targetLengthDB through DateTimeUtils.formatHoursMinutesSeconds, so
    // the two stay consistent, and turns a null pdfUrl into an empty string.
    constructor(id: String, title: String, type: EntityType, scenarioDescription: String, passingCutoffScenario: PassingCutoff?, targetLengthDB: Long, targetRangeLow: TargetRangeValue?, targetRangeHigh: TargetRangeValue?, isAdminAddedPDF: Boolean, learnerSettings: LearnerSettings?, pdfUrl: String?, topSubmissionsEnabled: Boolean?, topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?, documentList: List<String>?) : this(id, title, type, scenarioDescription, passingCutoffScenario, targetLengthDB, targetRangeLow, targetRangeHigh, DateTimeUtils.formatHoursMinutesSeconds(targetLengthDB), isAdminAddedPDF, learnerSettings, topSubmissionsEnabled, topSubmissionDisplayCriteria, documentList, pdfUrl = pdfUrl ?: "")

    fun showPassingCutOff(enablePassingCutoff:Boolean?):Boolean{
        // Elvis binds tighter than &&, so this reads as (flag or true) and (enabled or false): a
        // null flag counts as on, and a null cutoff hides it.
        return enablePassingCutoff ?: true && passingCutoffScenario?.enabled ?: false
    }

    fun showTargetLength(enableTargetLength:Boolean?):Boolean{
        // A null flag counts as on, yet TASK_EVALUATION_COACHING entities never show a target
        // length.
        return if (enableTargetLength ?: true){
            type != EntityType.TASK_EVALUATION_COACHING
        }else false
    }

}
