/*
 * Provides static binding helpers that style a drawer row from a DrawerWelbeTraVo. They fill the
 * score text, set its weight from the selection flag, and choose a state icon from completion and
 * attempt status. A null value object hides the bound view.
 */
package app.contentdrawer

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.util.formatNumber
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.core.ui.R
import drawer.DrawerWelbeTraVo

class ScoreBindingAdapters {

    companion object {

        @JvmStatic
        fun bindScoreText(scoreTextView: AppCompatTextView, drawerVo: DrawerWelbeTraVo?) {
            val context = scoreTextView.context
            if (drawerVo != null) {
                // Completed items show their own score text; otherwise the row shows the formatted
                // max score, a space and the points string.
                if (drawerVo.isCompleted) {
                    scoreTextView.text = drawerVo.getScoreText(context)
                } else {
                    scoreTextView.text = drawerVo.welbeTraDetailVo.maxScore.formatNumber() + " " + context.getString(com.caltavik.assessment.R.string.points)
                }
                scoreTextView.visibility = View.VISIBLE
            } else {
                scoreTextView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindScoreStyle(scoreTextView: AppCompatTextView, isSelected: Boolean?) {
            val context: Context = scoreTextView.context
            // A null selection flag is treated as not selected and gets the regular style.
            if (isSelected == true) {
                scoreTextView.setTextAppearance(context, R.style.text15Bold)
            } else {
                scoreTextView.setTextAppearance(context, R.style.text15)
            }
        }

        @JvmStatic
        fun bindStateIndicator(stateIndicatorImageView: ImageView, drawerVo: DrawerWelbeTraVo?) {
            if (drawerVo == null || drawerVo.welbeTraDetailVo == null) {
                stateIndicatorImageView.visibility = View.GONE
                return
            }
            // Completed items get a result icon; items that are not completed get the dark-blue
            // icon only if attempted.
            if (drawerVo.isCompleted) {
                bindAttemptIcon(stateIndicatorImageView, drawerVo)
            } else {
                bindDarkBlueIcon(stateIndicatorImageView, drawerVo)
            }
        }

        private fun bindAttemptIcon(iconView: ImageView, drawerVo: DrawerWelbeTraVo) {
            val loDetail = drawerVo.welbeTraDetailVo
            if (!loDetail.attempted) {
                iconView.visibility = View.GONE
                return
            }
            // CORRECT and PARTIAL_CORRECT share the completed icon; any other state besides WRONG
            // keeps the image already on the view and still makes it visible.
            if (loDetail.completionState == CompletionState.CORRECT || loDetail.completionState == CompletionState.PARTIAL_CORRECT) {
                iconView.setImageResource(
                        R.drawable.ic_learninng_object_completed)
            } else if (loDetail.completionState == CompletionState.WRONG) {
                iconView.setImageResource(
                        com.caltavik.core.ui.R.drawable.ic_true_false_wrong)
            }
            iconView.visibility = View.VISIBLE
        }

        private fun bindDarkBlueIcon(iconView: ImageView, drawerVo: DrawerWelbeTraVo) {
            val loDetail = drawerVo.welbeTraDetailVo
            // An attempted item that is not completed shows the dark-blue icon; an unattempted one
            // hides the view.
            if (loDetail.attempted) {
                iconView.setImageResource(
                        R.drawable.ic_learninng_object_completed_dark_blue)
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }
    }
}
