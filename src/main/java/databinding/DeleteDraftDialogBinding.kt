/*
 * Wraps the delete-draft sheet's view and looks up its title and its two buttons when constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caltavik.mission.learner.R

/** The delete-draft sheet (layout/voice_over_ppt_delete_draft_dialog): its title and its cancel and delete buttons. */
class DeleteDraftDialogBinding(val root: View) {
    /**
     * Each property has a non-null type, so construction throws if root lacks any of these ids.
     */
    val titleTv: TextView = root.findViewById(R.id.titleTv)
    val cancelBtn: View = root.findViewById(R.id.cancelBtn)
    val deleteBtn: View = root.findViewById(R.id.deleteBtn)

    companion object {
        // Passes attach straight to the inflater and wraps the view it returns.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DeleteDraftDialogBinding =
            DeleteDraftDialogBinding(inflater.inflate(R.layout.voice_over_ppt_delete_draft_dialog, parent, attach))
    }
}
