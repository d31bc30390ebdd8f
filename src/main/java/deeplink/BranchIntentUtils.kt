/*
 * Prepares an activity Intent for Branch session start by writing Branch's intent-key extras into
 * that same Intent.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import io.branch.referral.Defines

fun forceNewBranchSession(intent: Intent): Intent {
    intent.putExtra(Defines.IntentKeys.ForceNewBranchSession.key, true)
    intent.putExtra(Defines.IntentKeys.BranchURI.key, getBranchUri(intent))
    return intent
}

fun markAutoDeepLinked(intent: Intent) {
    // The key is stored with a null String value, so the extra exists but carries no value.
    intent.putExtra(Defines.IntentKeys.AutoDeepLinked.key, null as String?)
}

/**
 * The data URI takes precedence over the BranchURI extra, which may hold a String (parsed) or a
 * Uri; any other type returns null.
 */
fun getBranchUri(intent: Intent): Uri? {
    if (intent.data != null) return intent.data
    if (intent.hasExtra(Defines.IntentKeys.BranchURI.key)) {
        val uri: Any? = intent.extras?.get(Defines.IntentKeys.BranchURI.key)
        if (uri is String) return Uri.parse(uri)
        if (uri is Uri) return uri
    }
    return null
}
