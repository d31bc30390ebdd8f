/*
 * Wraps one learner form item so that data-bound views follow changes to its comment and
 * remediation flags. Each handler updates the item first and then calls notifyChange. Remediation
 * changes are also logged to analytics, but only when the item carries analytics data.
 */
package coaching.learnerform

import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO

class LearnerFormItemObservable(private val formItemVO: LearnerFormItemVO, private val binding: ViewDataBinding) : BaseObservable() {

    override fun notifyChange() {
        super.notifyChange()
        // Runs pending bindings at once, after observers are told, so the views show the new flags
        // before this call returns rather than on a later frame.
        binding.executePendingBindings()
    }

    fun onCommentAdded() {
        formItemVO.commentAdded = true
        notifyChange()
    }

    fun onRemediationAdded() {
        formItemVO.remediationAdded = true
        // A missing remediation or section falls back to an empty string id in the log call.
        formItemVO.coachingAnalyticsData?.let {
            CoachingAnalyticsLogger.logModuleRemediationAdded(
                it,
                formItemVO.remediation?.entityId ?: "",
                formItemVO.section?.id ?: "",
                formItemVO.id
            )
        }
        notifyChange()
    }

    fun onCommentCleared() {
        formItemVO.comment = ""
        formItemVO.commentAdded = false
        notifyChange()
    }

    fun onRemediationDeleted() {
        // The deletion is logged before remediationAdded is cleared.
        formItemVO.coachingAnalyticsData?.let {
            CoachingAnalyticsLogger.logModuleRemediationDeleted(
                it,
                formItemVO.remediation?.entityId ?: "",
                formItemVO.section?.id ?: "",
                formItemVO.id
            )
        }
        formItemVO.remediationAdded = false
        notifyChange()
    }
}
