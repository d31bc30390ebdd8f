package app.mission.notification

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.coaching.networkobjects.VoiceOverData
import com.caltavik.android.vos.content.media.AttachmentVo
import t60.o_2

interface SubmissionService {
  fun getSubmissionTarget(entityID: String, entityTitle: String): o_2<DraftTarget>
  /**
   * submissionDataList defaults to empty, so callers without voice-over data can leave it out.
   */
  fun generateAIInsights(
      draftID: String,
      pageGroupIndex: Int,
      startTime: String,
      endTime: String,
      attachments: List<AttachmentVo>,
      type: EntityType,
      submissionDataList: List<VoiceOverData> = arrayListOf(),
      userID: String,
      pageGroupName: String,
      entityId: String
  ): o_2<Boolean>
  /**
   * submit takes the same parameters as generateAIInsights but returns nothing.
   */
  fun submit(
      draftID: String,
      pageGroupIndex: Int,
      startTime: String,
      endTime: String,
      attachments: List<AttachmentVo>,
      type: EntityType,
      submissionDataList: List<VoiceOverData> = arrayListOf(),
      userID: String,
      pageGroupName: String,
      entityId: String
  )
}
