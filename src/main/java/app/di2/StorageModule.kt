package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.migration.*
import com.caltavik.android.database.MTDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

/**
 * Provides various storage instances.
 */
@InstallIn(SingletonComponent::class)
@Module
internal class StorageModule {

    /**
     * Unscoped, so this builder code runs on every injection of MTDatabase.
     */
    @Provides
    fun provideDatabase(application: Application): MTDatabase {

        // The file name "mt_db" identifies existing data on the device. Changing it opens a
        // separate, empty database and leaves the old data unused.
        val builder = Room.databaseBuilder(application, MTDatabase::class.java, "mt_db")

        // The call order below is kept as written. The last three entries call migration() as a
        // function, while the others read a property.
        return builder
            .b(EarlyMigrations.syncDataMigration)
            .b(EarlyMigrations.submissionMigration)
            .b(EarlyMigrations.viewMetaMigration)
            .b(EarlyMigrations.parentIdMigration)
            .b(EarlyMigrations.quesionsPerSetMigration)
            .b(Migration46To47.migration)
            .b(Migration47To48.migration)
            .b(Migration48To49.migration)
            .b(Migration49To50.migration)
            .b(Migration50To51.migration)
            .b(Migration51To52.migration)
            .b(Migration52To53.migration)
            .b(Migration53To54.migration)
            .b(Migration54To55.migration)
            .b(ESignViewMigration.migration)
            .b(DashboardSettingsMigration.migration)
            .b(ViewMetaMigration.migration)
            .b(Migration58To59.migration)
            .b(Migration59To60.migration)
            .b(Migration60To61.migration)
            .b(ViewEntityMetaMigration61To62.migration)
            .b(ViewEntityMetaMigration62To63.migration)
            .b(ReviewerSummaryMigration63To64.migration)
            .b(SectionShowMigration64To65.migration)
            .b(SeriesRatingMigration65To66.migration)
            .b(SubmissionDraftMigration66To67.migration)
            .b(SubmissionParentIdMigration67To68.migration)
            .b(SubmissionParentIdRefreshMigration68To69.migration)
            .b(LearnerAccountMigrations.migration69To70)
            .b(Migration70To71.migration)
            .b(Migration71To72.migration)
            .b(Migration72To73.migration)
            .b(Migration73To74.migration)
            .b(Migration74To75.migration)
            .b(Migration75To76.migration)
            .b(Migration76To77.migration)
            .b(Migration77To78.migration)
            .b(Migration78To79.migration())
            .b(Migration79To80.migration())
            .b(Migration80To81.migration())
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .e()
            .build()
    }

    @Named("feedback_prefs")
    @Provides
    fun provideFeedbackPreferences(application: Application): SharedPreferences {
        // MODE_PRIVATE limits the file to this app. Renaming the file loses values that were
        // already stored.
        return application.getSharedPreferences(
            "CALTAVIK_FEEDBACK_PREF",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Takes the "feedback_prefs" file specifically, not the general preferences.
     */
    @Provides
    fun provideFeedbackPrefsHelper(
        @Named("feedback_prefs") prefs: SharedPreferences
    ): com.f2prateek.rx.preferences2.RxSharedPreferences {
        return com.f2prateek.rx.preferences2.RxSharedPreferences.create(prefs)
    }

    @Named("prefs")
    @Provides
    fun providePreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("CALTAVIK_PREF", Context.MODE_PRIVATE)
    }
}
