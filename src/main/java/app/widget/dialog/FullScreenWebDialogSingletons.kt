/*
 * Holds two fixed composable lambdas: one draws nothing, and the other draws the back-arrow icon
 * without a content description.
 */
package app.widget.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.caltavik.core.ui.R

object FullScreenWebDialogSingletons {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_back_arrow_icon), contentDescription = null)
    }
}
