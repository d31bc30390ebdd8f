package app.reflect

import com.caltavik.android.vos.mission.submission.AldeVanVo
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The voice-over PPT drafts kept in mt_mission_draft until they are submitted.
 */
interface AldeVanDao {
    fun getDraftsForMedia(missionId: String, pptMediaId: String): List<AldeVanVo>

    /**
     * Counts the drafts already sent under activityRecordId.
     */
    fun getSubmissionStatus(activityRecordId: String): Int

    /**
     * Keeps currentDraftId and deletes the mission's other drafts.
     */
    fun updateCurrentDraftId(missionId: String, currentDraftId: String): Completable

    fun observeAll(): Observable<List<AldeVanVo>>

    fun deleteDraft(id: String): Int

    fun updateProgress(
        draftId: String,
        activityRecordId: String,
        remoteDraftOrder: Int,
        submittedSessionNo: Int,
        isSubmitted: Boolean
    ): Int

    fun getDraft(id: String): List<AldeVanVo>

    fun insertDrafts(vararg drafts: AldeVanVo): List<Long>

    /**
     * Counts every draft still kept.
     */
    fun getMissionDrafts(): Int

    /**
     * The activity record the draft was sent under, or null.
     */
    fun getMissionName(draftId: String): String?
}
