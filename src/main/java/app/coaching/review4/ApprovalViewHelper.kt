/*
 * Builds reviewer-facing approval text and rejection visibility from a FormData record.
 * setApprovalResultText picks its wording by whether the given user is the learner.
 * updateRejectionVisibility uses hasApprovalTimestamp, so only a recorded decision can reveal the
 * rejection view. Both methods hide their view first and leave it hidden whenever input is
 * missing.
 */
package app.coaching.review4

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.toVisibilityOrGone
import com.caltavik.android.vos.coaching.FormData
import com.caltavik.coaching.base.R
import com.caltavik.core.ui.R as CoreUiR

object ApprovalViewHelper {

    /**
     * True only when a decision exists and its timestamp is positive. A null or zero timestamp
     * counts as no decision.
     */
    private fun hasApprovalTimestamp(data: FormData): Boolean {
        return data.learnerApproval?.approved != null &&
                data.learnerApproval?.timestamp?.let { it > 0 } ?: false
    }


    @JvmStatic
    fun setApprovalResultText(
        textView: AppCompatTextView,
        data: FormData?,
        userId: String?,
        approved: Boolean
    ) {
        // Hiding the view up front means every early exit, including null data or an empty user
        // id, leaves it gone.
        textView.visibility = View.GONE
        if (userId.isNullOrEmpty())
            return

        data?.let { formData ->

            // The current user is the learner, so the result refers to "you" instead of a name
            if (formData.learnerId == userId) {
                val approvalResult = if (approved) {
                    String.format(
                        textView.context.getString(R.string.self_approve_result_title_reviewer),
                        textView.context.getString(CoreUiR.string.you)
                    )
                } else {
                    String.format(
                        textView.context.getString(R.string.self_disapprove_result_title_reviewer),
                        textView.context.getString(CoreUiR.string.you)
                    )
                }
                textView.text = approvalResult
            } else {
                // Falls back from learner name to username to email, skipping blank values. For
                // example, a blank name and a null username with an email present uses the email.
                val name = when {
                    formData.learnerName.isNotBlank() -> formData.learnerName
                    !formData.username.isNullOrBlank() -> formData.username!!
                    !formData.learnerEmail.isNullOrBlank() -> formData.learnerEmail!!
                    else -> ""
                }

                if (name.isNotEmpty()) {
                    val approvalResult = if (approved) {
                        String.format(
                            textView.context.getString(R.string.approve_result_title_reviewer),
                            name
                        )
                    } else {
                        String.format(
                            textView.context.getString(R.string.disapprove_result_title_reviewer),
                            name
                        )
                    }
                    textView.text = approvalResult
                } else {
                    // Because let is inline, this return leaves the whole method, so the view
                    // stays gone when no name is known.
                    return
                }
            }
            textView.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun updateRejectionVisibility(
        view: View,
        formData: FormData?
    ) {
        view.visibility = View.GONE

        formData?.let {
            if (hasApprovalTimestamp(it)) {
                // The flag is true only for an explicit disapproval, and toVisibilityOrGone turns
                // it into the view's visibility.
                view.visibility = (formData.learnerApproval?.approved == false).toVisibilityOrGone()
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
