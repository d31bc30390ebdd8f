/*
 * Creates the app's persistent stores: the one Room database behind every DAO, two named private
 * preference files, and a reactive wrapper over the feedback file. The database provider is the
 * only scoped binding here, so Room's builder runs once and every DAO provider receives the same
 * MTDatabase. The preference providers are unscoped and fetch their file again on each injection.
 * Consumers must pick a preference file through the matching @Named qualifier, because no
 * unqualified SharedPreferences is provided here.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.migrations.*
import com.caltavik.android.database.MTDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/**
 * Provides various storage instances.
 */
@InstallIn(SingletonComponent::class)
@Module
internal class StorageModule {

    /**
     * Singleton-scoped, so this builder code runs once and all injections share one MTDatabase.
     */
    @Singleton
    @Provides
    fun provideDatabase(application: Application): MTDatabase {

        // Room picks which registered migrations to run by their start and end versions, not by
        // the order they are added. If no chain reaches the current schema version,
        // fallbackToDestructiveMigration drops and recreates every table, losing local data.
        // AUTOMATIC journaling uses write-ahead logging unless the device reports low RAM.
        val builder = Room.databaseBuilder(application, MTDatabase::class.java, "mt_db")

        // The call order below is kept as written.
        return builder
            .addMigrations(syncDataMigration)
            .addMigrations(submissionMigration)
            .addMigrations(viewMetaMigration)
            .addMigrations(parentIdMigration)
            .addMigrations(questionsPerSetMigration)
            .addMigrations(Migration46To47.migration)
            .addMigrations(Migration47To48.migration)
            .addMigrations(Migration48To49.migration)
            .addMigrations(Migration49To50.migration)
            .addMigrations(Migration50To51.migration)
            .addMigrations(migration51To52)
            .addMigrations(migration52To53)
            .addMigrations(migration53To54)
            .addMigrations(migration54To55)
            .addMigrations(eSignMigration)
            .addMigrations(dashboardSettingsMigration)
            .addMigrations(questionsPerSetViewMigration)
            .addMigrations(Migration58To59.getMigration())
            .addMigrations(Migration59To60.getMigration())
            .addMigrations(Migration60To61.getMigration())
            .addMigrations(ViewEntityMetaMigration61To62.migration)
            .addMigrations(ViewEntityMetaMigration62To63.migration)
            .addMigrations(ReviewerSummaryMigration63To64.migration)
            .addMigrations(SectionShowMigration64To65.migration)
            .addMigrations(SeriesRatingMigration65To66.migration)
            .addMigrations(SubmissionDraftMigration66To67.migration)
            .addMigrations(SubmissionParentIdMigration67To68.migration)
            .addMigrations(SubmissionParentIdRefreshMigration68To69.migration)
            .addMigrations(MIGRATION_69_70)
            .addMigrations(MIGRATION_70_71)
            .addMigrations(MIGRATION_71_72)
            .addMigrations(Migration72To73.migration)
            .addMigrations(Migration73To74.migration)
            .addMigrations(Migration74To75.migration)
            .addMigrations(Migration75To76.migration)
            .addMigrations(Migration76To77.migration)
            .addMigrations(Migration77To78.migration)
            .addMigrations(migration78To79)
            .addMigrations(migration79To80)
            .addMigrations(migration80To81)
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigration()
            .build()
    }

    @Named("feedback_prefs")
    @Provides
    fun provideFeedbackPreferences(application: Application): SharedPreferences {
        // Android caches SharedPreferences per file name, so repeated unscoped calls return the
        // same object for a given name. MODE_PRIVATE keeps the file readable only by this app.
        return application.getSharedPreferences(
            "CALTAVIK_FEEDBACK_PREF",
            Context.MODE_PRIVATE
        )
    }

    @Provides
    fun provideFeedbackPrefsHelper(
        @Named("feedback_prefs") prefs: SharedPreferences
    ): com.f2prateek.rx.preferences2.RxSharedPreferences {
        // Each injection creates a new RxSharedPreferences over the feedback-qualified file, never
        // over the general one.
        return com.f2prateek.rx.preferences2.RxSharedPreferences.create(prefs)
    }

    @Named("prefs")
    @Provides
    fun providePreferences(application: Application): SharedPreferences {
        // This is the general preference file, separate from the feedback one; writing to one
        // never changes the other.
        return application.getSharedPreferences("CALTAVIK_PREF", Context.MODE_PRIVATE)
    }
}
