/*
 * Owns one SyncModel, created lazily, and asks it to sync lists of module types. Every start
 * method first recreates the model if cancelSync has cleared it. Data the model receives goes to
 * the asset handler or the readiness handler according to its module type. Completion is published
 * on two BehaviorSubjects, and reviewer-mission completion also stores a timestamp and a completed
 * flag in preferences.
 */
package app.sync

import app.session.AppSessionStore
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.sync.SyncModel
import io.reactivex.subjects.BehaviorSubject
import java.io.Closeable

class SyncManager(
    private var prefs: RxSharedPreferences,
    private var assetSyncHandler: AssetSyncHandler,
    private var readinessSyncHandler: ReadinessSyncHandler,
    private val userContext: AppSessionStore
) {

    /**
     * Only ever emits true here, once per completion callback; a BehaviorSubject also replays its
     * latest value to new subscribers.
     */
    var fullSyncSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
        private set
    var coachingSyncSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
        private set

    /**
     * Handles from syncCompletionByModuleType, kept so each re-watch can close the previous
     * watcher first.
     */
    private var fullSyncSubscription: Closeable? = null
    private var coachingSubscription: Closeable? = null
    /**
     * Null after cancelSync until the next start call rebuilds it through initSyncModel.
     */
    private var syncModel: SyncModel? = null

    companion object {}

    init {
        initSyncModel()
    }

    private fun initSyncModel() {
        // The guard reuses a live model, so every start method can call this freely; the data
        // callback drops null data, so handlers only get non-null values.
        if (syncModel == null) {
            syncModel = SyncModel(
                onCompletion = {},
                onDataReceived = { module, data -> if (data != null) onDataReceived(module, data) }
            ).apply {
                initiate()
            }
        }
    }

    private fun watchReviewerMissionCompletion() {
        // Unsubscribe from existing subscription before subscribing again.
        fullSyncSubscription?.close()

        // Watches only REVIEWER_MISSION, whatever module list syncWithFullWatch started.
        fullSyncSubscription = syncModel?.syncCompletionByModuleType(listOf(SyncModuleType.REVIEWER_MISSION)) {
            fullSyncSubject.onNext(true)

            // The default matters only when reading an unset key; set always overwrites it with
            // the current time.
            prefs.getLong(
                "Pref:com.caltavik.PREF_KEY_LAST_REVIEWER_FULLSYNC_TIMESTAMP",
                System.currentTimeMillis()
            ).set(System.currentTimeMillis())
            prefs.getBoolean(
                "Pref:com.caltavik.PREF_KEY_LAST_REVIEWER_FULLSYNC_COMPLETED",
                false
            ).set(true)
        }
    }

    /**
     * After this, isSyncActive returns null, and the next start call builds and initiates a fresh
     * model.
     */
    fun cancelSync() {
        syncModel?.cancel()
        syncModel = null
    }

    /**
     * Returns a nullable Boolean: null when no model exists, not false.
     */
    fun isSyncActive() = syncModel?.isActive()

    fun startCoachingSync() {
        initSyncModel()
        val syncModules = mutableListOf(
            SyncModuleType.COACHING_LEARNER,
            SyncModuleType.SELF_REVIEW_SESSIONS
        )
        val isTimelyPendingFeedbackEnabled = userContext.companySettings.enablePendingCS
        val isTimelyCompletedFeedbackEnabled = userContext.companySettings.enableCompletedCS

        // REVIEWER_COACHING is left out only when both settings are explicitly false; for example,
        // pending false with completed null still adds it.
        if (isTimelyPendingFeedbackEnabled == null) {
            syncModules.add(SyncModuleType.REVIEWER_COACHING)
        } else {
            if (isTimelyPendingFeedbackEnabled == true) {
                syncModules.add(SyncModuleType.REVIEWER_COACHING)
            } else {
                if (isTimelyCompletedFeedbackEnabled == null) {
                    syncModules.add(SyncModuleType.REVIEWER_COACHING)
                } else {
                    if (isTimelyCompletedFeedbackEnabled == true) {
                        syncModules.add(SyncModuleType.REVIEWER_COACHING)
                    }
                }
            }
        }

        // Sync is started before the watcher is replaced, and the watcher covers the same module
        // list that was started.
        syncModel?.startSync(syncModules)
        // Unsubscribe from existing subscription before subscribing again.
        coachingSubscription?.close()

        coachingSubscription = syncModel?.syncCompletionByModuleType(syncModules) {
            coachingSyncSubject.onNext(true)
        }
    }

    fun syncWithFullWatch(syncModules: List<SyncModuleType>) {
        initSyncModel()
        syncModel?.startSync(syncModules)
        // The reviewer-mission watcher is attached after the sync request, replacing any earlier
        // one.
        watchReviewerMissionCompletion()
    }

    fun syncSupportedWidgetIds() {
        initSyncModel()
        syncModel?.startSync(listOf(SyncModuleType.SUPPORTED_WIDGET_IDS))
    }

    fun startSync(syncModules: List<SyncModuleType>) {
        initSyncModel()
        syncModel?.startSync(syncModules)
    }

    /**
     * Overload that passes one module paired with a SyncType to the model.
     */
    fun startSyncWithTypes(
        syncModuleTypes: Pair<SyncModuleType, SyncType>
    ) {
        initSyncModel()
        syncModel?.startSync(syncModuleTypes)
    }

    /**
     * Also reached from the model's data callback; types other than EQUIP and READINESS are
     * ignored.
     */
    fun onDataReceived(syncModule: SyncModuleType, data: Any) {
        when (syncModule) {
            SyncModuleType.EQUIP -> {
                assetSyncHandler.onDataReceived(data)
            }

            SyncModuleType.READINESS -> {
                readinessSyncHandler.deleteSeriesIds(data)
            }

            else -> {}
        }
    }
}
