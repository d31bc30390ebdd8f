package com.caltavik.android.modules.mission.vop.record

import androidx.fragment.app.Fragment

/**
 * The voice-over recording screen's view events, as the view model filters them from viewEvents.
 * Events that open a dialog, ask for permissions or start a recording carry the fragment.
 */
sealed class VOPViewComponents {
    class PreviousPage : VOPViewComponents()
    class NextPage : VOPViewComponents()
    class BackToDrafts : VOPViewComponents()
    class ManageDrafts : VOPViewComponents()
    class RecordNew : VOPViewComponents()
    class RemovePdf : VOPViewComponents()
    class ToggleOrientation : VOPViewComponents()
    class StopRecording : VOPViewComponents()
    class LowStorage : VOPViewComponents()
    class SaveDraft : VOPViewComponents()
    class ExitRecording : VOPViewComponents()
    class StartRecording(val fragment: Fragment) : VOPViewComponents()
    class StartCountDown(val fragment: Fragment) : VOPViewComponents()
    class TurnOnPermission(val fragment: Fragment) : VOPViewComponents()
    class BrowseFile(val fragment: Fragment) : VOPViewComponents()
    class DiscardAndRecordAgain(val fragment: Fragment) : VOPViewComponents()
    class CloseScreen(val fragment: Fragment, val closeType: Int) : VOPViewComponents()
}
