/*
 * Runs PendingActionDaoImpl against a Room database that holds only mt_entity_pending_actions and
 * checks its type filter, its ordering and its status update. ActionDatabase wires Room's tracker,
 * clearing and open helper to that single table. The test inserts three actions for entity e1 and
 * one for e2, each with a payload and a timestamp. It then reads back e1's actions of two types
 * and moves e1's SUBMIT action to a new status. The last checks confirm the status change reached
 * that row only.
 */
package app.entity2

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.caltavik.android.parser.dwo.module.base.ActionStatus
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import com.caltavik.android.parser.dwo.module.base.EntityPendingActionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The pending-action queries the assessment status rests on: the actions of one entity among the
 * given types, in action order, and the count of one type in one status. The table stands in a
 * database of its own, created with mt_entity_pending_actions' definition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingActionDaoTest {

    /**
     * Every override names only mt_entity_pending_actions, so Room's bookkeeping, clearing and
     * schema cover just that table.
     */
    class ActionDatabase : RoomDatabase() {
        /**
         * Built on first use, after the builder has constructed and initialized this database.
         */
        val dao: EntityPendingActionDao by lazy { PendingActionDaoImpl(this) }

        override fun createInvalidationTracker() = InvalidationTracker(this, "mt_entity_pending_actions")

        /**
         * The false is the foreign-key flag; the table has none.
         */
        override fun clearAllTables() = performClear(false, "mt_entity_pending_actions")

        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            val delegate = object : RoomOpenHelper.Delegate(1) {
                // The primary key (entityId, actionType) allows one row per entity and type, so a
                // status change addresses exactly one action.
                override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `mt_entity_pending_actions` (`entityId` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionOrder` INTEGER NOT NULL, `actionTimeStamp` INTEGER NOT NULL, `actionPayload` TEXT NOT NULL, `actionStatus` TEXT NOT NULL, `errorPayload` TEXT NOT NULL, PRIMARY KEY(`entityId`, `actionType`))"
                )
                override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS mt_entity_pending_actions")
                override fun onCreate(db: SupportSQLiteDatabase) {}
                // Without the tracker started on open, inserts would not re-run the Flowable query
                // read below.
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            // A fixed identity hash is enough because the in-memory database is created fresh for
            // each test.
            val callback = RoomOpenHelper(config, delegate, "pending_action_test")
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    /**
     * actionOrder is taken from type.order, so the order of the actions follows from their types
     * alone; every action shares the same timestamp and payload.
     */
    private fun action(entityId: String, type: EntityPendingActionType, status: ActionStatus) =
        EntityPendingAction(entityId, type, type.order, Date(1_700_000_000_000L), mutableMapOf("k" to "v"), status, "")

    @Test
    fun actionsOfOneEntityAreFilteredByTypeAndTakeTheStatusTheyReach() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication()) { ActionDatabase() }
            .allowMainThreadQueries().build()
        val dao = db.dao
        // e1 gets three types and e2 gets one, so both the entity filter and the type filter have
        // rows to exclude.
        dao.insertIds(
            action("e1", EntityPendingActionType.TIME_OUT, ActionStatus.ADDED),
            action("e1", EntityPendingActionType.START, ActionStatus.ADDED),
            action("e1", EntityPendingActionType.SUBMIT, ActionStatus.SUBMITTING),
            action("e2", EntityPendingActionType.SUBMIT, ActionStatus.ADDED)
        )

        // Type names are passed as strings, matching how the enum is stored in the TEXT column.
        val pending = dao.getPendingActionsByIds(
            "e1", listOf(EntityPendingActionType.SUBMIT.name, EntityPendingActionType.TIME_OUT.name)
        ).blockingFirst()
        // e1's START row and e2's SUBMIT row are dropped; SUBMIT precedes TIME_OUT because of
        // their type.order values.
        assertEquals(listOf(EntityPendingActionType.SUBMIT, EntityPendingActionType.TIME_OUT), pending.map { it.actionType })
        // The map and the Date come back equal after being stored in TEXT and INTEGER columns.
        assertEquals(mapOf("k" to "v"), pending[0].actionPayload)
        assertEquals(Date(1_700_000_000_000L), pending[0].actionTimeStamp)

        // The assessment records each status its action reaches: the one action of that entity and type takes it.
        assertEquals(1, dao.countPendingActions("e1", "SUBMIT", ActionStatus.PROCESSING_COMPLETE.name))
        // e1's SUBMIT row, inserted as SUBMITTING, now reads PROCESSING_COMPLETE.
        assertEquals(ActionStatus.PROCESSING_COMPLETE, dao.getPendingAction("e1", "SUBMIT")!!.actionStatus)
        // e2's row keeps ADDED, so the update matched on the entity as well as the type.
        assertEquals(ActionStatus.ADDED, dao.getPendingAction("e2", "SUBMIT")!!.actionStatus)
        // No row exists for e3, so the update changes nothing and reports 0.
        assertEquals(0, dao.countPendingActions("e3", "SUBMIT", ActionStatus.ADDED.name))
        db.close()
    }
}
