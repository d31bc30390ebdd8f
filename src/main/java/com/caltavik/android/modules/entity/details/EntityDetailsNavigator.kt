/*
 * Routes navigation events from the entity details screen to their destinations, copying each
 * event's fields into an argument Bundle under the keys the target reads. Content detail opens as
 * a separate activity started for a result. The hall of fame, web view, QR scanner, image preview
 * and full-screen map go through the NavController, using options inherited from
 * MaintenanceScreenNavigator. Events matching none of these types fall through the when and do
 * nothing.
 */
package com.caltavik.android.modules.entity.details

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.navigation5.AppNavEvent
import app.navigation5.EntityPage
import app.navigation5.MapNav
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity

class EntityDetailsNavigator : MaintenanceScreenNavigator(), NavigationHandler {
    /**
     * Each branch builds its own extras and performs exactly one navigation.
     */
    override fun handleUnknownEvent(navController: NavController, navEvent: NavigationEvent) {
        when (navEvent) {
            is EntityPage.ContentDetailPage -> {
                // SCREEN_NAME is always the fixed string ENTITY_DETAILS; every other value comes
                // from the event.
                val extras = bundleOf(
                    "com.caltavik:ARG:Detail:PAGE_TYPE" to navEvent.pageType,
                    "entityId" to navEvent.entityId,
                    "seriesId" to navEvent.seriesId,
                    "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navEvent.nextEntityId,
                    "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to navEvent.welbeTraId,
                    "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to navEvent.entityVersion,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navEvent.isHallOfFame,
                    "viaDeeplink" to navEvent.viaDeepLink,
                    "via_notification" to navEvent.viaNotification,
                    "via_push_notification" to navEvent.viaPushNotification,
                    "com.caltavik:ARG:SCREEN_NAME" to "ENTITY_DETAILS",
                    "fromScreen" to navEvent.fromScreen,
                )
                // The activity is reached through the hosting fragment, so nothing starts if there
                // is no fragment or it has no activity. Request code 1000 identifies the result
                // when it comes back to that activity.
                fragment?.activity?.apply {
                    val intent = Intent(this, ContentDetailActivity::class.java)
                    intent.putExtras(extras)
                    startActivityForResult(intent, 1000, null)
                }
            }
            is EntityPage.HallOfFamePage -> {
                val extras = bundleOf(
                    "entityId" to navEvent.entityId,
                    "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navEvent.nextEntityId,
                    "seriesId" to navEvent.seriesId,
                    "com.caltavik:ARG:EntityList:VIEW_TYPE" to navEvent.viewType,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navEvent.isHallOfFame,
                    "selectedTab" to navEvent.selectedTab,
                    "com.caltavik:ARG:Course:ENTITY_LITE" to navEvent.entityVoLite,
                    "fromScreen" to navEvent.fromScreen
                )
                navController.navigate(
                    R.id.action_entityDetailsFragment_to_hof_fragment,
                    extras, navOptions,
                )
            }

            is EntityPage.ENTITY_WEBVIEW -> {
                // Filled with putString calls instead of pairs; url, fromScreen and pageName are
                // the only arguments this destination gets.
                val extras = bundleOf().apply {
                    putString("url", navEvent.url)
                    putString("fromScreen", navEvent.fromScreen)
                    putString("pageName", navEvent.pageName)
                }
                navController.navigate(
                    R.id.action_entityDetailsFragment_to_inAppWebviewFragment,
                    extras, navOptions,
                )
            }

            is EntityPage.QR_CODE_SCANNER -> {
                // Passes the full entity object, while the hall of fame branch passes the lite
                // one.
                val extras = bundleOf(
                    "entityId" to navEvent.entityId,
                    "seriesId" to navEvent.seriesId,
                    "com.caltavik:ARG:Course:ENTITY" to navEvent.entityVo,
                    "fromScreen" to navEvent.fromScreen
                )
                navController.navigate(
                    R.id.actionToQRCodeFragment,
                    extras, navOptions,
                )
            }

            is AppNavEvent.PreviewImage -> {
                // This destination gets a fresh NavOptions built from navOptionsBuilder instead of
                // the shared navOptions.
                val bundle = bundleOf(
                    "com.caltavik:ARGS:SupportedDocument:IMAGE_URL" to navEvent.url
                ).apply {
                    putString("fromScreen", navEvent.fromScreen)
                }
                navController.navigate(
                    R.id.coachingLearnerFragmentToFullScreenActivity,
                    bundle,
                    navOptionsBuilder.build()
                )
            }

            is MapNav.FULL_SCREEN_MAP -> {
                // entityVersion is written under both the plain key and the latest-version key.
                val extras = bundleOf(
                    "com.caltavik:ARG:Detail:PAGE_TYPE" to navEvent.pageType,
                    "entityId" to navEvent.entityId,
                    "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navEvent.nextEntityId,
                    "entityVersion" to navEvent.entityVersion,
                    "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to navEvent.entityVersion,
                    "viaDeeplink" to navEvent.viaDeepLink,
                    "via_notification" to navEvent.viaNotification,
                    "com.caltavik:ARGS:CourseMap:LEVEL_POSITION" to navEvent.levelPosition,
                    "fromScreen" to navEvent.fromScreen
                )
                // The lite entity is added only when present, so the map destination finds the key
                // absent rather than holding null.
                if (navEvent.entityVoLite != null) {
                    extras.putParcelable(
                        "com.caltavik:ARG:Course:ENTITY_LITE",
                        navEvent.entityVoLite
                    )
                }

                navController.navigate(
                    R.id.actionToCourseMapFragment,
                    extras, navOptions,
                )
            }
        }

    }


    companion object {
    }

}
