/*
 * Each test gets its own loopback HTTP server and in-memory Room database, whose DownloadDao is
 * handed to MTDownloader along with a callback that collects statuses. WorkManager gets an
 * executor that never runs anything, so enqueue only records work. runWorker then reads the stored
 * row and runs a DownloadTask directly. Assertions check the row state, the bytes on disk and the
 * Range headers the server saw, and also cover enqueue's storage check, cancel and the Wi-Fi-only
 * switch. tearDown stops the server and closes the database after each test.
 */
package downloader

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.download.db.DownloadDao
import app.download.db.DownloadDaoImpl
import app.download.db.DownloadState
import app.download.db.DownloadType
import app.executor.SingleThreadDispatchers
import com.caltavik.downloader.exceptions.InsufficientStorageException
import com.caltavik.downloader.internal.DownloadTask
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.status.DownloadStatus
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Downloading a file for offline use: MTDownloader saves the request and queues its work;
 * the download then runs as DownloadWorker.doWork runs it (a DownloadTask over the stored row),
 * fetching the file over HTTP with a Range header into the download directory. The download table
 * stands in a database of its own, created with its definition in MTDatabase_Impl; the file host is
 * an HTTP server on loopback that answers Range requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MTDownloaderTest {

    /**
     * A Room database with only the download table, so DownloadDaoImpl runs against real SQLite.
     * The dao is created on first use.
     */
    class DownloadDatabase : RoomDatabase() {
        val dao: DownloadDao by lazy { DownloadDaoImpl(this) }

        /**
         * Invalidation tracking covers only the download table, the one table this database
         * creates.
         */
        override fun createInvalidationTracker() = InvalidationTracker(this, "download")

        /**
         * false tells Room there are no foreign keys to switch off while clearing.
         */
        override fun clearAllTables() = performClear(false, "download")

        /**
         * Builds the open helper from a version-1 delegate. The delegate creates the table, and
         * onOpen starts the invalidation tracker on the opened database.
         */
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            val delegate = object : RoomOpenHelper.Delegate(1) {
                // The column names and types must match what DownloadDaoImpl reads and writes; a
                // missing or misnamed column fails at query time.
                override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `download` (`id` TEXT NOT NULL, `parentId` TEXT, `file_path` TEXT, `dir_path` TEXT, `external_dir_path` TEXT, `remote_url` TEXT, `local_url` TEXT, `total_bytes` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `status` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `last_modified_at` INTEGER NOT NULL, `deeplink_url` TEXT, `type` TEXT, `internalDownload` INTEGER NOT NULL, `isServerError` INTEGER, `isConnectionError` INTEGER, `message` TEXT, PRIMARY KEY(`id`))"
                )
                override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS download")
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            // "download_test" is the identity hash Room stores and compares on open. The database
            // is new in memory for each test, so the hash is always written fresh.
            val callback = RoomOpenHelper(config, delegate, "download_test")
            // inMemoryDatabaseBuilder leaves config.name null, which gives an in-memory SQLite
            // database.
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    /**
     * Each byte is its index mod 251 (byte 252 is 1), so a shifted or truncated range changes the
     * bytes compared in the assertions.
     */
    private val content = ByteArray(20_000) { (it % 251).toByte() }
    /**
     * The server handler runs on its own thread while the test reads this list, so a copy-on-write
     * list is used.
     */
    private val ranges = CopyOnWriteArrayList<String>()
    private lateinit var server: HttpServer
    private lateinit var database: DownloadDatabase
    private lateinit var downloader: MTDownloader
    /**
     * Filled by MTDownloader's callback, which may run on its own scope, and read by the test
     * thread.
     */
    private val statuses = CopyOnWriteArrayList<DownloadStatus>()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every request writes into filesDir/offline.
     */
    private val dir by lazy { File(context.filesDir, "offline").path }

    @Before
    fun setUp() {
        // The file host: bytes=0- gets the whole file, a later start the rest (206), a start past
        // the end 416; /missing is a 404 with a body.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // /missing answers 404 before any Range is recorded, so ranges stays empty in that test.
        server.createContext("/files/") { exchange ->
            if (exchange.requestURI.path.endsWith("/missing")) {
                val body = "no such file".toByteArray()
                exchange.sendResponseHeaders(404, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
                return@createContext
            }
            val range = exchange.requestHeaders.getFirst("Range").orEmpty()
            ranges.add(range)
            // Only the open form bytes=N- is parsed; a missing header becomes "" and so a start of
            // 0. For example, "bytes=5000-" gives start 5000, a 206 status and 15,000 bytes.
            val start = range.removePrefix("bytes=").removeSuffix("-").toIntOrNull() ?: 0
            when {
                start >= content.size -> {
                    // A length of -1 tells HttpServer that no body follows.
                    exchange.sendResponseHeaders(416, -1)
                    exchange.close()
                }
                else -> {
                    // Content-Length is the remaining byte count, and the status is 200 only for a
                    // start of 0.
                    exchange.sendResponseHeaders(if (start == 0) 200 else 206, (content.size - start).toLong())
                    exchange.responseBody.use { it.write(content, start, content.size - start) }
                }
            }
        }
        server.start()
        // Work is queued but not run by WorkManager; each test runs the download itself.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor { }.build())
        // The tests call the DAO directly on the test thread, which Room otherwise refuses.
        database = Room.inMemoryDatabaseBuilder(context) { DownloadDatabase() }.allowMainThreadQueries().build()
        // SingleThreadDispatchers supplies the downloader's dispatchers. The trailing lambda
        // records every DownloadStatus it reports.
        downloader = MTDownloader(
            context, DownloaderConfig.builder().setEnabled(true).build(), database.dao, SingleThreadDispatchers()
        ) { statuses.add(it) }
    }

    @After
    fun tearDown() {
        server.stop(0)
        database.close()
    }

    /**
     * Port 0 at creation let the system pick a free port, which is read back here.
     */
    private fun url(name: String) = "http://localhost:${server.address.port}/files/$name"

    /**
     * requiredBytes defaults to the full 20,000-byte file; media-5 passes 1,000,000 to trigger the
     * storage refusal.
     */
    private fun request(id: String, name: String = "lesson.mp4", requiredBytes: Long = content.size.toLong()) =
        DownloadRequest(url(name), dir, name, true, id, requiredBytes, "content-1").apply {
            parentId = "content-1"
            type = DownloadType.MEDIA
        }

    /** Runs the stored download as DownloadWorker.doWork does. */
    private fun runWorker(id: String) {
        // The row is read back as stored, so fields a test sets before inserting, such as
        // downloadedBytes, decide the Range header. The unlimited channel means the task's sends
        // never suspend, even though nothing reads them.
        DownloadTask(database.dao.getById(id)!!.toDownloadInfo(), context).download(Channel(Channel.UNLIMITED))
    }

    /** MTDownloader saves and queues on its own scope, then reports the status. */
    private fun awaitStatus() {
        // Polls every 20 ms for up to 5 seconds and returns quietly on timeout, leaving the
        // failure to the assertions that follow.
        val until = System.currentTimeMillis() + 5_000
        while (statuses.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    /**
     * ShadowStatFs counts available space in 4096-byte blocks, so bytes is rounded down. For
     * example, 1,000,000 gives 244 blocks (999,424 bytes) and 4096 gives one block.
     */
    private fun freeSpace(bytes: Long) =
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, (bytes / 4096).toInt())

    @Test
    fun enqueuedFileIsDownloadedIntoTheDownloadDirectory() {
        // Well above the 20,000 bytes the request needs.
        freeSpace(1_000_000)
        downloader.enqueue(request("media-1"))
        awaitStatus()

        val queued = database.dao.getById("media-1")!!
        assertEquals(DownloadState.QUEUED, queued.state)
        // Work is tagged with the request id, and the dropping executor leaves it ENQUEUED.
        val work = WorkManager.getInstance(context).getWorkInfosByTag("media-1").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        runWorker("media-1")

        val done = database.dao.getById("media-1")!!
        assertEquals(DownloadState.SUCCESS, done.state)
        // The file ends up under its final name; the resume tests show that partial data lives in
        // lesson.mp4.temp.
        assertEquals(File(dir, "lesson.mp4").path, done.outputPath)
        assertArrayEquals(content, File(dir, "lesson.mp4").readBytes())
        // A fresh download asks for the whole file from byte 0.
        assertEquals(listOf("bytes=0-"), ranges)
        assertTrue(statuses.any { it is DownloadStatus.Queued && it.id == "media-1" && it.contentId == "content-1" })
    }

    @Test
    fun partialDownloadResumesFromTheStoredByteCount() {
        File(dir).mkdirs()
        // The first 5,000 bytes are already in the temp file, and the row records 5,000
        // downloaded. The task must request bytes=5000- and append the remaining 15,000.
        File(dir, "lesson.mp4.temp").writeBytes(content.copyOf(5_000))
        database.dao.insert(request("media-2").apply { downloadedBytes = 5_000 }.toDownload())

        runWorker("media-2")

        assertEquals(listOf("bytes=5000-"), ranges)
        assertEquals(DownloadState.SUCCESS, database.dao.getById("media-2")!!.state)
        assertArrayEquals(content, File(dir, "lesson.mp4").readBytes())
    }

    @Test
    fun rangePastTheEndStartsOverFromTheFirstByte() {
        File(dir).mkdirs()
        // The 30,000 stored bytes run past the 20,000-byte file, so the server answers 416. The
        // task must then restart from byte 0 and leave exactly the real content.
        File(dir, "lesson.mp4.temp").writeBytes(ByteArray(30_000))
        database.dao.insert(request("media-3").apply { downloadedBytes = 30_000 }.toDownload())

        runWorker("media-3")

        assertEquals(listOf("bytes=30000-", "bytes=0-"), ranges)
        assertArrayEquals(content, File(dir, "lesson.mp4").readBytes())
    }

    @Test
    fun serverErrorMarksTheDownloadFailedWithItsMessage() {
        // The name "missing" routes the request to the server's 404 branch.
        database.dao.insert(request("media-4", name = "missing").toDownload())

        runWorker("media-4")

        val failed = database.dao.getById("media-4")!!
        assertEquals(DownloadState.FAILED, failed.state)
        // The message joins the status code with the response body text.
        assertEquals("Error Code- 404 no such file", failed.options?.message)
        // No output file is left under the requested name.
        assertTrue(!File(dir, "missing").exists())
    }

    @Test
    fun cancellingADownloadDeletesItsFileAndRecord() {
        database.dao.insert(request("media-6").toDownload())
        // Completes the download first, so cancel has a file to delete.
        runWorker("media-6")
        assertTrue(File(dir, "lesson.mp4").exists())

        downloader.cancel("media-6")

        assertTrue(!File(dir, "lesson.mp4").exists())
        // The row is removed, not merely marked.
        assertEquals(null, database.dao.getById("media-6"))
    }

    @Test
    fun turningOffWifiOnlyOnWifiResumesTheDownloads() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The shadow reports an active, connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        database.dao.insert(request("media-7").toDownload())

        // setDownloadOnWifiOnly suspends, so runBlocking waits for it to finish before the row and
        // work are checked.
        runBlocking { downloader.setDownloadOnWifiOnly(false) }

        assertEquals(DownloadState.PROGRESS, database.dao.getById("media-7")!!.state)
        val work = WorkManager.getInstance(context).getWorkInfosByTag("media-7").get()
        // A new work item tagged media-7 must be queued.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test(expected = InsufficientStorageException::class)
    fun requestLargerThanTheFreeSpaceIsRefused() {
        // One available block of 4096 bytes against a requirement of 1,000,000 bytes.
        freeSpace(4096)
        // The test passes only if enqueue throws InsufficientStorageException.
        downloader.enqueue(request("media-5", requiredBytes = 1_000_000))
    }
}
