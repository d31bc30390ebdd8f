/*
 * Runs two separate Rx pipelines that turn pushed requests into calls on a SubmissionService. Ids
 * from startInsightGeneration flow through insightRequestSubject to getSubmissionTarget, and each
 * result lands in insightStatusSubject, which getInsightStatus exposes along with the reset and
 * the values from publishInsightStatus. Drafts from submitAldeVan flow to
 * generateAIInsightsWithDefaults. Both input subjects are PublishSubjects, so
 * registerInsightStatus or generateRoleplayInsight must be called before anything is pushed, or
 * the push is dropped. The subscriptions live in the caller's CompositeDisposable.
 */
package mission.insight

import app.error.state.GenerateInsightInput
import app.error.state.ListenDraftInsight
import app.mission.notification.DraftTarget
import app.mission.notification.SubmissionService
import app.mission.notification.generateAIInsightsWithDefaults
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveIo
import app.util.handleThrowable
import app.util.logDebug
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.mission.submission.AldeVanVo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo

class InsightGenerator {

    /**
     * Drafts pushed by submitAldeVan reach the insight service only through the chain built
     * in generateRoleplayInsight.
     */
    private val aldeVanSubject = PublishSubject.create<GenerateInsightInput>()
    /**
     * Carries entity and draft ids from startInsightGeneration to the chain built in
     * registerInsightStatus.
     */
    private val insightRequestSubject = PublishSubject.create<ListenDraftInsight>()
    /**
     * A BehaviorSubject, so a late subscriber to getInsightStatus still gets the latest status at
     * once.
     */
    private val insightStatusSubject = BehaviorSubject.create<DraftTarget>()

    fun getInsightStatus(): Observable<DraftTarget> = insightStatusSubject

    fun startInsightGeneration(entityId: String, draftId: String) {
        // The reset to EmptyDraftTarget is emitted before the request goes out, so observers see
        // it before any target from the service.
        insightStatusSubject.onNext(DraftTarget.EmptyDraftTarget)
        insightRequestSubject.onNext(ListenDraftInsight(entityId = entityId, draftId = draftId))
    }

    fun registerInsightStatus(
        missionSubmitter: SubmissionService,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        
            // switchMap drops a pending lookup when a newer request arrives, so only the latest
            // draft's target is published; an error ends this chain for good.
            insightRequestSubject.observeOnIo().switchMap {
                missionSubmitter.getSubmissionTarget(it.entityId, it.draftId)
            }.subscribe({
                insightStatusSubject.onNext(it)
            }, ::handleThrowable).addTo(
            compositeDisposable
        )
    }

    fun generateRoleplayInsight(
        missionSubmitter: SubmissionService,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable,
        entityType: EntityType,
        pageName: String
    ) {
        
            // switchMap drops an in-flight generation when a new draft arrives; the destructured
            // GenerateInsightInput fields fill the service call, with pageName sent as
            // sourceScreen.
            aldeVanSubject.subscribeIoObserveIo()
                .switchMap { (draftVo, queryData, attachmentsList, seriesID) ->
                    generateAIInsightsWithDefaults(
                        missionSubmitter = missionSubmitter,
                        entityId = draftVo.missionId,
                        entityVersion = queryData.entityVersion,
                        entityTitle = draftVo.title,
                        userID = queryData.learnerId,
                        attachmentsList = attachmentsList,
                        entityType = entityType,
                        draftId = draftVo.id,
                        aldeVanId = seriesID,
                        sourceScreen = pageName
                    )
                }.subscribe({
                    logDebug("roleplay", "Role play insight generation started")
                }, ::handleThrowable).addTo(
            compositeDisposable
        )

    }

    fun publishInsightStatus(
        entityID: String,
        draftID: String,
        activityRecordId: String,
        pageStart: Int,
        pageEnd: Int
    ) {
        // Builds the target straight from the caller's ids and page range, without the service
        // lookup.
        insightStatusSubject.onNext(
            DraftTarget.ActivityRecordDraftTarget(entityID, draftID, activityRecordId, pageStart, pageEnd)
        )
    }

    fun submitAldeVan(
        draftVo: AldeVanVo,
        queryData: CoachingMissionLearnerQueryData,
        attachmentsList: List<AttachmentVo>,
        seriesID: String
    ) {
        aldeVanSubject.onNext(
            GenerateInsightInput(
                draftVo,
                queryData,
                attachmentsList,
                seriesID
            )
        )
    }
}
