/*
 * Sends navigation events that the base navigator leaves unhandled to concrete destinations on the
 * given NavController. An image preview opens the full-screen content screen with its URL and
 * source screen in a bundle. An entity-detail route swaps the current screen for a deep-link
 * destination.
 */
package com.caltavik.android.modules.hof.summary

import androidx.core.os.bundleOf

import com.caltavik.content.R

import app.error.state.DeeplinkUrlBuilder

import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler

import app.navigation5.BaseNavigator

import androidx.navigation.NavController

class DeeplinkNavigator(private val deeplinkCreator: DeeplinkUrlBuilder) :
    NavigationHandler, BaseNavigator() {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // Events of any other type match no branch and are ignored, because this when has no else.
        when (navigationEvent) {
            is AppNavEvent.PreviewImage -> {
                navController.navigate(
                    R.id.fullScreenContentFragment,
                    bundleOf(
                        "com.caltavik:ARGS:SupportedDocument:IMAGE_URL" to navigationEvent.url,
                    ).apply {
                        putString("fromScreen", navigationEvent.fromScreen)
                    },
                    navOptionsBuilder.build(),
                )
            }

            is SummaryRoute.ENTITY_DETAIL_SERIES -> {
                // Leaves the current screen first, so the detail screen replaces it instead of
                // stacking on top.
                navController.navigateUp()
                navController.navigate(
                    navigationEvent.uri,
                    navOptionsBuilder
                        .setLaunchSingleTop(true)
                        .build(),
                )
            }
        }
    }
}
