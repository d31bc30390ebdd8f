/*
 * Data class bundling a draft, query data, attachment list and series ID into one value.
 */
package app.error.state

import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.mission.submission.AldeVanVo

data class GenerateInsightVo(
    val draftVo: AldeVanVo,
    val queryData: CoachingMissionLearnerQueryData,
    val attachmentsList: List<AttachmentVo>,
    val seriesID: String,
)
