/*
 * Renders clickable "show more" and "show less" labels from string resources, read through the
 * composition's Context, and forwards taps to the caller's onClick. The count variant formats the
 * number into its string. The plain show-more label is tinted with the highlighter color and takes
 * no TextStyle from the caller.
 */
package app.widget

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.core.content.ContextCompat
import com.caltavik.sdui.R

@Composable
fun ShowMoreClickableTextWithCount(
    count: Int, textStyle: TextStyle, onClick: () -> Unit
) {
    val mContext = LocalContext.current
    // count goes in as a String format argument, and the tap offset that ClickableText supplies is
    // dropped.
    ClickableText(
        text = AnnotatedString(mContext.getString(R.string.text_expandable_show_more_with_count, count.toString())),
        style = textStyle,
        onClick = { onClick() }
    )
}

@Composable
fun ShowMoreClickableText(onClick: () -> Unit) {
    val mContext = LocalContext.current
    // The SpanStyle covers the whole label, so all of it takes the highlighter color.
    ClickableText(
        text = AnnotatedString(
            mContext.getString(R.string.text_expandable_show_more),
            SpanStyle(color = Color(ContextCompat.getColor(mContext, R.color.highlighter)))
        ), onClick = { onClick() })
}

@Composable
fun ShowLessClickableText(textStyle: TextStyle, onClick: () -> Unit) {
    val mContext = LocalContext.current
    ClickableText(
        text = AnnotatedString(mContext.getString(R.string.text_expandable_show_less)), style = textStyle, onClick = { onClick() })
}
