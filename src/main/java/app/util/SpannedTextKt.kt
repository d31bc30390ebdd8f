package app.util

import android.content.Context
import android.net.Uri
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.core.text.HtmlCompat
import app.util2.ResourceProvider
import com.caltavik.android.modules.webview.ShareIntentHelper

/** The markup [text] (built with [boldText] and [colorText]) as styled text for a TextView. */
fun htmlText(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** This markup as styled text; see [htmlText]. */
fun String.toSpanned(): Spanned = htmlText(this)

/** This text in bold markup; see [boldText]. */
fun String.boldText(): String = boldText(this)

/** [text] in the markup of the colour [color]; see [colorText]. */
fun ResourceProvider.colorText(@ColorRes color: Int, text: String): String = colorText(this, color, text)

/** Opens [uri] in the app that handles it, as [ShareIntentHelper.openUrl] does. */
fun openUrl(context: Context, uri: Uri) = ShareIntentHelper.openUrl(context, uri)
