/*
 * Inflates the submitted popup's layout with no parent and unattached, and returns its binding, so
 * the caller decides where the root goes.
 */
package app.databinding4

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.caltavik.mission.learner.R

/** The submitted-draft popup: layout/draft_insight_submitted_popup, bound by DraftInsightSubmittedPopupBinding. */
object DraftSubmittedPopupBinding {
    fun inflate(inflater: LayoutInflater): DraftInsightSubmittedPopupBinding =
        DataBindingUtil.inflate(inflater, R.layout.draft_insight_submitted_popup, null, false)
}
