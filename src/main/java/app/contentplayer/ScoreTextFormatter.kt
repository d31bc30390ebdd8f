/*
 * Builds a score label such as "7/10" and styles the score part and the max part with StyleSpans
 * taken from the styles of two font resources. If a font resource is not found, the error is
 * logged and the text is returned with whatever spans were set before the failure.
 */
package app.contentplayer

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import logging.Logger2
import com.caltavik.core.ui.R

object ScoreTextFormatter {

    fun buildScoreText(context: Context, score: String, maxScore: String): SpannableString {
        // For score "7" and maxScore "10" this gives "7/10", which has length 4.
        val scoreText = "$score/$maxScore"
        val spannableString = SpannableString(scoreText)
        try {
            val regularFont = ResourcesCompat.getFont(context, R.font.open_sans)
            val boldFont = ResourcesCompat.getFont(context, com.caltavik.android.mediaplayer.R.font.open_sans_semibold)
            // Covers indices 0 until score.length; for "7/10" that is 0 to 1, the "7".
            spannableString.setSpan(
                StyleSpan(boldFont!!.style),
                0,
                score.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Starts at score.length + 1, just after the slash. For "7/10" it spans 2 to 4, the
            // "10", and the slash gets no span.
            spannableString.setSpan(
                StyleSpan(regularFont!!.style),
                score.length + 1,
                scoreText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Resources.NotFoundException) {
            // The exception is only logged, so callers still get the label text.
            Logger2.error(e, "Resource not found")
        }
        return spannableString
    }
}
