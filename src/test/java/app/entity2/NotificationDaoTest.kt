/*
 * Runs NotificationDaoImpl against a Room database holding only the mt_notification table and
 * walks one read-state round through it. NotificationDatabase gives Room the invalidation tracker,
 * the clearing and the open helper for that single table, and its DAO is built only when first
 * used. The test inserts two unread notifications and moves one to READ, which flags it dirty. It
 * then clears that flag and pages the feed through a LimitOffsetDataSource. Every Rx query is read
 * with blockingFirst or blockingGet, so each assertion sees the state left by the call before it.
 */
package app.entity2

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The notification read-state sync: a state change marks the notification dirty, the dirty ids go
 * to the server, and the ids it took are marked clean; the feed lists the newest first. The table
 * stands in a database of its own, created with mt_notification's definition in MTDatabase_Impl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDaoTest {

    /**
     * Each override names only mt_notification, so Room's bookkeeping, clearing and schema all
     * cover that one table.
     */
    class NotificationDatabase : RoomDatabase() {
        /**
         * Lazy, so the DAO is bound to this instance on first use, after the builder has
         * constructed and initialized the database.
         */
        val dao: NotificationDao by lazy { NotificationDaoImpl(this) }

        /**
         * Observable queries on mt_notification are re-run only when this tracker reports a write
         * to that table.
         */
        override fun createInvalidationTracker() = InvalidationTracker(this, "mt_notification")

        /**
         * The false is the foreign-key flag; the table declared below has no foreign keys.
         */
        override fun clearAllTables() = performClear(false, "mt_notification")

        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            // Schema version 1; the in-memory database is empty on every open, so no migration
            // path is ever taken.
            val delegate = object : RoomOpenHelper.Delegate(1) {
                // Columns must match what NotificationDaoImpl reads and writes, or SQLite rejects
                // the first insert or query that names a missing column.
                override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `mt_notification` (`id` TEXT NOT NULL, `alert` TEXT NOT NULL, `type` TEXT, `subType` TEXT, `entityId` TEXT, `seriesId` TEXT, `createdAt` INTEGER, `currentState` TEXT, `customData` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `sessionNo` INTEGER, `activityRecordId` TEXT, `draftOrder` INTEGER, `entityName` TEXT, PRIMARY KEY(`id`))"
                )
                override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS mt_notification")
                override fun onCreate(db: SupportSQLiteDatabase) {}
                // Starts the invalidation tracker on the opened connection; without it, writes
                // would not re-run the observed queries.
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            // The third argument is the identity hash Room stores and checks on reopen; a fixed
            // string is enough because the database is new for each test.
            val callback = RoomOpenHelper(config, delegate, "notification_test")
            // The builder fills in a default open-helper factory before it calls this method, so
            // the non-null assertion holds.
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    /**
     * Every notification starts UNREAD and not dirty, and only id and createdAt vary, so createdAt
     * alone decides the feed order.
     */
    private fun notification(id: String, createdAt: Long) = Notification(
        id, "alert $id", NotificationType.FEEDBACK, NotificationSubType.REVIEW_ASSIGNMENT, "e-$id", null, createdAt,
        NotificationState.UNREAD, "{}", false, 2, null, null, "Entity $id"
    )

    @Test
    fun stateChangeIsDirtyUntilTheServerTakesIt() {
        // Main-thread queries are allowed because the test calls the DAO on the JUnit thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication()) { NotificationDatabase() }
            .allowMainThreadQueries().build()
        val dao = db.dao
        dao.insertListIds(listOf(notification("a", 1_000L), notification("b", 2_000L)))
        // Both rows start UNREAD, so the first emission counts 2.
        assertEquals(2, dao.findNotificationCountByState(NotificationState.UNREAD).blockingFirst())

        // Reports one row changed for id "a"; the next two checks show that row left UNREAD and
        // was flagged dirty.
        assertEquals(1, dao.countNotificationsByState(listOf("a"), NotificationState.READ).blockingGet())
        assertEquals(1, dao.findNotificationCountByState(NotificationState.UNREAD).blockingFirst())
        assertEquals(listOf("a"), dao.getDirtyNotificationId().blockingGet())

        // Clears the dirty flag on the ids passed, so no dirty id is left afterwards.
        dao.markNotificationsRead(listOf("a"), 0).blockingAwait()
        assertEquals(emptyList<String>(), dao.getDirtyNotificationId().blockingGet())

        // The factory's source is cast so that loadRange can be called without building a
        // PagedList; the range of 10 covers both rows.
        @Suppress("UNCHECKED_CAST")
        val feed = (dao.getNotificationFeedFactory().create() as LimitOffsetDataSource<*>).loadRange(0, 10)
            .map { it as com.caltavik.android.vos.notification.NotificationVo }
        // "b" (createdAt 2000) comes before "a" (createdAt 1000): newest first.
        assertEquals(listOf("b", "a"), feed.map { it.id })
        // feed[1] is "a", so its READ state and its subtype both survive the mapping into
        // NotificationVo.
        assertEquals(NotificationState.READ, feed[1].notificationState)
        assertEquals(NotificationSubType.REVIEW_ASSIGNMENT, feed[1].subType)
        db.close()
    }
}
