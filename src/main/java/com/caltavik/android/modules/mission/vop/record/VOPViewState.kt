package com.caltavik.android.modules.mission.vop.record

/**
 * What the voice-over recording screen shows: an unsaved recording, the admin's PDF, the PDF
 * upload, or the draft list.
 */
sealed class VOPViewState {
    class Recorded : VOPViewState()
    class AdminPdf : VOPViewState()
    class UploadPdf : VOPViewState()
    class Drafts(val isOnline: Boolean) : VOPViewState()
}
