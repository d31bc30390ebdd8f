/*
 * Holds a mission's basic details and builds from them the view object for an email task, a
 * role-play or a voice-over PPT mission. The secondary constructor turns a null pdfUrl or
 * pptMediaId into an empty string and a null cut-off into a passingCutOff of 0, so the builders
 * never receive those values as null. Each builder only copies a subset of the fields. None of
 * them changes state, so they can be called in any order.
 */
package com.caltavik.android.vos.mission.review.vo

import app.util.DateTimeUtils
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteria
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteriaType
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import com.caltavik.android.parser.dwo.module.base.PassingCutoff
import com.caltavik.android.vos.mission.entity.EmailTaskMissionVo
import com.caltavik.android.vos.mission.entity.RolePlayMissionVo
import com.caltavik.android.vos.mission.entity.VoiceOverPPTMissionVo

/**
 * The primary constructor stores passingCutOff and targetLength exactly as given and does not
 * check them against passingCutoffScenario and targetLengthDB. Only the secondary constructor
 * derives them from those two values.
 */
data class MissionBasicDetailsVo(
    val id: String,
    val title: String,
    val  passingCutoffScenario:PassingCutoff?,
    val targetLengthDB: Long,
    val targetRangeLow: TargetRangeValue?,
    val targetRangeHigh: TargetRangeValue?,
    val isPPTUploadedByAdmin: Boolean,
    val pdfUrl: String,
    val passingCutOff: Int,
    val targetLength: String,
    val pptMediaId: String,
    val documentList: List<String>?,
    val documentUploadCriteriaType: DocumentUploadCriteriaType?,
    val documentUploadCriteriaRangeMin: Int?,
    val documentUploadCriteriaRangeMax: Int?
){
    // Derives the passing cut-off from the scenario and formats the target length.
    constructor(
        id: String,
        title: String,
        cutoff:PassingCutoff?,
        targetLengthDB: Long,
        targetRangeLow: TargetRangeValue?,
        targetRangeHigh: TargetRangeValue?,
        isPPTUploadedByAdmin: Boolean,
        pdfUrl: String?,
        pptMediaId: String?,
        documentList: List<String>?,
        documentUploadCriteriaType: DocumentUploadCriteriaType?,
        documentUploadCriteriaRangeMin: Int?,
        documentUploadCriteriaRangeMax: Int?,
    ) : this(id,title,cutoff,targetLengthDB,targetRangeLow,targetRangeHigh,isPPTUploadedByAdmin,
        pdfUrl ?: "",cutoff?.score ?: 0,
        DateTimeUtils.formatHoursMinutesSeconds(targetLengthDB),
        pptMediaId ?:"",documentList,documentUploadCriteriaType,documentUploadCriteriaRangeMin,documentUploadCriteriaRangeMax)

    fun getEmailTaskMissionVo(): EmailTaskMissionVo {
        // A missing criteria type becomes EXACT and a missing minimum becomes 0, while a null
        // maximum and a null documentList pass through unchanged.
        return EmailTaskMissionVo(
            id, title, documentList, DocumentUploadCriteria(
            documentUploadCriteriaType
                ?: DocumentUploadCriteriaType.EXACT,
                documentUploadCriteriaRangeMin ?: 0,
                documentUploadCriteriaRangeMax
            )
        )
    }

    /**
     * Passes the formatted targetLength rather than targetLengthDB.
     */
    fun getRolePlayVo(): RolePlayMissionVo {
        // Passes the integer passingCutOff, which is 0 when no cut-off was set, rather than the
        // scenario object.
        return  RolePlayMissionVo(
            id,
            title,
            passingCutOff,
            pptMediaId,
            targetLength,
            targetRangeLow,
            targetRangeHigh,
            isPPTUploadedByAdmin
        )
    }

    fun getVoiceOverPPTMissionVo(): VoiceOverPPTMissionVo {
        // Passes no cut-off at all; pdfUrl and pptMediaId arrive as empty strings when they were
        // null.
        return  VoiceOverPPTMissionVo(
            id,title, isPPTUploadedByAdmin,pdfUrl,pptMediaId,targetLength,
            targetRangeLow, targetRangeHigh
        )
    }
}
