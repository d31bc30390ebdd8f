/*
 * Copies text to the system clipboard as plain text, using the copied-to-clipboard string as the
 * clip label, then confirms with a short toast.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.harley_davidson.hdu.R

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(getString(R.string.copied_to_clipboard), text)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
}
