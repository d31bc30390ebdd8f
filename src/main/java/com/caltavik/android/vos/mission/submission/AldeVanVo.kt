/*
 * Holds one mission submission row for a recycler list: its media paths, rich text, submission
 * state and a recorded duration kept as separate hour, minute and second fields.
 */
package com.caltavik.android.vos.mission.submission

import app.util.DateTimeUtils
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.media.AttachmentVo
import java.util.Date

data class AldeVanVo(
    val id: String = "",
    val missionId: String = "",
    val title: String = "",
    val order: Int,
    var hh: Long = -1L,
    var mm: Long = -1L,
    var ss: Long = -1L,
    var date: Date = Date(),
    val pptPath: String = "",
    val updatedPptPath: String? = "",
    val audioUrl: String = "",
    val videoPath: String = "",
    val isVideoBrowsed: Boolean = false,
    var recordedPPTTimeMap: MutableMap<Long, Int> = mutableMapOf(),
    var isSelected: Boolean = false,
    val missionType: MissionType,
    var position: Int = 0,
    val pptUploadedByAdmin: Boolean,
    val pptMediaId: String = "",
    val attachmentMedias: ArrayList<AttachmentVo>? = null,
    val htmlText: String? = "",
    val isSubmitted: Boolean = false,
    val activityRecordId: String? = null,
    val remoteDraftOrder: Int? = null,
    val submittedSessionNo: Int? = null
) : RecyclerRowItem<String> {

    /**
     * Recomputed from hh, mm and ss through DateTimeUtils.hmsToMillis on every read, so it follows
     * later changes to those var fields.
     */
    val recordedLength: Long
        get() = DateTimeUtils.hmsToMillis(hh, mm, ss)
    /**
     * Uses id as the row identity, so rows left with the default empty id share one key.
     */
    override val itemId: String get() {
        return id
    }
}
