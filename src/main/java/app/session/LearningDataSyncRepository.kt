/*
 * Writes synced JSON payloads into the local database and deletes assessment records for an entity
 * within a time window, acting as the app's EventTracker. saveEvent validates a payload and then
 * passes the same JSON through every parser in syncStreams, one after another. recordRange gathers
 * the ids of courses, levels, topics, welbeTra rows and their user data for an entity and deletes
 * them in a transaction. recordDetailedRange narrows that deletion to the children of one parent
 * welbeTra. The id queries return Rx Singles, and the remaining overrides forward to single DAO
 * calls.
 */
package app.session

import app.store.EventTracker
import app.learning.sync.MediaSyncHandler
import app.learning.sync.CourseParser
import app.learning.sync.MapConfigParser
import app.learning.sync.LevelSyncHandler
import app.learning.sync.TopicSyncParser
import app.learning.sync.WelbeTraSync
import app.learning.sync.WelbeTraSyncParser
import app.learning.sync.QuizDwoStore
import app.learning.sync.CoachingNodeParser
import app.learning.sync.CatalogContentParser
import app.prirafen.GameDataSyncHandler
import app.prirafen.GamificationEntitySyncer
import app.prirafen.EntityLearnerLoader
import app.prirafen.EntityStaticSyncHandler
import app.prirafen.PriraFen
import app.coaching.form.CoachingMissionFormSync
import app.coaching.form.CoachingMissionFormUserSync
import app.coaching2.CoachingSectionDataSource
import app.coaching2.CoachingSectionUserDataSource
import app.coaching.evalparam.CoachingMissionEvalParamSync
import app.coaching.evalparam.CoachingMissionEvalParamUserSync
import app.coaching.sync.CoachingSummarySync
import app.coaching.sync.CoachingSessionSummarySync
import app.coaching.reviewer.CoachingReviewerSummarySync
import app.coaching.reviewer.CoachingSessionReviewerSync
import data.coaching.ReviewerLearnerRelationshipSync
import sync.activity.LearnerActivityLoader
import sync.activity.LearnerActivityRecordLoader
import sync.activity.ActivityMediaRelationshipLoader
import sync.activity.UserActivityLoader
import app.sync.user.UserDbHandler
import torranix.store.TorraNixStore
import torranix.store.TorraNixTagStore
import torranix.store.TorraNixTagSeriesDetailStore
import tags.sync.TagSync
import tags.sync.TagResourceRelationshipSync
import unnamed.GameSettingsSyncer
import unnamed.ProgramSync
import unnamed.EntityMetaSync
import unnamed.EntityVersionSync
import com.caltavik.android.database.MTDatabase
import com.caltavik.felix.readiness.models.ProgramModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import timber.log.Timber
import app.program.json.JsonValidator

class LearningDataSyncRepository(private val database: MTDatabase, private val gson: Gson, private val programModel: ProgramModel) : EventTracker
{
  // List order is the order the parsers run in saveEvent, so reordering changes which tables are
  // written first. Every parser shares the same database and Gson instance, and
  // EntityLearnerLoader also receives the program model.
  private val syncStreams = arrayListOf(
    MediaSyncHandler(database, gson), GameDataSyncHandler(database, gson),
    GamificationEntitySyncer(database, gson), CourseParser(database, gson), MapConfigParser(database, gson), LevelSyncHandler(
      database, gson
    ),
    TopicSyncParser(database, gson), WelbeTraSync(database, gson), WelbeTraSyncParser(database, gson), QuizDwoStore(
      database, gson
    ), CoachingNodeParser(database, gson),
    CoachingMissionFormSync(database, gson), CoachingSectionDataSource(database, gson), CoachingMissionEvalParamSync(
      database, gson
    ), CoachingMissionFormUserSync(database, gson), CoachingSectionUserDataSource(database, gson),
    CoachingMissionEvalParamUserSync(database, gson), CoachingSummarySync(database, gson),
    CoachingSessionSummarySync(database, gson), CoachingReviewerSummarySync(database, gson),
    CoachingSessionReviewerSync(database, gson), ReviewerLearnerRelationshipSync(database, gson), LearnerActivityLoader(
      database, gson
    ),
    LearnerActivityRecordLoader(database, gson), ActivityMediaRelationshipLoader(database, gson), UserActivityLoader(database, gson),
    UserDbHandler(database, gson), CatalogContentParser(database, gson), EntityLearnerLoader(
      database, gson, programModel
    ),
    TagSync(database, gson), TagResourceRelationshipSync(database, gson), ProgramSync(database,
      gson), EntityStaticSyncHandler(
              database,
              gson
    ), EntityMetaSync(database, gson),
    GameSettingsSyncer(database, gson), PriraFen(database, gson), TorraNixStore(database, gson), TorraNixTagStore(
      database, gson
    ), TorraNixTagSeriesDetailStore(database, gson),
    EntityVersionSync(database, gson)
  )

