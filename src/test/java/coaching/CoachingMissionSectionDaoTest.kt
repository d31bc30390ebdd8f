/*
 * Builds a Room database by hand with one table whose columns are written out, then inserts two
 * CoachingMissionSection rows through the generated CoachingMissionSectionDaoImpl. It reads them
 * back once by query and once by observation. The first row carries a user section with two
 * children, a dependency, a static node and a static section. The second row copies that user
 * section with id s2 and showSection false, and has no static section. The assertions compare
 * child ids, the dependency list, the nested objects and the missing static part.
 */
package coaching

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSection
import com.caltavik.android.parser.dwo.coaching.Section
import com.caltavik.android.parser.dwo.coaching.StaticNode
import com.caltavik.android.parser.dwo.coaching.StaticSection
import com.caltavik.android.parser.dwo.module.Children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A stored section reads back whole: the user section and the static section go in their
 * prefixed columns of mt_coaching_mission_section (created here with MTDatabase_Impl's definition)
 * and come back out, and a section without a static part reads back without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachingMissionSectionDaoTest {

    /**
     * A minimal RoomDatabase: the DAO is created on first use, and both the invalidation tracker
     * and clearAllTables cover only this one table.
     */
    class SectionDatabase : RoomDatabase() {
        val dao: CoachingMissionSectionDao by lazy { CoachingMissionSectionDaoImpl(this) }

        /**
         * observeSections depends on this tracker knowing the table, so that it can emit the
         * table's rows.
         */
        override fun createInvalidationTracker() = InvalidationTracker(this, "mt_coaching_mission_section")

        override fun clearAllTables() = performClear(false, "mt_coaching_mission_section")

        /**
         * Opens at schema version 1. "section_test" is the identity hash that Room writes when it
         * creates the database and compares when it opens it.
         */
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
            val delegate = object : RoomOpenHelper.Delegate(1) {
                // Each column name must match what the DAO implementation reads and writes. The
                // user_ prefix holds the user section, and the static_ prefix holds the static
                // section.
                override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `mt_coaching_mission_section` (`id` TEXT NOT NULL, `user_type` INTEGER, `user_id` TEXT, `user_children` TEXT, `user_gameId` TEXT, `user_maxScore` INTEGER, `user_parentId` TEXT, `user_order` INTEGER, `user_staticNode` TEXT, `user_showSection` INTEGER, `static_type` INTEGER, `static_id` TEXT, `static_name` TEXT, `static_desc` TEXT, `static_staticVersion` INTEGER, PRIMARY KEY(`id`))"
                )
                override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS mt_coaching_mission_section")
                override fun onCreate(db: SupportSQLiteDatabase) {}
                // Starting the invalidation tracker on open is what lets observeSections work
                // against this database.
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }
            val callback = RoomOpenHelper(config, delegate, "section_test")
            // Uses the open-helper factory from Room's configuration, with the name it carries,
            // which is null for an in-memory build.
            return config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
            )
        }
    }

    @Test
    fun sectionsReadBackWithTheirUserAndStaticParts() {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication()) { SectionDatabase() }
            .allowMainThreadQueries().build()
        // Child p2 lists p1 as the child it depends on, and p1 has no dependency.
        val section = Section(3, "s1", listOf(Children("p1", null), Children("p2", listOf("p1"))), "g1", 10, null, 2, StaticNode(3, "n1"), true)
        // The first row takes its id from the section, while the second passes s2 explicitly and
        // has a null static part.
        db.dao.insertIds(
            CoachingMissionSection(section, StaticSection(3, "s1", "Opening", null, 4)),
            CoachingMissionSection("s2", section.copy(id = "s2", showSection = false), null)
        )

        // Sorting by id makes index 0 always s1, whatever order the query returns rows in.
        val stored = db.dao.getSections(listOf("s1", "s2")).sortedBy { it.id }
        assertEquals(listOf("p1", "p2"), stored[0].userSection!!.children.map { it.id })
        assertEquals(listOf("p1"), stored[0].userSection!!.children[1].dependsOn)
        assertEquals(StaticNode(3, "n1"), stored[0].userSection!!.staticNode)
        assertEquals(StaticSection(3, "s1", "Opening", null, 4), stored[0].staticSection)
        assertEquals(false, stored[1].userSection!!.showSection)
        assertNull(stored[1].staticSection)

        // blockingFirst takes only the first emission, which holds the rows present when the
        // subscription starts.
        val observed = db.dao.observeSections(listOf("s1")).blockingFirst()
        assertEquals(listOf("s1"), observed.map { it.id })
        // Equality with the whole inserted Section shows that children, static node, flags and
        // scores survive the round trip.
        assertEquals(section, observed[0].userSection)
        db.close()
    }
}
