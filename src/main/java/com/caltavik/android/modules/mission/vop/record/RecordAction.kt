/*
 * Sealed hierarchy of record-screen actions, so a `when` over RecordAction can cover every case.
 * Variants that need a host carry a Fragment or an Activity, and the rest carry no data.
 */
package com.caltavik.android.modules.mission.vop.record

import android.app.Activity
import androidx.fragment.app.Fragment

sealed class RecordAction {

    /**
     * None of these is a data class or object, so two instances are never equal; handlers must
     * match with `is` checks.
     */
    class StartAction : RecordAction()
    class PreviewAction(val fragment: Fragment) : RecordAction()
    /**
     * The request code travels with the fragment so whoever handles the capture can use it with
     * that fragment.
     */
    class CaptureAction(val fragment: Fragment, val requestCode: Int) : RecordAction()
    /**
     * The activity may be null, so handlers must cope with its absence.
     */
    class PermissionAction(val activity: Activity?) : RecordAction()

    class StopAction : RecordAction()
    class PauseAction : RecordAction()
    class ResumeAction : RecordAction()
    class SaveAction : RecordAction()
    class DiscardAction : RecordAction()

    class SubmitAction : RecordAction()
    class RetryAction(val fragment: Fragment) : RecordAction()
    /**
     * The fragment is private here, unlike RetryAction's, so code outside this class cannot read
     * it.
     */
    class UploadAction(private val fragment: Fragment) : RecordAction()
    class FinishAction : RecordAction()
    class CancelAction : RecordAction()
    class ResetAction : RecordAction()

    class PlaybackAction(val fragment: Fragment, val autoPlay: Boolean, val looping: Boolean) : RecordAction()

    /** The voice-over screen's buttons: the slides, the draft's save and discard, the recording's start and stop. */
    class PreviousPageAction : RecordAction()
    class NextPageAction : RecordAction()
    class SaveDraftAction : RecordAction()
    class DiscardDraftAction : RecordAction()
    class StartRecordingAction(val fragment: Fragment) : RecordAction()
    class StopRecordingAction : RecordAction()
    class BrowseFileAction(val fragment: Fragment) : RecordAction()
    class ViewDraftsAction : RecordAction()
    class StorageAction : RecordAction()
    class FullScreenAction : RecordAction()
}
