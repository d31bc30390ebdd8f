package com.caltavik.android.modules.mission.roleplay

import android.content.Intent
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import app.analytics.buffer.MissionAnalyticsBuffer
import app.analytics.mission.MissionEventTracker
import app.bottomsheet.ConfirmDialog.ConfirmAction
import com.caltavik.android.modules.mission.roleplay.RecordingEvent.Started
import com.caltavik.android.modules.mission.roleplay.RecordingEvent.Stopped
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.FilePathUtils
import app.util.PermissionChange
import app.di.providers.EntityRepository2
import app.di4.ProfileRepository
import app.mission.data.MissionRepository
import app.mission.notification.WorkerMissionSubmitter
import app.session.AppSessionStore
import app.util2.ResourceProvider as ResourceHelper
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import com.google.gson.Gson
import factory.BaseViewModelFactory
import io.reactivex.subjects.PublishSubject
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.submission.AldeVanVo
import java.io.File
import io.reactivex.ObservableSource

class RolePlayRecordingFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val resourceHelper: ResourceHelper,
    val coachingMissionDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    private val gson: Gson,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val missionSubmitter: WorkerMissionSubmitter,
    private val profileRepository: ProfileRepository,
    networkChangeReceiver: NetworkChangeReceiver,
    private val entityDataSource: EntityRepository2,
) : AbstractMissionViewModel(
    missionAnalyticsHelper,
    savedStateHandle,
    userContext,
    coachingMissionDataSource,
    networkChangeReceiver,
) {

    /** Emits true each time a recording is started. */
    val recordingStarted: PublishSubject<Boolean> = PublishSubject.create()

    /** Emits each time the user asks to reload after an error. */
    val reloadRequests: PublishSubject<Unit> = PublishSubject.create()

    override fun getTrackingPageName(): String = "learner_mission_attempt_roleplay_page"

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to savedStateHandle.get<String>("redirectedFrom").orEmpty())

    fun startRecording() {
        recordingStarted.onNext(true)
    }

    fun onReloadRetryClicked() {
        reloadRequests.onNext(Unit)
    }

    // The camera app's video capture, at the chosen quality (1: high, 0: low).
    fun createRecordingIntent(quality: Int): Intent =
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality)

    interface Factory : BaseViewModelFactory<RolePlayRecordingFragmentViewModel>

    /**
     * Ignores its Boolean argument, starts recording and always returns true, so any filter using
     * it always passes.
     */
    class StartRecordingHandler constructor(private val model: RolePlayRecordingFragmentViewModel) : (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            model.startRecording()
            return true
        }
    }

    object AlwaysTrueListMatcher : (List<PermissionChange>) -> Boolean {
        override fun invoke(it: List<PermissionChange>): Boolean {
            return true
        }
    }

    /**
     * Accepts only result code 304; every other code, including 301, is rejected.
     */
    object ResultCodeIs304 : (ActivityResult) -> Boolean {
        override fun invoke(it: ActivityResult): Boolean {
            return it.resultCode == 304
        }
    }

    object IsStartedEvent : (RecordingEvent) -> Boolean {
        override fun invoke(it: RecordingEvent): Boolean {
            return it is RecordingEvent.Started
        }
    }

    object IsStoppedEvent : (RecordingEvent) -> Boolean {
        override fun invoke(it: RecordingEvent): Boolean {
            return it is RecordingEvent.Stopped
        }
    }

    /**
     * Unchecked cast that throws ClassCastException on any other event, so it must only run after
     * IsStartedEvent has filtered the stream.
     */
    object AsStartedEvent : (RecordingEvent) -> Started {
        override fun invoke(it: RecordingEvent): Started {
            return it as Started
        }
    }

    /**
     * Unchecked cast that throws on anything but Stopped, so it must only run after
     * IsStoppedEvent.
     */
    object AsStoppedEvent : (RecordingEvent) -> Stopped {
        override fun invoke(it: RecordingEvent): Stopped {
            return it as Stopped
        }
    }

    /**
     * A Started event whose fragment is not attached has a null activity and is dropped here.
     */
    object HasActivityStarted : (Started) -> Boolean {
        override fun invoke(it: Started): Boolean {
            return it.fragment.activity != null
        }
    }

    class ForwardStartAnalytics constructor(private val tracker: MissionEventTracker) : (MissionAnalyticsData) -> Unit {
        fun forwardMissionStart(data: MissionAnalyticsData) {
            tracker.trackStartRecordingClicked(data)
        }

        override fun invoke(p1: MissionAnalyticsData) {
            forwardMissionStart(p1)
        }
    }

    object IsRightButtonEvent : (ConfirmAction) -> Boolean {
        override fun invoke(it: ConfirmAction): Boolean {
            return it == ConfirmAction.RIGHT_BUTTON
        }
    }

    object BooleanIdentity : (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            return it
        }
    }

    /**
     * The Boolean is ignored; every call triggers a reload.
     */
    class ReloadHandler constructor(private val model: RolePlayRecordingFragmentViewModel) : (Boolean) -> Unit {
        fun onReloadRequested(b: Boolean) {
            model.onReloadRetryClicked()
        }

        override fun invoke(p1: Boolean) {
            onReloadRequested(p1)
        }
    }

    /**
     * Drops Stopped events whose fragment has no activity.
     */
    object HasFragmentActivity : (Stopped) -> Boolean {
        override fun invoke(it: Stopped): Boolean {
            return it.fragment.activity != null
        }
    }

    object IsRightButtonClick : (ConfirmAction) -> Boolean {
        override fun invoke(it: ConfirmAction): Boolean {
            return it == ConfirmAction.RIGHT_BUTTON
        }
    }

    object BooleanPassthrough : (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            return it
        }
    }

    /**
     * Discards its Boolean and always returns the Stopped event captured at construction.
     */
    class ConstantStartedEvent constructor(private val stopped: Stopped) : (Boolean) -> Stopped {
        override fun invoke(it: Boolean): Stopped {
            return stopped
        }
    }

    // Launches the recording intent for the chosen quality with request code 301.
    class RequestWithQuality constructor(private val model: RolePlayRecordingFragmentViewModel, private val stopped: Stopped) : (Int) -> ObservableSource<out ActivityResult> {
        override fun invoke(it: Int): ObservableSource<out ActivityResult> {
            return ActivityResultRelay.launchForResult(
                model.createRecordingIntent(it),
                stopped.fragment, 301
            )
        }
    }

    /**
     * Matches the same number that RequestWithQuality passes as the request code.
     */
    object IsResultCode301 : (ActivityResult) -> Boolean {
        override fun invoke(it: ActivityResult): Boolean {
            return it.resultCode == 301
        }
    }

    /**
     * A result with no Intent or no Uri passes null as the first argument.
     */
    class ResultDataMapper constructor(private val model: RolePlayRecordingFragmentViewModel) : (ActivityResult) -> String {
        override fun invoke(it: ActivityResult): String {
            return FilePathUtils.fromUri(
                it.data?.data,
                model.resourceHelper.context
            )
        }
    }

    /**
     * Keeps only drafts whose video file still exists on disk.
     */
    object ExistingVideoDraftFilter : (AldeVanVo) -> Boolean {
        override fun invoke(it: AldeVanVo): Boolean {
            return File(it.videoPath).exists()
        }
    }

    /**
     * Keeps only the Boolean and discards the String.
     */
    object FirstOfPairValue : (Pair<Boolean, String>) -> Boolean {
        override fun invoke(pair: Pair<Boolean, String>): Boolean {
            return pair.first
        }
    }
}
