/*
 * Reacts to each emitted DraftTarget by updating the view model and then the fragment's UI, with
 * invoke only forwarding to onInsightStatus. A NewDraftTarget triggers the offline check, while an
 * ExistingDraftTarget passes the query data, attachments, active draft and series id to
 * handleInsightStatus. In every case the fragment then shows and selects the status.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import app.mission.notification.DraftTarget

internal class InsightStatusObserver(
    private val model: RolePlayRecordingFragmentViewModel,
    private val queryData: CoachingMissionLearnerQueryData,
    private val fragment: RolePlayRecordingFragment
) : Function1<DraftTarget, Unit> {

    override fun invoke(p1: DraftTarget) {
        onInsightStatus(
            p1
        )
    }


    fun onInsightStatus(insightStatusVo: DraftTarget) {
        if(insightStatusVo is DraftTarget.NewDraftTarget){
            model.notifyIfOffline()
        }
        if (insightStatusVo is DraftTarget.ExistingDraftTarget) {
            model.handleInsightStatus(
                queryData,
                model.getAttachments(),
                insightStatusVo,
                model.getActiveDraft(),
                model.getSeriesId()
            )

        }
        // Runs after the view model work for every target, including targets of neither checked
        // subtype.
        fragment.showInsightStatus(insightStatusVo)
        fragment.selectInsightFor(
            insightStatusVo
        )

    }


}
