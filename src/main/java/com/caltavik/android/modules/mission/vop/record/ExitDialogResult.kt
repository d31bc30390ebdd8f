package com.caltavik.android.modules.mission.vop.record

/**
 * How closing the voice-over recording screen ended: which confirmation was shown and whether
 * the user chose to exit, or an exit with no confirmation.
 */
sealed class ExitDialogResult {
    class UnsavedExit(val exit: Boolean) : ExitDialogResult()
    class CountDownExit(val exit: Boolean) : ExitDialogResult()
    class RecordingExit(val exit: Boolean) : ExitDialogResult()
    class Exited : ExitDialogResult()
}
