package start

import android.accounts.AccountManager
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * Content kept in sync with the server. The system syncs the learner's device account through the app's sync
 * adapter; the sync's requests run through WorkManager and store the server's modules and the learner's programs in the
 * app's database.
 */
@RunWith(StartRunner::class)
class SyncJobsTest {

    @Test
    fun accountSyncStoresTheLearnersModulesAndPrograms() {
        // The app's main process is named after its package, where WorkManager runs the sync's work.
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())

        // The system's sync manager binds the manifest's sync adapter and syncs the learner's account with it.
        val found = context.packageManager.queryIntentServices(
            Intent("android.content.SyncAdapter").setPackage(context.packageName), PackageManager.GET_META_DATA).single()
        val intent = Intent("android.content.SyncAdapter").setClassName(context, found.serviceInfo.name)
        assertEquals(SyncAdapterService::class.java.name, found.serviceInfo.name)
        val service = Robolectric.buildService(SyncAdapterService::class.java, intent).create().get()
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        val account = AccountManager.get(context).getAccountsByType(type).single()
        val result = SyncResult()
        service.syncAdapter.onPerformSync(account, Bundle(), "${context.packageName}.sync", null, result)
        assertTrue(result.toString(), !result.hasError())

        // The learner's modules come down with their names, and each module's place in the learner's programs (the
        // invited Onboarding program's courses, assessment and coaching, the open Sales program's pitch, e-mail task, objection and slides, the invited Field guide's
        // update, checklist and session, the invited Welcome week's tour, and the open Customer care program's e-mail task).
        try { await { query("SELECT name FROM mt_entity_static").takeIf { it.containsAll(listOf("Workshop safety", "Product basics", "Record your pitch")) } } }
        catch (e: AssertionError) { throw AssertionError(listOf("mt_entity_versioned_data", "mt_entity_learner", "mt_entity_static", "mt_sync_data")
            .joinToString { "$it: " + query("SELECT COUNT(*) FROM $it") } + " sync: " + query("SELECT id || ' ' || syncStatus FROM mt_sync_data"), e) }
        val places = await { query("SELECT seriesId || '/' || entityId FROM mt_entity_parent").takeIf { it.size >= 13 } }
        assertEquals(setOf("p-onboarding/m-safety", "p-onboarding/m-product", "p-onboarding/m-coach", "p-onboarding/m-tour", "p-sales/m-pitch", "p-sales/m-email", "p-sales/m-objection", "p-sales/m-slides", "p-field/m-update",
            "p-field/m-checklist", "p-field/m-class", "p-welcome/m-tour", "p-care/m-email"), places.toSet())
        // Each sync request the work ran is recorded done once its work has run.
        await { query("SELECT syncStatus FROM mt_sync_data").takeIf { it.isNotEmpty() && it.all { s -> s == "DONE" } } }
    }

    /**
     * The up-sync of the learner's answers: a quiz answer the learner gave offline waits in the app's
     * database, marked dirty; the next sync of the account sends it first, through the dirty-sync worker, and the server
     * scores and keeps it; the row is then marked sent.
     */
    @Test
    fun offlineQuizAnswerIsSyncedUpOnTheNextSync() {
        HomeScreens.mainProcess()
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as androidx.fragment.app.FragmentActivity
        HomeScreens.syncAccount(home)
        // The learner answered the first question of the Product basics assessment offline (both colours, the right
        // picks): the answer stays in the app's database, marked not yet sent.
        await { query("SELECT id FROM mt_learning_object_meta WHERE entityId = 'm-product'").takeIf { "lo-product-q1" in it } }
        // (once the sync's work has all run: its later pages would replace what the learner did meanwhile)
        await { androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(androidx.work.WorkQuery.fromStates(
            androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.RUNNING, androidx.work.WorkInfo.State.BLOCKED)).get().takeIf { it.isEmpty() } }
        val answer = com.caltavik.android.database.entities.content.WelbeTraUserData("lo-product-q1", "m-product", "QUIZ_TEXT_MCQ", null).apply {
            state = com.caltavik.android.database.enums.WelbeTraState.COMPLETED; attempted = true; score = 20
            allAttemptsInt = mutableListOf(0, 1); correctAttemptsInt = mutableListOf(0, 1); wrongAttemptsInt = mutableListOf()
            isDirty = true; updatedTime = System.currentTimeMillis()
        }
        Thread { database().welbeTraUserDataDao().upsertIds(answer) }.apply { start(); join() }

        // The system syncs the account again: the answer goes up before anything comes down.
        HomeScreens.syncAccount(home)
        val kept = await(60_000) { serverProgress("u-lee", "m-product").getAsJsonObject("los")?.getAsJsonObject("lo-product-q1") }
        // The server scored the learner's picks against its key.
        assertEquals(20, kept.get("score").asInt)
        assertEquals("COMPLETED", kept.get("state").asString)
        assertEquals(20, serverProgress("u-lee", "m-product").get("totalScore").asInt)
        // The row is marked sent, so the next sync does not send it again.
        await { query("SELECT isDirty FROM mt_learning_object_user_data WHERE id = 'lo-product-q1'").takeIf { it == listOf("0") } }
        // The learner's score as the server counts it after the answer is kept on their account.
        assertEquals(listOf("20"), query("SELECT kScore FROM learner_account WHERE learnerId = 'u-lee'"))
    }

    /** The program's database, as its component holds it. */
    private fun database(): com.caltavik.android.database.MTDatabase {
        val component = (RuntimeEnvironment.getApplication() as com.caltavik.android.MTApplication).loader
        val provider = component.javaClass.getDeclaredField("databaseProvider").apply { isAccessible = true }.get(component)
        return (provider as javax.inject.Provider<*>).get() as com.caltavik.android.database.MTDatabase
    }

    /** What the stand-in server keeps of a learner's progress in a module (its store is the application class loader's). */
    private fun serverProgress(userId: String, moduleId: String): com.google.gson.JsonObject {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val progress = store.javaClass.getMethod("progressOf", String::class.java, String::class.java).invoke(store, userId, moduleId)
        return com.google.gson.JsonParser.parseString(progress.toString()).asJsonObject
    }

    private fun query(sql: String): List<String> =
        RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 30_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms\n" + Program.logs().joinToString("\n"))
    }
}