  // Deletes in a fixed order: courses, then course-level links keyed by course ids, levels,
  // level-topic links keyed by level ids, topics, and finally welbeTra rows and their user data.
  // It logs the entity's static and user-data ids before and after the deletions so the two
  // snapshots can be compared.
  private fun deleteAssessmentRecords(
    entityId: String, courseIds: List<String>, levelIds: List<String>, topicIds: List<String>, currentTime: Long,
    welbeTraIds: List<String>, welbeTraUserIds: List<String>
  )
  {

    //Let's print LOS data before deletion
    Timber.tag("assessment").w("LOS Before deletion")
    Timber.tag("assessment").d(
      "DB has Static LOS IDS " + database.welbeTraDao().getWelbeTraIdsOf(listOf(entityId)).joinToString()
    )
    Timber.tag("assessment").d(
      "DB has userData LO IDS " + database.welbeTraUserDataDao().getUserData(entityId).map { it.id }.joinToString()
    )

    val courseDao = database.courseDao()
    courseDao.deleteCoursesByIds(courseIds)
    database.courseLevelDao().deleteByIds(courseIds)
    database.levelDao().deleteByIds(levelIds)
    database.levelTopicDao().deleteByIds(levelIds)
    database.topicDao().deleteByIds(topicIds)
    // This receives currentTime, the unshifted timestamp passed to recordRange, not the window
    // start used when the ids were collected.
    database.topicWelbeTraDao().linkTopicWelbeTra(currentTime, entityId)

    database.welbeTraDao().deleteByIds(welbeTraIds)
    database.welbeTraUserDataDao().removeUserDataByIds(welbeTraUserIds)


    //Let's print LOS data again post deletion
    Timber.tag("assessment").w("LOS after deletion")
    Timber.tag("assessment").d(
      "DB has Static LOS IDS " + database.welbeTraDao().getWelbeTraIdsOf(listOf(entityId)).joinToString()
    )
    Timber.tag("assessment").d(
      "DB has userData LO IDS " + database.welbeTraUserDataDao().getUserData(entityId).map { it.id }.joinToString()
    )
  }

  override fun recordTimestamp(timestamp: Long, categoryID: String) = database.torraNixDao().updateTimestamp(timestamp, categoryID)
  override fun setLastSyncTime(timestamp: Long) = database.torraNixDao().deleteCategoryById(timestamp)
  override fun setFlag(entityId: String, flagValue: Boolean) = database.versionedDataDao().updateDownloadState(entityId, flagValue)

  // An invalid payload fails at once with an error Completable and no parser is invoked.
  override fun saveEvent(json: JsonObject): io.reactivex.Completable
  {
    Timber.i("Saving data to database from Sync DbHelper")
    if (!JsonValidator.isValid(json))
    {
      return io.reactivex.Completable.error(Throwable("Unable to validate the data"))
    }
    // concat subscribes to each parser's Completable in list order, starting the next only after
    // the previous completes. The first error ends the chain, and the later parsers never run.
    return io.reactivex.Completable.concat(syncStreams.map { it.parse(json) })
  }

  // Maps each user-data record for the entity to its id, keeping the order the DAO returns.
  override fun getValuesFor(entityId: String): io.reactivex.Single<List<String>> =
    database.welbeTraUserDataDao().observeAllUserData(entityId).map { it.map { item -> item.id } }

  // Waits for both queries, then merges the pending entity ids with the user-data ids, dropping
  // duplicates while keeping first-seen order. For example, [a, b] and [b, c] yield [a, b, c].
  override fun getAllValues(): io.reactivex.Single<List<String>> = io.reactivex.Single.zip(
    database.entityPendingActionDao().getPendingEntityIds(), database.welbeTraUserDataDao().observeUserDataIds(),
    io.reactivex.functions.BiFunction<List<String>, List<String>, List<String>> { first, second -> setOf(*first.toTypedArray(), *second.toTypedArray()).toList() }
  )

  override fun recordRange(entityId: String, timeStamp: Long, duration: Long)
  {
    Timber.tag("Assessment").d("Deleting data for EntityId - $entityId with currentTime as $timeStamp")
    // The window start is the timestamp minus the duration. For example, timeStamp 10000 and
    // duration 3000 give startTime 7000, which is passed to every id query.
    val startTime = timeStamp - duration
    // All five id lookups run inside one transaction before any row is deleted, so each deletion
    // uses ids collected together.
    database.runInTransaction {
      val courseIds = database.courseDao().getCourseIds(entityId, startTime)
      val levelIds = database.levelDao().getLevelIds(entityId, startTime)
      val topicIds = database.topicDao().getTopicIds(entityId, startTime)
      val welbeTraIds = database.welbeTraDao().getWelbeTraIds(entityId, startTime)
      val welbeTraUserIds = database.welbeTraUserDataDao().getIdsForDeletion(entityId, startTime)
      // Deletion runs in its own transaction once all ids are collected
      database.runInTransaction {
        deleteAssessmentRecords(
          entityId, courseIds, levelIds, topicIds, timeStamp, welbeTraIds, welbeTraUserIds
        )
      }
    }
  }

  // Uses the same window as recordRange but only removes children of parentWelbeTraId.
  // Courses, levels and topics are left alone.
  override fun recordDetailedRange(entityId: String, parentWelbeTraId: String, timeStamp: Long, duration: Long)
  {
    val startTime = timeStamp - duration
    // The two lookups and the two deletions share one transaction, so the static rows and the user
    // data are removed together.
    database.runInTransaction {
      //fetch learning object ids for the entity and its parent learning object
      val losIds = database.welbeTraDao().getWelbeTraTags(entityId, startTime, parentWelbeTraId)
      val loIds = database.welbeTraUserDataDao().getUserDataIds(entityId, startTime, parentWelbeTraId)

      //nuke LoS and LOs fetched for the entity
      database.welbeTraDao().deleteByIds(losIds)
      database.welbeTraUserDataDao().removeUserDataByIds(loIds)
    }
  }
}
