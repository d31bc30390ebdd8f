package app.util

import android.content.Context

object AppRelaunchHelper {
    /**
     * Relaunches the app from its launch intent, passing [deepLinkParam] as the
     * Branch link and forcing Branch to start a new session.
     */
    @JvmStatic
    fun relaunchWithBranch(context: Context, deepLinkParam: String?) = with(context) {
        val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            putExtra("branch", deepLinkParam)
        }?.apply {
            putExtra("branch_force_new_session", true)
        }
        // Throws if the package has no launch intent, because the null result is force-unwrapped.
        startActivitySafely(intent!!)
    }
}
