/*
 * Drives a bottom sheet that starts insight generation for one draft and turns the latest
 * generation status into a click action. On construction it registers the status stream with the
 * mission submitter, tied to this view model's disposables. It then starts generation with the
 * entity and draft ids from the saved state. Each status that reaches a subscriber of
 * getAiInsightStatus is stored as the current one. onActionClicked maps that stored status to an
 * action pushed to the actions subject, so a status is recorded only while something subscribes to
 * that stream.
 */
package com.caltavik.android.modules.mission.base

import androidx.lifecycle.SavedStateHandle
import viewmodel2.AssistedFactory
import com.caltavik.android.base.viewmodel.BaseViewModel
import mission.insight.InsightGenerationBottomSheetAction
import mission.insight.InsightGenerator
import mission.insight.InsightSheetClickAction
import app.mission.notification.DraftTarget
import app.mission.notification.WorkerMissionSubmitter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class InsightGenerationStatusBottomSheetViewModel(
    private val savedStateHandle: SavedStateHandle,
    missionSubmitter: WorkerMissionSubmitter,
) : BaseViewModel() {

    interface Factory : factory.BaseViewModelFactory<InsightGenerationStatusBottomSheetViewModel>

    /**
     * Stays null until the first status passes through getAiInsightStatus, and until then
     * onActionClicked emits nothing.
     */
    private var currentStatus: DraftTarget? = null

    private val aiInsightRepository = InsightGenerator()

    /**
     * A PublishSubject keeps no history, so an action emitted while nothing is subscribed is lost.
     */
    val actions: PublishSubject<InsightGenerationBottomSheetAction> =
        PublishSubject.create<InsightGenerationBottomSheetAction>()

    init {
        // Registration is done before initialize starts generation, and its subscriptions go into
        // the view model's disposables.
        aiInsightRepository.registerInsightStatus(missionSubmitter, compositeDisposable = disposables)

        // Missing saved-state keys give empty strings, which are passed on as they are.
        initialize(getEntityId(), getDraftId())
    }

    private fun initialize(entityId: String, draftId: String) {
        aiInsightRepository.startInsightGeneration(entityId, draftId)
    }

    /**
     * The side effect runs once per subscriber for each emission, so every subscriber overwrites
     * the same stored status.
     */
    fun getAiInsightStatus(): Observable<DraftTarget> = aiInsightRepository.getInsightStatus()
        .doOnNext {
            setCurrentStatus(it)
        }

    fun getDraftId(): String = savedStateHandle.get<String>("draftId") ?: ""

    fun getEntityId(): String = savedStateHandle.get<String>("entityId") ?: ""

    fun getActions(): Observable<InsightGenerationBottomSheetAction> = actions

    /**
     * NewDraftTarget becomes TRY_AGAIN, VersionedDraftTarget and ExistingDraftTarget become CLOSE,
     * ActivityRecordDraftTarget becomes VIEW_AI_INSIGHT, and EmptyDraftTarget emits nothing.
     */
    fun onActionClicked() {
        val status = currentStatus ?: return
        when (status) {
            is DraftTarget.NewDraftTarget -> {
                actions.onNext(
                    InsightGenerationBottomSheetAction(
                        status,
                        InsightSheetClickAction.TRY_AGAIN
                    )
                )
            }

            is DraftTarget.VersionedDraftTarget -> {
                actions.onNext(
                    InsightGenerationBottomSheetAction(
                        status,
                        InsightSheetClickAction.CLOSE
                    )
                )
            }

            is DraftTarget.ExistingDraftTarget -> {
                actions.onNext(
                    InsightGenerationBottomSheetAction(
                        status,
                        InsightSheetClickAction.CLOSE
                    )
                )
            }

            is DraftTarget.ActivityRecordDraftTarget -> {
                actions.onNext(
                    InsightGenerationBottomSheetAction(
                        status,
                        InsightSheetClickAction.VIEW_AI_INSIGHT
                    )
                )
            }

            DraftTarget.EmptyDraftTarget -> {}
        }
    }

    fun setCurrentStatus(status: DraftTarget) {
        this.currentStatus = status
    }

    override fun getScreenName(): String {
        return savedStateHandle.get<String>("fromScreen") ?: ""
    }

    /**
     * Reports the screen the sheet was opened from, which falls back to an empty string when
     * "fromScreen" is absent.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getScreenName()
        )
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }
}
