package app.databinding4

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.modules.mission.vop.draft.VoiceOverPPTDraftFragmentViewModel
import com.caltavik.mission.learner.R

/**
 * The binding of layout/voice_over_ppt_draft_fragment as the drafts screen reads it: its close button, the drafts
 * list and the empty view, each found by its id; the screen's view model is its one variable.
 */
class VoiceOverPptDraftFragmentBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    val closeIv: View = root.findViewById(R.id.closeIv)
    val recyclerView: RecyclerView = root.findViewById(R.id.allDraftsRv)
    val emptyView: View = root.findViewById(R.id.draftEmptyView)
    val emptyText: TextView = root.findViewById(R.id.draftEmptyTv)

    var viewModel: VoiceOverPPTDraftFragmentViewModel? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? VoiceOverPPTDraftFragmentViewModel ?: return false
        viewModel = model
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false
}
