package form

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import io.reactivex.disposables.CompositeDisposable

/**
 * A reviewer's filled review form, read only: each section's name, then each of its questions with the score the
 * reviewer gave out of its maximum and the reviewer's comment. [editable] is false where the learner reads a review.
 */
class FormItemsRenderer(
    private val formItems: List<Expandable<String>>,
    private val context: Context,
    private val disposables: CompositeDisposable,
    private val editable: Boolean,
    private val analyticsData: CoachingAnalyticsData? = null,
) {
    fun createView(): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        formItems.forEach { item ->
            when (item) {
                is LearnerSectionVo -> {
                    addView(text(item.name))
                    item.items.filterIsInstance<LearnerFormItemVO>().forEach { addView(text(row(it))) }
                }
                is LearnerFormItemVO -> addView(text(row(item)))
            }
        }
    }

    private fun row(item: LearnerFormItemVO): String {
        val evaluation = item.reviewerEvaluationVo
        val score = when {
            evaluation == null -> "-"
            evaluation.isNA -> "NA"
            else -> "${evaluation.score ?: 0}/${item.maxScore}"
        }
        val comment = evaluation?.comment?.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty()
        return "${item.question.orEmpty()} · $score$comment"
    }

    private fun text(value: String?) = AppCompatTextView(context).apply { text = value.orEmpty() }
}
