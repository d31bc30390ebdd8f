/*
 * Turns navigation events received through handleUnknownEvent into NavController navigations.
 * Review activity events become deep-link URIs built by the injected DeeplinkUrlBuilder and use
 * navOptions. Media events open the supported document activity with an argument bundle and
 * options built from navOptionsBuilder.
 */
package app.entity

import androidx.core.os.bundleOf

import com.harley_davidson.hdu.R

import app.error.state.DeeplinkUrlBuilder

import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.MediaNav
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import app.navigation5.ReviewActivityEvent

import androidx.navigation.NavController

class DeeplinkNavigationHandler constructor(private val deeplinkCreator: DeeplinkUrlBuilder) : MaintenanceScreenNavigator(),
  NavigationHandler {

  override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
    // With no else branch, any event type not listed here causes no navigation.
    when (navigationEvent) {
      is ReviewActivityEvent.RoleplayEvent -> {
        // Roleplay and voice-over events pass the same six values, including both insight draft
        // ids, which the email task branch leaves out.
        navController.navigate(
          deeplinkCreator.buildMissionRolePlayUri(
            navigationEvent.entityId,
            navigationEvent.entityVersion,
            navigationEvent.insightDraftId,
            navigationEvent.insightDraftActivityRecordId,
            navigationEvent.seriesId,
            navigationEvent.fromScreen
          ),
          navOptions
        )
      }
      is ReviewActivityEvent.EmailTaskEvent -> {
        navController.navigate(
          deeplinkCreator.buildMissionEmailTaskUri(
            navigationEvent.entityId,
            navigationEvent.entityVersion,
            navigationEvent.seriesId,
            navigationEvent.fromScreen
          ),
          navOptions
        )
      }
      is ReviewActivityEvent.VoiceOverPptEvent -> {
        navController.navigate(
          deeplinkCreator.buildMissionVosUri(
            navigationEvent.entityId,
            navigationEvent.entityVersion,
            navigationEvent.insightDraftId,
            navigationEvent.insightDraftActivityRecordId,
            navigationEvent.seriesId,
            navigationEvent.fromScreen
          ),
          navOptions
        )
      }
      is ReviewActivityEvent.LearnerReviewsEvent -> {
        // Argument order differs from the other builders: sessionNo and selectedReviewerId come
        // early, and fromScreen precedes seriesId.
        navController.navigate(
          deeplinkCreator.buildMissionLearnerReviewsUri(
            navigationEvent.entityId,
            navigationEvent.entityVersion,
            navigationEvent.sessionNo,
            navigationEvent.selectedReviewerId,
            navigationEvent.insightDraftId,
            navigationEvent.insightDraftActivityRecordId,
            navigationEvent.fromScreen,
            navigationEvent.seriesId,
          ),
          navOptions
        )
      }
      is MediaNav.VIEW_ENTITY_MEDIAS -> {
        // Keys are literal strings, so they must match what the destination reads; welbeTraId goes
        // under the learning object id key.
        val bundle = bundleOf(
          "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to navigationEvent.welbeTraId,
          "com.caltavik:ARGS:SupportedDocument:DOWNLOAD_ALL_TYPES" to navigationEvent.downloadAllTypes,
          "com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD" to navigationEvent.enableDownload,
          "fromScreen" to navigationEvent.fromScreen,
        )

        // Single-top launch avoids stacking a second document screen when one is already on top.
        navOptionsBuilder.setLaunchSingleTop(true)
        navController.navigate(
          R.id.supportedDocumentActivity, bundle,
          navOptionsBuilder.build()
        )
      }
      is MediaNav.DocumentMedias -> {
        // The event builds its own bundle, and unlike the branch above no single-top flag is set
        // here.
        navController.navigate(
          R.id.supportedDocumentActivity, navigationEvent.toBundle(),
          navOptionsBuilder.build()
        )
      }

    }
  }
}
