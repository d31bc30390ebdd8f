/*
 * Builds an error Snackbar for an ErrorMessage but does not show it; the caller must call show().
 * The title is resolved against the activity and the background is a fixed red. An action button
 * with white text is added only when the message carries an action.
 */
package activity

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import app.error.state.ErrorMessage
import app.ui2.setActionText
import app.ui2.setBackgroundColorRes
import com.google.android.material.snackbar.Snackbar
import com.caltavik.core.ui.R

fun Activity.createErrorSnackbar(error: ErrorMessage, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val contentView: View = findViewById(android.R.id.content)
    val snackbar: Snackbar = Snackbar
        .make(
            contentView,
            error.resolveTitle(this),
            length
        )

    snackbar.setBackgroundColorRes(R.color.red_30)

    with(error) {
        if (action != null) {
            val context = snackbar.context
            snackbar.setActionText(
                error.resolveActionText(context),
                ContextCompat.getColor(snackbar.context, R.color.white)
            ) {
                // Because of the safe call, nothing runs if action is null at the moment the
                // button is tapped.
                action?.run()
            }
        }
    }

    return snackbar
}
