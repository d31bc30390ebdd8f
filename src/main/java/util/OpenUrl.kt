package util

import android.content.Context
import android.net.Uri
import com.caltavik.android.modules.webview.ShareIntentHelper

/** Hands [url] to the app that views it (a web page's download: the browser or the file's viewer). */
fun openUrl(context: Context, url: String) = ShareIntentHelper.openUrl(context, Uri.parse(url))
