/*
 * Finds each view of the role-play recording layout by id once, at construction, and groups the
 * included panels into holders so that both transcript panels share one Transcript type. Two
 * variables, rolePlayMission and transcriptionVo, mark the binding dirty and request a rebind when
 * set. Only rolePlayMission can also be set through setVariable. executeBindings writes the title,
 * then gives the no-draft and multi-draft transcript panels the same visibility, language name and
 * retry state.
 */
package app.databinding4

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.di.mission.RolePlayTranscriptionState
import app.di.mission.RolePlayTranscriptionVo
import bindings.BR
import com.caltavik.android.modules.mission.base.InsightStatusView
import com.caltavik.android.vos.mission.entity.RolePlayMissionVo
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView
import com.caltavik.mission.learner.R

/**
 * The binding of layout/role_play_recording_fragment as the role-play screen reads it: the player, the recording panel
 * with its storage check, the drafts panel, the save-draft panel, the permission panel and the transcript rows, each
 * found by its id. The mission's title shows in missionTitle; the transcript rows show the recording language.
 */
class RolePlayRecordingScreenBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    /** The language row and the retry of a transcript panel. */
    class Transcript(view: View) {
        val root: View = view
        val recordingLanguageTv: TextView = view.findViewById(R.id.recordingLanguageTv)
        val recordingLanguageValueTv: TextView = view.findViewById(R.id.recordingLanguageValueTv)
        val retryText: TextView = view.findViewById(R.id.retryText)
        val retryButton: View = view.findViewById(R.id.retryButton)
    }

    class MultipleDrafts(view: View) {
        val root: View = view
        val draftsRv: MTRecyclerView = view.findViewById(R.id.draftsRv)
        /**
         * The multi-draft panel carries its own Transcript holder, found under multipleDraftsView
         * rather than under the root.
         */
        val multiDraftTranscript = Transcript(view.findViewById(R.id.multiDraftTranscript))
        val draftCountTv: TextView = view.findViewById(R.id.draftCountTv)
        val manageDraftTv: TextView = view.findViewById(R.id.manageDraftTv)
        val draftActionsView: View = view.findViewById(R.id.draftActionsView)
        val recordNewDraftTv: TextView = view.findViewById(R.id.recordNewDraftTv)
        val submitDraftSecondTimeTv: TextView = view.findViewById(R.id.submitDraftSecondTimeTv)
    }

    class SaveDraft(view: View) {
        val saveDraftContainer: View = view
        val reRecordTv: TextView = view.findViewById(R.id.reRecordTv)
        val submitDraftTv: TextView = view.findViewById(R.id.submitDraftTv)
        val saveDraftTv: TextView = view.findViewById(R.id.saveDraftTv)
        val deleteDraftTv: TextView = view.findViewById(R.id.deleteDraftTv)
        val deleteDraftIv: ImageView = view.findViewById(R.id.deleteDraftIv)
    }

    class PermissionDenied(view: View) {
        val mainView: View = view
        val actionButton: TextView = view.findViewById(R.id.actionButton)
    }

    val missionTitle: TextView = root.findViewById(R.id.missionTitle)
    val closeScreenIv: ImageView = root.findViewById(R.id.closeScreenIv)
    val insightStatusView: InsightStatusView = root.findViewById(R.id.insightStatusView)
    val videoContainer: FrameLayout = root.findViewById(R.id.videoContainer)
    val recordingContainer: View = root.findViewById(R.id.recordingContainer)
    val storageCheckTv: TextView = root.findViewById(R.id.storageCheckTv)
    val storageCheckLoader: ProgressBar = root.findViewById(R.id.storageCheckLoader)
    val storageErrorTv: TextView = root.findViewById(R.id.storageErrorTv)
    val startRecordingTv: TextView = root.findViewById(R.id.startRecordingTv)
    val viewDraftsTv: TextView = root.findViewById(R.id.viewDraftsTv)
    val backToDraftsTv: TextView = root.findViewById(R.id.backToDraftsTv)
    val noDraftTranscript = Transcript(root.findViewById(R.id.noDraftTranscript))
    val multipleDraftsView = MultipleDrafts(root.findViewById(R.id.multipleDraftsView))
    val saveDraftView = SaveDraft(root.findViewById(R.id.saveDraftView))
    val permissionDeniedView = PermissionDenied(root.findViewById(R.id.permissionDeniedView))

    /**
     * One flag covers all variables: true means a bind is owed. It starts true, so the first
     * executePendingBindings binds even if no setter has been called.
     */
    private var dirty = true

    /**
     * Each setter stores the value, marks the binding dirty and asks the runtime for a rebind.
     */
    var rolePlayMission: RolePlayMissionVo? = null
        set(value) { field = value; dirty = true; requestRebind() }

    var transcriptionVo: RolePlayTranscriptionVo? = null
        set(value) { field = value; dirty = true; requestRebind() }

    /**
     * Only registers this binding on the root; no rebind is requested until a setter or
     * invalidateAll runs.
     */
    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        // A null value passes the nullable cast, and any other type throws ClassCastException.
        // transcriptionVo has no branch here and is set only through its property.
        BR.rolePlayMission -> { rolePlayMission = value as RolePlayMissionVo?; true }
        else -> false
    }

    override fun executeBindings() {
        // Cleared first, so a setter that runs during this pass marks the binding dirty again
        // instead of being overwritten.
        dirty = false
        // A null mission leaves the title empty.
        missionTitle.text = rolePlayMission?.title.orEmpty()
        // The transcript rows show once the mission transcribes: the chosen language, or the retry after a failure.
        val transcript = transcriptionVo
        // Both panels get identical values, so whichever one is on screen shows the same state.
        for (panel in listOf(noDraftTranscript, multipleDraftsView.multiDraftTranscript)) {
            // With no transcription both panels hide, and the language and retry views are still
            // written, as empty text and GONE.
            panel.root.visibility = if (transcript == null) View.GONE else View.VISIBLE
            panel.recordingLanguageValueTv.text = transcript?.transcriptionLanguage?.getName().orEmpty()
            // Only the RETRY state shows the retry text and button; any other state, or none,
            // hides both. Example: a transcription in state RETRY with a language shows the
            // language name and both retry views.
            val retry = if (transcript?.state == RolePlayTranscriptionState.RETRY) View.VISIBLE else View.GONE
            panel.retryText.visibility = retry
            panel.retryButton.visibility = retry
        }
    }

    /**
     * True after any setter or invalidateAll, until executeBindings runs.
     */
    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    /**
     * No observable fields are registered (the count passed up is 0), so this never schedules a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
