/*
 * Bottom sheet that shows one of three popups, chosen by the InsightDraftState stored under
 * "state" in its arguments.
 */
package mission.insight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.coaching.review4.BaseFormBottomFragment
import app.databinding4.DraftAutoDeletedPopupBinding
import app.databinding4.DraftDeletedPopupBinding
import app.databinding4.DraftSubmittedPopupBinding
import com.caltavik.core.ui.R

class InsightStateBottomSheet: BaseFormBottomFragment() {
    override fun  onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A missing "state", or one that is not an InsightDraftState, falls back to the DELETED
        // popup.
        when (arguments?.get("state") as? InsightDraftState ?: InsightDraftState.DELETED) {
            InsightDraftState.SUBMITTED -> {
                setContentView(DraftSubmittedPopupBinding.inflate(layoutInflater).root)
            }
            InsightDraftState.DELETED -> {
                setContentView(DraftDeletedPopupBinding.inflate(layoutInflater).root)
            }
            InsightDraftState.AUTO_DELETED -> {
                setContentView(DraftAutoDeletedPopupBinding.inflate(layoutInflater).root)
            }
        }

        // The content is set before super.onCreateView is called, and that call's result is
        // returned as the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This replaces the whole bundle, carrying "state" over so a recreated sheet shows the
        // same popup.
        arguments = bundleOf(
            "state" to arguments?.get("state"),
            "centerButtonString" to R.string.close, "showRightButton" to true,
            "closable" to true
        )

        // The new bundle is assigned before super.onViewCreated runs, so the close button, right
        // button and closable keys are in place for it.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
