/*
 * Shows spanned HTML text through a classic Android text view hosted in Compose. It builds an
 * ExpandableTextView when isExpandable is true and an HTMLTextView otherwise. The factory sets
 * color, line limit, size, alignment and the sduiModel.actions channel once, when the view is
 * created. After that, update only pushes spannedString again on each recomposition. Padding,
 * widget styling and the optional component action are applied on the Compose side through the
 * modifier, and nothing is shown while isVisible is false.
 */
package com.caltavik.android.widget.ui

import android.text.Spanned
import android.text.TextUtils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.caltavik.android.expandabletext.ExpandableTextView
import com.caltavik.android.expandabletext.HTMLTextView
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.sdui.R

import app.dashboard4.DashboardDependencies
import modifiers.componentAction
import modifiers.widgetStyle
import app.widget2.WidgetRenderer

data class HTMLTextUIWidget(
    val isVisible:Boolean,
    val spannedString:Spanned,
    val isExpandable: Boolean,
    val fontSize:Float,
    val padding: PaddingValues,
    val androidTextAlignment:Int,
    val lineLimit:Int?,
    val androidFontColor:Int?,
    val action: ComponentAction?
):WidgetRenderer {
    @Composable
    override fun Compose(sduiModel: DashboardDependencies, renderContext: SpacerScope?) {
        if (isVisible){
            // AndroidView runs factory only when it creates the view, so later changes to
            // isExpandable, fontSize, lineLimit, alignment or color do not reach an existing view;
            // only the text is refreshed by update.
            AndroidView(
                factory = { context ->
                    if (isExpandable) {
                        ExpandableTextView(context, null, 0)
                            .apply {
                                androidFontColor?.let{setTextColor(it)}
                                // A null lineLimit falls back to 10 collapsed lines, and the
                                // expand and collapse labels come from string resources.
                                limitedMaxLines = lineLimit ?: 10
                                expandAction = context.getString(R.string.text_expandable_show_more)
                                collapseAction = context.getString(R.string.text_expandable_show_less)
                                textSize = fontSize
                                textAlignment = androidTextAlignment
                                setComponentActionChannel(sduiModel.actions)
                                setOriginalText(spannedString)
                            }
                    } else {
                        HTMLTextView(context, null, 0)
                            .apply {
                                maxLines = lineLimit ?: 10
                                androidFontColor?.let{setTextColor(it)}
                                textSize = fontSize
                                textAlignment = androidTextAlignment
                                // Text longer than maxLines (10 when lineLimit is null) is cut off
                                // with an ellipsis at the end.
                                ellipsize = TextUtils.TruncateAt.END
                                setComponentActionChannel(sduiModel.actions)
                                setTextWithLinks(spannedString)
                            }
                    }
                },
                modifier = Modifier
                    .padding(padding)
                    .widgetStyle()
                    .componentAction(sduiModel, action),
                update = {
                    if (it is ExpandableTextView) {
                        // The factory can return either view class, so the text setter is chosen
                        // by checking the runtime type.
                        it.setOriginalText(spannedString)
                    } else {
                        it.setTextWithLinks(spannedString)
                    }
                },
            )
        }
    }
}
