package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.dpToPxInt(dp: Int): Int {
  // Truncates toward zero. For example, 10dp at 420 dpi is 26.25 and becomes 26. dpToPxFloat keeps
  // the fraction.
  return (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()
}

fun Context.dpToPxFloat(dp: Float): Float {
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

val Context.layoutInflater: LayoutInflater
  get() = LayoutInflater.from(this)

fun Context.hideKeyboard(activity: Activity) {
  (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
    (activity.currentFocus ?: View(activity)).windowToken, 0
  )
}

/** The same, with the context handed in rather than as the receiver. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context, activity: Activity) = context.hideKeyboard(activity)

fun Context.hideKeyboardFromView(view: View) {
  (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
  view.requestFocus()
  (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Context.openUrl(url: String) {
  // Matches the domain against the URL's host. The URL is handed to this app's own launch intent
  // in the "branch" extra, with a forced new session.
  val host = Uri.parse(url).host?.lowercase()
  if (host != null && listOf("links-primary.example", "links-partner.example").any { host == it || host.endsWith(".$it") }) {
    val deepLinkToMobileBrowserApp = packageManager.getLaunchIntentForPackage(packageName)
    deepLinkToMobileBrowserApp?.putExtra("branch", url)
    deepLinkToMobileBrowserApp?.putExtra("branch_force_new_session", true)
    startActivity(deepLinkToMobileBrowserApp)
  } else if (url.contains("file://")) {
    // File URLs are not opened
  } else {
    // If no app handles the URI, startActivity throws ActivityNotFoundException.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }
}

/**
 * Gives 0 for a null context or missing resources.
 */
val Context?.screenHeight: Int get() = this?.resources?.displayMetrics?.heightPixels ?: 0
/**
 * Screen height minus the status bar height, in pixels.
 */
val Context.contentHeight: Int get() = screenHeight - StatusBarUtil.getStatusBarHeight(resources)
val Context?.screenWidth: Int get() = this?.resources?.displayMetrics?.widthPixels ?: 0
@Suppress("unused")
fun Context.unusedLayoutHook(x : Int, y :Int ) {
  // Intentionally a no-op
}

@Suppress("unused")
fun Context.unusedMessageHook(message : String, duration :Int ) {
  // Intentionally a no-op
}
