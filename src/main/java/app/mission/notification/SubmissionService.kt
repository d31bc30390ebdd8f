/*
 * Declares the operations on an entity's draft submissions: clearing them, cancelling insights,
 * deferred deletion, and observing upload state and the draft target. It also starts insight
 * generation or a submit, both with the same page-group, time, attachment, user and entity inputs.
 */
package app.mission.notification

import app.submission2.SubmissionUploadState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.coaching.networkobjects.VoiceOverData
import com.caltavik.android.vos.content.media.AttachmentVo
import io.reactivex.Completable
import io.reactivex.Observable

interface SubmissionService {
  fun clearSubmissionIfAllowed(entityId: String): Completable
  fun cancelInsights(entityId: String): Completable
  fun deleteEntityLater(entityId: String)
  fun getSubmissionStatus(entityId: String): Observable<SubmissionUploadState>
  fun getSubmissionTarget(entityID: String, entityTitle: String): Observable<DraftTarget>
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
  ): Observable<Boolean>
  /**
   * Takes the same arguments as generateAIInsights but returns nothing to observe.
   * submissionDataList defaults to an empty list in both.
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
