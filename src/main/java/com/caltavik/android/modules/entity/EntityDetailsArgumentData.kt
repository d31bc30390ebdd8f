/*
 * Carries the optional insight-draft fields from EntityDetailsFragmentArgs into a Parcelable that
 * can travel in a Bundle. Its getters hand the fields out with defaults, so readers never see
 * null: empty text for the two ids and 1 for the session number.
 */
package com.caltavik.android.modules.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.caltavik.android.modules.entity.details.EntityDetailsFragmentArgs

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class EntityDetailsArgumentData(
    private val insightDraftActivityRecordId: String? = null,
    private val insightDraftId: String? = null,
    private val insightDraftSessionNo: Int? = null,
) : Parcelable {

    fun getInsightDraftActivityRecordId(): String = insightDraftActivityRecordId ?: ""

    fun getInsightDraftId(): String = insightDraftId ?: ""

    // Sessions are numbered from 1 when no draft session is set
    fun getInsightDraftSessionNo(): Int = insightDraftSessionNo ?: 1

    companion object {
        /**
         * Copies the three draft fields as they are, so a null in the args stays null here and
         * only the getters apply the defaults.
         */
        fun fromFragmentArgs(entityDetailsFragmentArgs: EntityDetailsFragmentArgs): EntityDetailsArgumentData {
            return EntityDetailsArgumentData(
                insightDraftActivityRecordId = entityDetailsFragmentArgs.insightDraftActivityRecordId,
                insightDraftId = entityDetailsFragmentArgs.insightDraftId,
                insightDraftSessionNo = entityDetailsFragmentArgs.insightDraftSessionNo
            )
        }
    }

}
