package app.mission.notification

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.content.media.AttachmentVo
import io.reactivex.Observable

/** Asks for a draft's insights with no voice-over data. */
fun generateAIInsightsWithDefaults(
    missionSubmitter: SubmissionService,
    entityId: String,
    entityVersion: Int,
    entityTitle: String,
    userID: String,
    attachmentsList: List<AttachmentVo>,
    entityType: EntityType,
    draftId: String,
    aldeVanId: String,
    sourceScreen: String,
): Observable<Boolean> = missionSubmitter.generateAIInsights(
    entityId, entityVersion, entityTitle, userID, attachmentsList, entityType, arrayListOf(), draftId, aldeVanId, sourceScreen
)
