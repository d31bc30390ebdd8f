/*
 * Fills an assessment navigation bar from ContentPlayerData: a title shows how many learning
 * objects are marked visit-later, sized by its length, and the close, submit and countdown views
 * are shown or hidden. bindStatus reads the entity status and the gamification timeout, and the
 * private helpers turn nullable values, counts and booleans into defaults, formatted text and
 * visibility constants. The countdown branches are checked in order, so a timed-out entity hides
 * the countdown before the timed check is reached.
 */
package contentplayer.status

import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import app.assessment.ui.AssessmentNavigationBinding
import app.contentplayer.ContentPlayerData
import app.util.formatNumber
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.core.ui.R

/**
 * Missing gamification data gives 0 as the countdown target timestamp.
 */
private fun timeoutOf(vo: GamificationEntityVO?): Long = vo?.timeoutTime ?: 0L

/**
 * Untimed gives -1; the only caller passes true, because it runs after isTimedAssessment() has
 * been checked.
 */
private fun runningOutTimeFor(isTimed: Boolean): Long = when (isTimed) {
    true -> 600000L
    false -> -1L
}

/**
 * Hidden views use GONE, so they take no layout space, unlike the INVISIBLE countdown below.
 */
private fun visibilityOf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

/**
 * A null list counts as zero, and null entries fail the == true test, so [visitLater=true, null,
 * visitLater=false] gives 1.
 */
private fun countVisitLater(avobjects: List<WelbeTraDetailVo?>?): String {

    avobjects ?: return 0.formatNumber()

    val visitLater = avobjects.count { it?.visitLater == true }

    return visitLater.formatNumber()
}

fun AssessmentNavigationBinding.bindStatus(contentPlayerData: ContentPlayerData) {

    titleText.apply {
        text = countVisitLater(contentPlayerData.welbeTraList)

        // Longer counts get a smaller text size.
        val size = countVisitLater(contentPlayerData.welbeTraList).length
        // The length is measured on the formatted string, not the raw count, so a count of 12
        // formatted as "12" has length 2 and gets text_size_8.
        val textSize: Float = if (size < 3) {
            resources.getDimension(R.dimen.text_size_8)
        } else if (size < 6) {
            resources.getDimension(R.dimen.text_size_6)
        } else if (size < 9) {
            resources.getDimension(R.dimen.text_size_4)
        } else {
            resources.getDimension(R.dimen.text_size_2)
        }
        // getDimension returns pixels, so the unit is PX to avoid scaling the size a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    // With a null entity or status, isCompleted is false, so the title depends only on the
    // visit-later items.
    val hasVisitLaterLOs = contentPlayerData.welbeTraList.any { it?.visitLater == true }
    val isCompleted = contentPlayerData.entityVo?.status?.isCompleted == true
    titleText.isVisible = hasVisitLaterLOs && !isCompleted

    closeButton.visibility = View.VISIBLE

    val entityVo = contentPlayerData.entityVo

    // Submit also stays visible when the entity or its status is null, since the test is != true.
    submitButton.visibility = visibilityOf(entityVo?.status?.isCompletedWithSubmission != true)

    when {

        // Checked first, so a timed-out entity hides the countdown without stopping it, even when
        // the assessment is timed.
        entityVo?.status == EntityStatus.TIMEDOUT -> {
            countDownView.visibility = View.INVISIBLE
        }

        entityVo != null && entityVo.isTimedAssessment() && !entityVo.status.isCompletedWithSubmission -> {

            countDownView.visibility = View.VISIBLE

            countDownView.setFutureTimeStamp(timeoutOf(contentPlayerData.gamificationEntityVo))

            countDownView.setRunningOutTime(runningOutTimeFor(entityVo.isTimedAssessment()))
        }

        else -> {
            // Every other case, including a null entity, stops any running countdown before hiding
            // it.
            countDownView.stopCountDown()
            countDownView.visibility = View.INVISIBLE
        }
    }
}
