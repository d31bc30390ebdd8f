package app.util

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Each click of the view, while collected; the click listener is removed when collection ends. */
fun View.clicksAsFlow(): Flow<Unit> = callbackFlow {
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}

/** The text read as HTML; null stays null. */
fun String?.toHtmlSpanned(): Spanned? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
