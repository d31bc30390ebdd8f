/*
 * Opens a URL: links containing either of two host strings relaunch this app with the URL in its
 * extras; other non-file URLs go to a viewer app, if one exists.
 */
package pdf.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.open(url: String) {
    if (url.contains("vendor.links.example") || url.contains("partner.links.example")) {
        val launchIntent = packageManager
            .getLaunchIntentForPackage(packageName)
            ?.apply {
                putExtra("branch", url)
                putExtra("branch_force_new_session", true)
            }
        startActivity(launchIntent)
    } else if (!url.contains("file://")) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
