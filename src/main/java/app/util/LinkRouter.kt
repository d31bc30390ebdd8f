package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.caltavik.android.modules.webview.ShareIntentHelper

object LinkRouter {

    /**
     * Open [url] if possible, by launching Intent depending on its content:
     * - call intent for phone,
     * - sms intent for sms,
     * - geo/map intent for map,
     * - web intent for external links,
     * - branch intent for appLinks,
     * - email intent for mail.
     *
     * @return true if [url] is opened successfully
     */
    fun openUrl(
        url: String,
        context: Context?,
        isUrlAnExternalLink: (url: String) -> Boolean,
    ): Boolean {
        // Without a context nothing is opened and the result is false.
        context?.let { ctx ->
            when {
                // Order matters: mailto beats everything, app links beat the scheme prefixes, and
                // the external-link test runs last.
                isMailto(url) -> {
                    ctx.composeEmail(url)
                    return true
                }
                isAppLink(url) -> {
                    AppRelaunchHelper.relaunchWithBranch(ctx, url)
                    return true
                }
                // The elvis fallback is never reached because this guard has just returned
                // non-null.
                resolveIntentAction(url) != null -> {
                    val action = resolveIntentAction(url) ?: return false
                    val intent = Uri.parse(url)
                    openWithAction(ctx, intent, action)
                    return true
                }
                // The built-in test and the caller's predicate must both accept the URL before it
                // is opened externally.
                isExternalLink(url) && isUrlAnExternalLink(url) -> {
                    val uri = Uri.parse(url)
                    ShareIntentHelper
                        .openUrl(ctx, uri)
                    return true
                }
                else -> return false
            }
        } ?: run {
            return false
        }
    }

    /**
     * Return the correct intent action for some protocol.
     */
    private fun resolveIntentAction(url: String): String? {
        val urlFixed = url.trim()
        return when {
            // Plain case-sensitive prefix match on the trimmed text, so any URL beginning with
            // these letters is routed here.
            urlFixed.startsWith("tel") -> Intent.ACTION_DIAL
            urlFixed.startsWith("sms") -> Intent.ACTION_SENDTO
            urlFixed.startsWith("geo") || urlFixed.startsWith("map") -> Intent.ACTION_VIEW
            else -> null
        }
    }

    fun openWithAction(context: Context, uri: Uri, action: String = Intent.ACTION_VIEW) {
        context.startActivitySafely(Intent(action, uri))
    }

    fun isAppLink(url: String): Boolean {
        // Case-insensitive substring match anywhere in the URL, not only in the host.
        return url.contains("learnhub.app.example", ignoreCase = true) ||
            url.contains("academy.app.example", ignoreCase = true)
    }

    fun isExternalLink(url: String): Boolean {
        return !url.contains("file://", ignoreCase = true) &&
            !isAppLink(url) &&
            isNotBlockedInternalLink(url)
    }

    /** A web address (http or https): one the web view may hand to the browser, where other schemes have their own apps. */
    fun isUrlAnExternalLink(url: String): Boolean =
        url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)

    fun isMailto(url: String): Boolean {
        return url.trim().startsWith("mailto")
    }

    fun isNotBlockedInternalLink(url: String): Boolean {
        val blockedInternalLinks = listOf(
            "callai",
            "reinforcement",
            "coaching",
            "checklist",
            "reinforcement",
            "transcription",
            "insights",
            "help",
            "asset_dashboard",
            "PERFORMANCE_EVALUATION_COACHING",
            "mobile_landing_dashboard",
        )

        // The blocklist applies only to URLs containing the word checked here. A listed word
        // anywhere in such a URL blocks it, ignoring case.
        return if (url.contains("learnhub", ignoreCase = true)) {
            return blockedInternalLinks.any { url.contains(other = it, ignoreCase = true) }.not()
        } else {
            true
        }
    }
}
