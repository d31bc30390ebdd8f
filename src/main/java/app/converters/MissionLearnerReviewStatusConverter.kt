/*
 * Room converter that reads a stored SessionState name and maps it to a
 * MissionLearnerReviewStatusVo through fromSessionState, defaulting to PENDING for a null column.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo

class MissionLearnerReviewStatusConverter {
    @TypeConverter
    fun parseReviewStatus(string: String?): MissionLearnerReviewStatusVo {
        var reviewStatus = MissionLearnerReviewStatusVo.PENDING
        ReviewStatusHelper()
        string?.let {
            reviewStatus =
                MissionLearnerReviewStatusVo.fromSessionState(SessionState.valueOf(it))
        }
        return reviewStatus
    }
}
