package com.caltavik.android.modules.mission.roleplay

import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import com.caltavik.android.modules.content.media.video.VideoView
import io.reactivex.Observable
import ui.fragments.TrackedFragment

// The role-play screen's player and navigator under the names the screen calls them by.

/** Starts the player's view: its view model, tracking and content load. */
internal fun VideoView.start() = onStart()

/** Stops what plays; the draft's video can be played again from where it stopped. */
internal fun VideoView.stopPlayback() = pausePlayback()

/** Lets go of the player's content when the screen goes. */
internal fun VideoView.release() {
    releaseContent()
    onDestroy()
}

/** Navigates by the screen's events while it is started (the navigator is unbound on stop). */
internal fun NavigationHandler.navigate(fragment: TrackedFragment, events: Observable<NavigationEvent>) = bind(fragment, events)
