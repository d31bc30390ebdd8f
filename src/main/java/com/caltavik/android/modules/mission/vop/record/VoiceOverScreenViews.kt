package com.caltavik.android.modules.mission.vop.record

import android.view.View
import android.widget.TextView
import app.databinding4.OutOfSpaceBinding
import app.databinding4.PermissionScreenLearnerBinding
import app.databinding4.VoiceOverPptLoadLocallyBinding
import app.databinding4.VoiceOverPptRecordingBinding
import app.databinding4.VoiceOverPptRecordingBinding3
import app.databinding4.VoiceOverRecordingBinding
import com.caltavik.mission.learner.R

// The voice-over screen's views under the names it reaches them by: the binding of layout/voice_over_ppt_fragment
// holds them under the names of the slots its layout's ids fill (vopNextIv fills playIcon, pdfContainer
// progressContainer, the recording-completed panel scoreView, ...).

internal val VoiceOverRecordingBinding.closeScreenIv get() = pauseIcon
internal val VoiceOverRecordingBinding.vopPreviousIv get() = stopIcon
internal val VoiceOverRecordingBinding.vopNextIv get() = playIcon
internal val VoiceOverRecordingBinding.pdfContainer get() = progressContainer
internal val VoiceOverRecordingBinding.audioContainer get() = recordingContainer
internal val VoiceOverRecordingBinding.pdfLoadingView get() = progressBar
internal val VoiceOverRecordingBinding.docReadView get() = divider
internal val VoiceOverRecordingBinding.pageNumberText get() = timerText
internal val VoiceOverRecordingBinding.browseView get() = playbackControls
internal val VoiceOverRecordingBinding.storageCheckView get() = timerView
internal val VoiceOverRecordingBinding.recordingCompletedView get() = scoreView
internal val VoiceOverRecordingBinding.permissionDeniedView get() = waveformView

/** The record bar: start, stop, the count down and the way back to the drafts. */
internal val VoiceOverPptRecordingBinding3.playIcon get() = startIv
internal val VoiceOverPptRecordingBinding3.stopIcon get() = stopIv
internal val VoiceOverPptRecordingBinding3.timerText get() = counterTv
internal val VoiceOverPptRecordingBinding3.viewDraftsTv get() = backToDraftsTv

/** The recorded draft's panel (save, submit, discard, record again) and the mission's drafts. */
internal val VoiceOverPptRecordingBinding.completedContainer get() = rootLayout
internal val VoiceOverPptRecordingBinding.saveDraftContainer get() = firstTimeRecordedLayout
internal val VoiceOverPptRecordingBinding.draftsContainer get() = allDraftsLayout
internal val VoiceOverPptRecordingBinding.saveDraftTv get() = saveDraftText
internal val VoiceOverPptRecordingBinding.submitDraftTv get() = submitDraftText
internal val VoiceOverPptRecordingBinding.submitDraftSecondTimeTv get() = submitDraftSecondTimeText
internal val VoiceOverPptRecordingBinding.discardDraftTv get() = discardAndRecordAgainText
internal val VoiceOverPptRecordingBinding.retakeTv get() = recordNewText
internal val VoiceOverPptRecordingBinding.draftCountTv get() = draftCountText
internal val VoiceOverPptRecordingBinding.recyclerView get() = previousRecordingsRecyclerView

/** The learner's own slides: pick a file, or go back to the drafts. */
internal val VoiceOverPptLoadLocallyBinding.container: View get() = root
internal val VoiceOverPptLoadLocallyBinding.browseFileTv: TextView get() = root.findViewById(R.id.browseFileTv)
internal val VoiceOverPptLoadLocallyBinding.viewDraftsTv: TextView get() = root.findViewById(R.id.viewDraftsTv)

internal val OutOfSpaceBinding.viewDraftsTv: TextView get() = root.findViewById(R.id.viewDraftsTv)

/** The microphone's permission panel and its button (allow, or the settings). */
internal val PermissionScreenLearnerBinding.mainView: View get() = root
internal val PermissionScreenLearnerBinding.actionButton: TextView get() = root.findViewById(R.id.actionButton)
