package app.error.state

import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.mission.submission.AldeVanVo

/**
 * One draft handed to the insight chain: the draft, whose mission it is, its media and its series.
 */
data class GenerateInsightInput(
    val draftVo: AldeVanVo,
    val queryData: CoachingMissionLearnerQueryData,
    val attachmentsList: List<AttachmentVo>,
    val seriesID: String,
)
