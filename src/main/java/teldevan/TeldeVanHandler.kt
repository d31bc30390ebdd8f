package teldevan

import androidx.media3.ui.PlayerView
import app.reviewer.di.subscribeIoObserveMain
import app.util.LogUtils
import app.util2.ModuleType
import app.util2.roundUpToSeconds
import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.mediaplayer.exoplayerMarkers.PlayerMarker
import logging.Logger
import com.jakewharton.rxrelay2.Relay

/**
 * Analyses current player position and decide whether we need to change position or not
 */
class TeldeVanHandler(
    private val playerView: PlayerView,
    private val playerEventSubject: Relay<PlayerStateEvent>
) {
    private var markers: MutableList<PlayerMarker> = mutableListOf()
    private var lastPositionMs = -1L
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Takes appropriate action on player status change
     * @param event player status
     */
    private fun handleEvent(event: PlayerStateEvent) {
        // Progress arrives in whole seconds and is scaled to milliseconds, e.g. 12 becomes 12000,
        // to match marker times. Other events are ignored.
        when (event) {
            is PlayerStateEvent.ProgressUpdate -> updatePosition(event.second * 1000)
            is PlayerStateEvent.PositionUpdate -> handleSeek(event)
            else -> Unit
        }
    }

    /**
     * Takes appropriate action to new player position
     * @param event position change/seek event
     */
    private fun handleSeek(event: PlayerStateEvent.PositionUpdate) {
        // A missing timestamp is treated as position 0, so markers at time 0 still fire.
        onPositionChanged(event.timestamp?.roundUpToSeconds ?: 0)
    }

    /**
     * Takes appropriate action to new player position
     * Check for any marker events on current position, if yes [MarkerReached] is emitted and [PlayerMarker] on the position.
     * Additionally seeks to the earliest time of all those markers.
     * @param position Current position of playback timeline
     */
    private fun onPositionChanged(position: Long?) {
        // A null position is ignored without touching lastPositionMs. A repeat of the last handled
        // position returns early, so a marker is not paused on and emitted again on every tick at
        // the same spot.
        if (position != null && position == lastPositionMs)
            return

        if (position != null) {
            // This includes exact-time markers and skip-disabled, uncompleted markers already
            // passed. Jumping past one of those still stops playback there.
            val markersAtPosition = getMarkersAt(position)
            if (markersAtPosition.isNotEmpty()) {
                playerView.player?.pause()
                playerEventSubject.accept(PlayerStateEvent.MarkerReached(position.roundUpToSeconds, markersAtPosition))
                // Seeks back to the earliest matched marker. Example: a pending marker at 30000
                // and a seek to 45000 sends playback to 30000.
                playerView.player?.seekTo(markersAtPosition.minOf { it.time })
            }
            // Stored even when no marker matched, so the same position is not checked twice in a
            // row.
            lastPositionMs = position
        }
    }

    fun getMarkersAt(position: Long): MutableList<PlayerMarker> {
        val allMarkers: MutableList<PlayerMarker> = mutableListOf()
        allMarkers.addAll(findMarkersAt(position))
        allMarkers.addAll(findPendingMarkers(position))
        return allMarkers
    }

    private fun findPendingMarkers(position: Long): List<PlayerMarker> {
        return markers.filter { marker ->
            marker.isSkipDisabled() && marker.time <= position && !marker.isCompleted()
        }
    }

    private fun findMarkersAt(position: Long): List<PlayerMarker> {
        return markers.filter { marker ->
            marker.time == position
        }
    }

    /**
     * Returns a list of booleans representing all played markers
     * @return [BooleanArray] for all played markers
     */
    fun getMarkerPlayedFlags(): BooleanArray {
        // Index i matches markers[i], the same order updatePosition's view arrays use.
        return markers.map { it.isCompleted() }.toBooleanArray()
    }

    /**
     * Handles a new position of the playback timeline
     * @param position Current position of playback timeline
     */
    fun updatePosition(position: Long) {
        onPositionChanged(position)
    }

    /**
     * Subscribes for all events from [PlayerStateEvent], so view gets updated accordingly
     */
    fun init() {
        LogUtils.log(ModuleType.PLAYER.getName(), "ExoplayerMarkersHandler:init")
        disposables.addAll(playerEventSubject.subscribeIoObserveMain().distinctUntilChanged().subscribe({ handleEvent(it) }, { Logger.e(it, "Exception in PlayerEventSubject") }))
        // Checks the position at start-up. With no player attached, the position is null and
        // nothing happens.
        onPositionChanged(playerView.player?.currentPosition?.roundUpToSeconds)
        updateAdMarkers()
    }


    /**
     *Clears all disposables
     */
    fun reset(requestId: String) {
        LogUtils.log(ModuleType.PLAYER.getName(), "reset : $requestId")
        // Only drops the subscriptions. Markers and lastPositionMs are kept.
        disposables.clear()
    }

    /**
     * Updates view playback markers
     */
    fun updateAdMarkers() {
        // Times and played flags are built from the same list, so each flag lines up with its
        // time.
        val markersTimes = markers.map { it.time }.toLongArray()
        playerView.setExtraAdGroupMarkers(markersTimes, getMarkerPlayedFlags())
    }

    /**
     * Replaces the markers, sorted by time, and updates the view
     * @param markerMap List of [PlayerMarker] to be set
     */
    fun setMarkers(markerMap: List<PlayerMarker>) {
        // Sorting keeps view markers in ascending time. The sort is stable, so equal times keep
        // their input order.
        markers = markerMap.sortedWith(MarkerTimeComparator()).toMutableList()
        updateAdMarkers()
    }

    /**
     * Orders markers by ascending time
     */
    private class MarkerTimeComparator : Comparator<PlayerMarker> {
        override fun compare(o1: PlayerMarker, o2: PlayerMarker) = compareValues(o1.time, o2.time)
    }
}
