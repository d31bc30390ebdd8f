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
 * Job 58: content kept in sync with the server. The system syncs the learner's device account through the app's sync
 * adapter; the sync's requests run through WorkManager and store the server's programs and modules, and the learner's
 * progress on them, in the app's database.
 */
@RunWith(StartRunner::class)
class SyncJobsTest {

    @Test
    fun accountSyncStoresTheServersContentAndProgress() {
        // The app's main process is named after its package, where WorkManager runs the sync's work.
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        // The learner finished "Workshop safety" on another device: the server holds it completed.
        complete("u-lee", "m-safety", """{"lo-safety-intro": {"state": "COMPLETED"}, "lo-safety-q1": {"allAttempts": ["1"]},
            "lo-safety-q2": {"allAttempts": ["2"]}, "lo-safety-guide": {"state": "COMPLETED"}}""")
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

        // The learner's modules come down with their names, and the course they finished elsewhere as completed.
        try { await { query("SELECT name FROM mt_entity_static").takeIf { it.containsAll(listOf("Workshop safety", "Product basics")) } } }
        catch (e: AssertionError) { throw AssertionError(listOf("mt_entity_versioned_data", "mt_entity_learner", "mt_entity_static", "mt_sync_data")
            .joinToString { "$it: " + query("SELECT COUNT(*) FROM $it") } + " sync: " + query("SELECT id || ' ' || syncStatus FROM mt_sync_data"), e) }
        await { query("SELECT currentState FROM mt_entity_learner WHERE entityId = 'm-safety' AND learnerId = 'u-lee'").takeIf { it == listOf("COMPLETED") } }
        // Each sync request the work ran is recorded done.
        val states = query("SELECT syncStatus FROM mt_sync_data")
        assertTrue(states.toString(), states.isNotEmpty() && "ERROR" !in states)
        assertEquals(listOf("u-lee"), query("SELECT DISTINCT learnerId FROM mt_entity_learner"))
    }

    private fun query(sql: String): List<String> =
        RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

    /** Has the stand-in server (outside Robolectric's class loader) take the learner's answers to a module. */
    private fun complete(userId: String, moduleId: String, answers: String) {
        val loader = ClassLoader.getSystemClassLoader()
        val server = loader.loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val json = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, answers)
        val user = store.javaClass.getMethod("userById", String::class.java).invoke(store, userId)
        store.javaClass.methods.first { it.name == "syncLearningObjects" }.invoke(store, user, moduleId, json)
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
