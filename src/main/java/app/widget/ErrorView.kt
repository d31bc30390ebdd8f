/*
 * Draws a centered error screen made of a 64 dp icon, a centered message and a pill-shaped action
 * button, with one semibold font shared by both texts. ErrorView takes every piece as a parameter.
 * The two wrappers below only choose the icon and message resources, use the retry label, and pass
 * the caller's click handler through.
 */
package app.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltavik.core.ui.R
import ralvolor.loadFontOrNull
import ui.typeface.toFontFamily

@Composable
fun ErrorView(drawablePainter: Painter, message: String, actionText: String, onClick: () -> Unit) {

    val context = LocalContext.current
    // remember has no keys, so the font is loaded once and kept across recompositions. If loading
    // yields null, both texts fall back to the default font family.
    val typeface = remember {
        context.loadFontOrNull(com.caltavik.android.mediaplayer.R.font.open_sans_semibold)
    }


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the icon decorative, so accessibility services
        // announce only the message.
        Image(painter = drawablePainter, contentDescription = null, modifier = Modifier.size(64.dp))

        Text(
            message,
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp),
            color = colorResource(id = R.color.main_title_color),
            fontSize = 15.sp,
            fontFamily = typeface?.toFontFamily(),
            textAlign = TextAlign.Center

        )

        // RoundedCornerShape(50) sets the corner radius to 50 percent of the button's height,
        // which gives fully round ends. White content sits on the highlighter colour.
        Button(onClick = { onClick() }, shape = RoundedCornerShape(50), colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.highlighter_color),
            contentColor = colorResource(id = com.caltavik.content.R.color.white)
        )) {
            Text(
                actionText,
                color = colorResource(id = com.caltavik.content.R.color.white),
                fontSize = 15.sp,
                fontFamily = typeface?.toFontFamily()
            )
        }

    }
}


/**
 * Binds the no-data cloud icon and the retry-screen message.
 */
@Composable
fun NoDataCloudErrorView(onClick: () -> Unit) {
    ErrorView(
        drawablePainter = painterResource(id = R.drawable.ic_no_data_cloud),
        message = stringResource(id = R.string.label_error_retry_screen),
        actionText = stringResource(id = R.string.retry),
        onClick = onClick
    )
}

@Composable
fun NoInternetErrorView(onClick: () -> Unit) {
    ErrorView(
        drawablePainter = painterResource(id = R.drawable.ic_no_internet),
        message = stringResource(id = R.string.error_no_internet),
        actionText = stringResource(id = R.string.retry),
        onClick = onClick
    )
}
