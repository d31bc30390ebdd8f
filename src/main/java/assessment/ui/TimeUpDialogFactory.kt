/*
 * Builds the bottom sheet shown when an assessment's time runs out, using an AssessmentTimeUpVo.
 * buildDescription composes the body text, and buildDialog passes it to InfoSheetFactory together
 * with the time-up resource and a view-result primary action.
 */
package assessment.ui

import bottomsheet.InfoSheetFactory
import android.content.Context
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.assessment.R

class TimeUpDialogFactory {

    private fun buildDescription(
        context: Context,
        assessmentTimeUpVo: AssessmentTimeUpVo
    ): String {
        val sb = StringBuilder()
        // timeLimit is divided by 60 as an integer, so 90 gives 1 and 150 gives 2.
        sb.append(context.getString(R.string.time_up_description, assessmentTimeUpVo.timeLimit / 60))

        // At most one extra paragraph is added. When both counts are positive the combined text is
        // used, e.g. 2 unattempted and 1 visit-later. When only one is positive its own text is
        // used, and when both are zero nothing is added.
        if (assessmentTimeUpVo.unAttemptedCount > 0 && assessmentTimeUpVo.visitLaterLOCount > 0) {
            sb.append("\n\n")
            sb.append(context.getString(R.string.unattempt_visit_later_description, assessmentTimeUpVo.unAttemptedCount, assessmentTimeUpVo.visitLaterLOCount))
        } else if (assessmentTimeUpVo.unAttemptedCount > 0) {
            sb.append("\n\n")
            sb.append(context.getString(R.string.unattempted_desc, assessmentTimeUpVo.unAttemptedCount))
        } else if (assessmentTimeUpVo.visitLaterLOCount > 0) {
            sb.append("\n\n")
            sb.append(context.getString(R.string.visit_later_desc, assessmentTimeUpVo.visitLaterLOCount))
        }


        // A trailing blank line always ends the text, even when no count paragraph was added.
        sb.append("\n\n")
        return sb.toString()
    }

    fun buildDialog(context: Context, assessmentTimeUpVo: AssessmentTimeUpVo): BaseFormBottomFragment{
        return InfoSheetFactory.createInfoSheet(
            context,
            titleText = com.caltavik.core.ui.R.string.empty,
            subTitleText = com.caltavik.core.ui.R.string.empty,
            descriptionText =  R.string.time_up,
            hasDragButton = false,
            title = buildDescription(context, assessmentTimeUpVo),
            hasPrimaryAction = true,
            primactActionText = R.string.view_result,
            textAlignment = 8388611,
            colorResource = com.caltavik.core.ui.R.color.wrong_red,
            isToShowImage = false

        )
    }
}
