/*
 * Process-wide holder for one media3 MediaController connected to MTMediaSessionService, shared
 * among callers identified by a request id. connect builds the controller future once and reuses
 * it afterwards, clearing any stale media items. releasePlayer only pauses playback and queues a
 * release signal. A coroutine on the main dispatcher collects those signals, waits one second,
 * then releases the controller and signals disposeFlow. A connect call within that second cancels
 * and restarts the collector, so the pending release is dropped. The playlist and current URI are
 * plain values stored for callers.
 */
package mediaplayer

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.caltavik.android.mediaplayer.service.MTMediaSessionService
import app.util.LogUtils
import app.util.logThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.media3.exoplayer.ExoPlayer
import app.util2.ModuleType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object MediaPlayerManager {

  private var playlist: List<MediaItem>? = null
  private var currentUri: Uri? = null

  private var controllerFuture: ListenableFuture<MediaController>? = null

  /**
   * Job of the release collector; it is replaced on every connect.
   */
  private var disposeJob: Job? = null
  /**
   * These are rendezvous channels: trySend delivers only if a receiver is waiting at that moment,
   * and otherwise the signal is dropped.
   */
  private val lazyReleaseFlow: Channel<Boolean> = Channel()
  private val disposeFlow: Channel<Boolean> = Channel()

  /**
   * Set by connect and reset by releasePlayer; both compare it against the caller's id.
   */
  private var currentRequestId: String = ""

  // todo test for mem leak
  init {
    subscribeLazyDisposableStream()
  }

  /**
   * Cancelling the collector also cancels any release still waiting out its one-second delay.
   */
  private fun cancelDisposing() {
    LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:cancelDisposingSessionService")
    disposeJob?.cancel()
    disposeJob = null
  }

  private fun onConnected(requestId: String, callBack: () -> Unit) {
    LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:connected $requestId")
    callBack()
  }

  private fun subscribeLazyDisposableStream() {
    disposeJob = CoroutineScope(Dispatchers.Main + ExceptionHandler()).launch {
      lazyReleaseFlow.receiveAsFlow()
        .collectLatest {
          LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:dispose")
          delay(1000)
          // cancel marked release Job if any is running and new demand arrives
          if (controllerFuture == null) return@collectLatest
          disposePlayer()
          LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager: Sending for dispose")
          disposeFlow.trySend(true)
        }
    }
  }

  /**
   * Calling twice in a row with the same id returns at once without invoking callBack. Otherwise
   * it takes ownership, drops any pending release and ensures a controller future exists; callBack
   * runs once the controller is connected.
   */
  fun connect(requestId: String, context: Context, callBack: () -> Unit) {
    if (currentRequestId == requestId) {
      LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:connect not connected because requestId is not different $requestId")
      return
    }

    val existingController = try {
      // get() blocks the calling thread until the future finishes. A failed or cancelled future is
      // discarded so that a new one is built below.
      controllerFuture?.get()
    } catch (e: Exception) {
      logThrowable(e)
      controllerFuture = null
      null
    }
    // A reused controller still holds the previous owner's items, so they are cleared before the
    // new owner starts.
    if ((existingController?.getMediaItemCount() ?: 0) > 0) {
      LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:connect has media items clearing them $requestId")
      existingController?.clearMediaItems()
    }

    currentRequestId = requestId

    cancelDisposing()
    LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:connect called $requestId")
    LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:Lazy Release canceled $requestId")
    // Restarts the collector that cancelDisposing just cancelled, so later releasePlayer calls are
    // still handled.
    subscribeLazyDisposableStream()

    if (controllerFuture == null) {
      val sessionToken = SessionToken(
        context.applicationContext,
        ComponentName(context.applicationContext, MTMediaSessionService::class.java)
      )
      controllerFuture = MediaController.Builder(context.applicationContext, sessionToken).buildAsync()
      // directExecutor runs the listener on whichever thread completes the future, or immediately
      // if it has already completed. The listener runs on failure as well as on success.
      controllerFuture?.addListener({
        onConnected(requestId, callBack)
      }, com.google.common.util.concurrent.MoreExecutors.directExecutor())
      LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:connect requested $requestId")
    } else {
      LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:connect reused $requestId")
      // By this point get() above has already waited for the future, so callBack runs
      // synchronously with a finished connection.
      callBack()
    }
  }

  /**
   * Builds a new ExoPlayer on every call; the result is not stored here.
   */
  fun createPlayer(context: Context): ExoPlayer {
    // Passing true to setAudioAttributes lets the player manage audio focus, and the noisy-audio
    // setting pauses playback when output becomes noisy, such as when headphones are unplugged.
    // Seek steps are 10000 ms, or 10 s, in each direction.
    return ExoPlayer.Builder(context)
      .setAudioAttributes(
        androidx.media3.common.AudioAttributes.DEFAULT,
        true
      )
      .setHandleAudioBecomingNoisy(true)
      .setSeekBackIncrementMs(10000)
      .setSeekForwardIncrementMs(10000)
      .setWakeMode(1)
      .build()
  }

  /**
   * Ignored unless requestId matches the current owner, so a stale caller cannot release a
   * controller that another caller is now using. The controller is paused immediately and released
   * about one second later, unless connect runs first.
   */
  fun releasePlayer(requestId: String) {
    if (currentRequestId != requestId) {
      LogUtils.logWithStack(
        ModuleType.PLAYER.getName(),
        "MTMediaPlayerManager:lazy:releasePlayer rejected current : $currentRequestId received : $requestId"
      )
      return
    }
    LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaPlayerManager:lazy:releasePlayer $requestId")
    getController()?.pause()
    lazyReleaseFlow.trySend(true)
    currentRequestId = ""
  }

  fun getCurrentUri() = currentUri

  /**
   * Returns null until the connection future completes; calling get() on a failed future throws.
   */
  fun getController(): MediaController? {
    val controllerFuture = controllerFuture
    if (controllerFuture != null && controllerFuture.isDone) {
      return controllerFuture.get()
    } else {
      return null
    }
  }

  fun getPlaylist(): List<MediaItem>? {
    return playlist
  }

  /**
   * Receives true after each lazy release; the channel itself is returned, so callers receive from
   * it directly.
   */
  fun getDisposeFlow(): Channel<Boolean> {
    return disposeFlow
  }

  /**
   * releaseFuture releases the controller or cancels a pending connection. Clearing the field
   * makes the next connect build a fresh controller.
   */
  fun disposePlayer() {
    controllerFuture?.let { MediaController.releaseFuture(it) }
    controllerFuture = null
  }

  fun setCurrentUri(uri: Uri?) {
    currentUri = uri
  }

  fun setPlaylist(playlist: List<MediaItem>?) {
    this.playlist = playlist
  }

  /**
   * Logs exceptions that escape the release collector rather than passing them on.
   */
  private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      logThrowable(exception)
    }
  }

}
