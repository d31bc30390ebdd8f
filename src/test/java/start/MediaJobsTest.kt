package start

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.content.view.MediaPlayerFactory
import app.error.state.DeeplinkUrlBuilder
import com.caltavik.android.mediaplayer.service.MTMediaSessionService
import com.caltavik.android.modules.content.base.MediaContext
import com.caltavik.android.modules.content.base.createDeeplink
import mediaplayer.MediaPlayerConfig
import mediaplayer.MediaPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 60: media played in the background. The content screen's player (its screen is another part's) hands its audio
 * to the app's media session service: the service plays it in the foreground with a notification that opens the player
 * again; an old screen's release leaves the playback alone, the owner's ends it.
 */
@RunWith(StartRunner::class)
class MediaJobsTest {

    @Test
    fun backgroundAudioHasANotificationThatOpensThePlayer() {
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val app = RuntimeEnvironment.getApplication()
        // The player names the screen to come back to before it binds the service (setSubtitle); a device creates the
        // service at that bind, so the host creates it with the screen already named, and hands its binder to the controller.
        val screen = MediaContext.CONTENT_DETAIL_MEDIA.createDeeplink(DeeplinkUrlBuilder())
        MediaPlayerManager.setCurrentUri(screen)
        val bind = Intent("androidx.media3.session.MediaSessionService").setClassName(app, MTMediaSessionService::class.java.name)
        val service = Robolectric.buildService(MTMediaSessionService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, MTMediaSessionService::class.java), service.onBind(bind))

        // The content screen's player for the course's first learning object, as the audio view sets it up: in the
        // background, to come back to the content screen, then its stream.
        val player = MediaPlayerFactory.createMediaPlayer(home, MediaPlayerConfig(showSettings = false, title = "Before you start"))
        home.addContentView(player as View, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        player.setSubtitle("lo-safety-intro", screen)
        player.setAudioViewUI()
        player.setUri(Uri.parse("https://learning-portal.example/mapi/v24/media/lo-safety-intro/audio.wav"))

        // The service runs in the foreground with the media notification, titled by the learning object.
        val notification = await { shadowOf(service).lastForegroundNotification }
        assertEquals("Before you start", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Its tap goes back to the content screen (the contentDetail route), to the one on top if it is still there.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("app://deeplink.example/contentDetail?fromScreen=PUSH_NOTIFICATION", tap.dataString)
        assertTrue(tap.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        val opens = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals("com.caltavik.android.modules.content.detail.activity.ContentDetailActivity", opens)

        // A screen that no longer owns the player releases it: the playback goes on.
        MediaPlayerManager.releasePlayer("lo-old-screen")
        idle(1_500)
        assertTrue(MediaPlayerManager.getController() != null && !shadowOf(service).isStoppedBySelf)
        // The owner's release ends it: the service lets the player go and stops.
        player.setAudioUrl("lo-safety-intro")
        await { shadowOf(service).isStoppedBySelf.takeIf { it } }
        assertEquals(null, MediaPlayerManager.getController())
    }

    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) }
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms\n" + Program.logs().joinToString("\n"))
    }
}
