package app.mission.data

import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo

/** Copies the passing score and the reattempt flags from the entity's settings onto the entity. */
internal object EntitySettingsMapper : (MissionEntityDetailsVo) -> MissionEntityDetailsVo {

    override fun invoke(missionEntityDetailsVo: MissionEntityDetailsVo): MissionEntityDetailsVo {
        // A missing passing cutoff scenario gives a passing score of 0.
        val score = missionEntityDetailsVo.passingCutoffScenario?.score ?: 0
        val canReattemptIfFailed = missionEntityDetailsVo.learnerSettings?.canReattemptIfFailed ?: false
        // Builds a new instance via copy; missing learner settings make both reattempt flags
        // false.
        return missionEntityDetailsVo.copy(
            reAttemptEnabled = canReattemptIfFailed,
            canReAttempt = missionEntityDetailsVo.learnerSettings?.canSelfReattempt ?: false,
            passingCutOff = score
        )
    }
}
