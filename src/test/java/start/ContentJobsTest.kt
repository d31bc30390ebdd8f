package start

import android.accounts.AccountManager
import android.content.SyncResult
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity
import com.caltavik.android.modules.entity.details.course.CourseFragment
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.entity.EntityVoLite
import entity.ListLayoutHolder
import android.widget.FrameLayout
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.media3.ui.PlayerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/** Job 21: a learner opens a learning object of a course in the player, which plays its video from the server's address. */
@RunWith(StartRunner::class)
class ContentJobsTest {

    @Test
    fun learningObjectOfTheCourseOpensInThePlayer() {
        val home = courseHome()
        openCourse(home, "m-safety", "Workshop safety", EntityType.COURSE)
        Program.withMediaSession {
            val player = openPlayer(home, "m-safety", "lo-safety-intro").activity
            // The learning object's title, and its video in the Media3 player, from the address the server gave its media.
            fun media(): String? = playerViews(player.window.decorView).firstNotNullOfOrNull {
                it.player?.currentMediaItem?.localConfiguration?.uri?.toString()
            }
            val shown = Program.until(player, 30_000) { "Before you start" in it.texts && media() != null }
            assertTrue(shown.toString(), "Before you start" in shown.texts)
            assertEquals("https://learning-portal.example/mapi/v24/media/files/safety-intro.mp4", media())
        }
    }

    /**
     * The player as a module's screens open it (EntityDetailsNavigator, for request 1000) on one of its learning
     * objects; the module's details screen (job 19) is not in the build yet, so the test sends that intent.
     */
    private fun openPlayer(home: FragmentActivity, moduleId: String, learningObjectId: String): Landing {
        val extras = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to app.contentplayer.PageType.ENTITY_BASED_PAGE,
            "entityId" to moduleId, "seriesId" to "p-onboarding", "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to "",
            "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to learningObjectId, "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to 1,
            "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to false, "viaDeeplink" to false,
            "via_notification" to false, "via_push_notification" to false, "com.caltavik:ARG:SCREEN_NAME" to "ENTITY_DETAILS",
            "fromScreen" to "module_overview_page")
        home.startActivityForResult(android.content.Intent(home, ContentDetailActivity::class.java).putExtras(extras), 1000, null)
        return Program.follow(home)
    }

    /** Home from the launcher for a stored learner, after the account's sync has brought their modules. */
    private fun courseHome(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        Robolectric.buildService(SyncAdapterService::class.java).create().get().syncAdapter.onPerformSync(
            AccountManager.get(home).accounts.single(), Bundle(), "${home.packageName}.sync", null, SyncResult())
        return home
    }

    /**
     * The course screen as home's fragment factory makes it, with the arguments a module's details screen gives it; it
     * brings the module's learning objects from the server, as the module's screen does before the player opens.
     */
    private fun openCourse(home: FragmentActivity, id: String, name: String, type: EntityType) {
        val course = home.supportFragmentManager.fragmentFactory.instantiate(home.classLoader, CourseFragment::class.java.name)
        course.arguments = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to app.contentplayer.PageType.ENTITY_BASED_PAGE,
            "seriesId" to "p-onboarding", "entityId" to id, "entityVersion" to 1, "lastPublishedEntityVersion" to 1,
            "com.caltavik:ARG:Course:ENTITY_LITE" to EntityVoLite(id, name, type, EntityStatus.NOT_STARTED),
            "com.caltavik:ARG:IS_ENTITY_LOCKED" to false, "viaDeeplink" to false, "via_notification" to false,
            "via_push_notification" to false, "viaNotificationAction" to "false", "fromScreen" to "program_details", "resumeAssessment" to false)
        // The module's details screen (job 19) lends the course its content frame; the test plays that part.
        val frame = FrameLayout(home).also { home.addContentView(it, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        (CourseFragment::class.java.getDeclaredField("entityRootViewProvider").apply { isAccessible = true }.get(course)
            as ListLayoutHolder).contentFrame = frame
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, course).commitNow()
        Program.until(home, 30_000) { name in it.texts || "Stay safe in the workshop" in it.texts }
    }

    private fun playerViews(view: View): List<PlayerView> = when (view) {
        is PlayerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { playerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
