/*
 * Opens a URL in a Custom Tabs browser when one is installed, and otherwise hands it to
 * LinkRouter. openUrl asks the package manager for apps that view browsable http links and keeps
 * those that also expose the Custom Tabs service. It launches the first match with the app's
 * colors, animations and back-arrow close icon. With no match, it falls back to
 * LinkRouter.openWithAction.
 */
package com.caltavik.android.modules.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.util.LinkRouter
import com.caltavik.core.ui.R

object ShareIntentHelper {

    /**
     * Returns an empty list when no installed browser also supports Custom Tabs; the probe URI is
     * an empty http link, so any app that views browsable http links is a candidate.
     */
    private fun findCustomTabsPackages(context: Context): List<ResolveInfo> {
        val packageManager = context.packageManager

        // Get default VIEW intent handler that can view a web url.
        val activityIntent = Intent().setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)

        // The filter keeps the order returned by queryIntentActivities, which is the order openUrl
        // relies on when it picks the first entry.
        return resolvedActivityList.filter {
            // Get all apps that have serviceIntent
            val serviceIntent = Intent()
            // setPackage limits resolveService to this one package, so the check asks whether that
            // specific app hosts the service.
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).apply {
                setPackage(it.activityInfo.packageName)
            }
            // Check if this package also resolves the Custom Tabs service
            packageManager.resolveService(serviceIntent, 0) != null
        }.toList()
    }

    private fun launchCustomTab(context: Context, packageName: String, postUri: Uri) {
        // COLOR_SCHEME_SYSTEM follows the device light or dark setting, using colorPrimary for the
        // toolbar and navigation bar and colorAccent for the secondary toolbar as defaults.
        val customTabIntent = CustomTabsIntent.Builder()
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    .setSecondaryToolbarColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorAccent
                        )
                    )
                    .setNavigationBarColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    .build()
            )
            .setShowTitle(true)
            .setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
            .setStartAnimations(context, R.anim.slide_in, R.anim.fade_out)
            .setExitAnimations(context, R.anim.fade_in, R.anim.slide_out)

        // If the drawable cannot be loaded, the tab keeps its default close button.
        AppCompatResources.getDrawable(context, R.drawable.ic_back_arrow_icon)?.let {
            customTabIntent.setCloseButtonIcon(it.toBitmap())
        }


        val intent = customTabIntent.build()
        // Pinning the package makes the chosen Custom Tabs app open the URL, rather than a chooser
        // or another browser.
        intent.intent.setPackage(packageName)
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.launchUrl(context, postUri)
    }

    fun openUrl(context: Context, postUri: Uri) {
        val customTabsPackages = findCustomTabsPackages(context)
        if (customTabsPackages.isEmpty()) {
            /*nothing to do. Just send it to whichever app is available*/
            LinkRouter.openWithAction(context, postUri)
        } else {
            /*Open Custom Tabs*/
            val packageName = customTabsPackages.first().activityInfo.packageName
            // When several apps qualify, only the first one is used.
            launchCustomTab(context, packageName, postUri)
        }
    }
}
