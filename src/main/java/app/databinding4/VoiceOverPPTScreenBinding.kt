package app.databinding4

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.caltavik.android.modules.mission.base.InsightStatusView
import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel
import com.caltavik.android.vos.mission.entity.VoiceOverPPTMissionVo
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView
import com.caltavik.mission.learner.R

/**
 * The binding of layout/voice_over_ppt_fragment as the voice-over screen reads it: the slides and the draft's player,
 * the recording controls, the storage check, the slides' file picker, the recorded and saved drafts panel and the
 * permission panel, each found by its id. The mission set as its variable gives the title.
 */
class VoiceOverPPTScreenBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    class ControlsBar(view: View) {
        val container: View = view
        val timerText: TextView = view.findViewById(R.id.timerText)
        val playIcon: ImageView = view.findViewById(R.id.playIcon)
        val stopIcon: ImageView = view.findViewById(R.id.stopIcon)
        val viewDraftsTv: TextView = view.findViewById(R.id.viewDraftsTv)
    }

    class StorageCheck(view: View) {
        val container: View = view
        val messageTv: TextView = view.findViewById(R.id.messageTv)
        val actionTv: TextView = view.findViewById(R.id.actionTv)
        val viewDraftsTv: TextView = view.findViewById(R.id.viewDraftsTv)
    }

    class Browse(view: View) {
        val container: View = view
        val browseFileTv: TextView = view.findViewById(R.id.browseFileTv)
        val viewDraftsTv: TextView = view.findViewById(R.id.viewDraftsTv)
    }

    class RecordingCompleted(view: View) {
        val completedContainer: View = view
        val saveDraftContainer: View = view.findViewById(R.id.saveDraftContainer)
        val saveDraftTv: TextView = view.findViewById(R.id.saveDraftTv)
        val submitDraftTv: TextView = view.findViewById(R.id.submitDraftTv)
        val discardDraftTv: TextView = view.findViewById(R.id.discardDraftTv)
        val retakeTv: TextView = view.findViewById(R.id.retakeTv)
        val draftsContainer: View = view.findViewById(R.id.draftsContainer)
        val draftCountTv: TextView = view.findViewById(R.id.draftCountTv)
        val recyclerView: MTRecyclerView = view.findViewById(R.id.allDraftsRv)
        val submitDraftSecondTimeTv: TextView = view.findViewById(R.id.submitDraftSecondTimeTv)
    }

    class PermissionDenied(view: View) {
        val mainView: View = view
        val actionButton: TextView = view.findViewById(R.id.actionButton)
    }

    val closeScreenIv: ImageView = root.findViewById(R.id.closeScreenIv)
    val titleText: TextView = root.findViewById(R.id.missionTitle)
    val insightStatus: InsightStatusView? = root.findViewById(R.id.insightStatusView)
    val pdfContainer: FrameLayout = root.findViewById(R.id.pdfContainer)
    val docReadView: View = root.findViewById(R.id.docReadView)
    val pdfLoadingView: View = root.findViewById(R.id.progressBar)
    val pageNumberText: TextView = root.findViewById(R.id.pageNumberInfoTv)
    val retakeIcon: ImageView = root.findViewById(R.id.removePdfIv)
    val micIcon: ImageView = root.findViewById(R.id.fullScreenIv)
    val vopPreviousIv: ImageView = root.findViewById(R.id.vopPreviousIv)
    val scoreText: TextView = root.findViewById(R.id.recordingTimeTv)
    val vopNextIv: ImageView = root.findViewById(R.id.vopNextIv)
    val audioContainer: FrameLayout = root.findViewById(R.id.audioContainer)
    val controlsBar = ControlsBar(root.findViewById(R.id.recordingControlsView))
    val storageCheckView = StorageCheck(root.findViewById(R.id.outOfSpaceView))
    val browseView = Browse(root.findViewById(R.id.loadLocallyView))
    val recordingCompletedView = RecordingCompleted(root.findViewById(R.id.recordingCompletedView))
    val permissionDeniedView = PermissionDenied(root.findViewById(R.id.permissionDeniedView))

    var viewModel: VoiceOverPPTRecordingFragmentViewModel? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is VoiceOverPPTMissionVo -> titleText.text = value.title
            is VoiceOverPPTRecordingFragmentViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false
}
