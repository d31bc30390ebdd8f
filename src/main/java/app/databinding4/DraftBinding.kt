/*
 * A draft row built by hand on top of ViewDataBinding. The companion inflates the layout, the
 * constructor finds the three views by id, and setVariable writes a draft's name and description
 * at once through DraftListDelegate. Nothing is deferred, so there is never a pending binding to
 * execute.
 */
package app.databinding4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import aldevan.DraftListDelegate
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.mission.learner.R

/**
 * A draft's row in the drafts screen (layout/voice_over_ppt_mission_draft_item): its name and description, bound
 * from the draft set as the row's item, and its delete button.
 */
class DraftBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The result of findViewById is stored in a non-null property, so construction throws if the
     * layout lacks any of these ids.
     */
    val nameText: AppCompatTextView = root.findViewById(R.id.titleText)
    val descriptionText: AppCompatTextView = root.findViewById(R.id.subtitleText)
    val deleteButton: View = root.findViewById(R.id.deleteDraft)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any value that is not an AldeVanVo, null included, returns false and leaves the texts as
        // they were.
        val draft = value as? AldeVanVo ?: return false
        DraftListDelegate.bindName(nameText, draft)
        DraftListDelegate.bindDescription(descriptionText, draft)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DraftBinding =
            DraftBinding(inflater.inflate(R.layout.voice_over_ppt_mission_draft_item, parent, attach))
    }
}
