/*
 * Works out which content to unlock after a learning-object sync response and saves the new
 * progress. unlockNextContent is the public entry: it drops empty or all-error responses, then
 * runs unlockNextEntity for each entry without an error. An entity in the COMPLETED state only
 * gets its gamification data written; otherwise unlockNextWelbeTra moves through the topic's
 * ordered child ids. At the end of a topic it hands off to unlockNextTopic, and at the end of a
 * level to unlockNextLevel. Each step removes the next id from its parent's locked list, adds the
 * current id to the completed list and saves the parent. unlockNextLevel and unlockNextTopic call
 * DAOs directly and wait on fetchPlayable with blockingSubscribe, so they run on whatever thread
 * the enclosing Rx chain uses.
 */
package pelmevio

import analytics.WelbeTraAnalytics
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.content.course.Level
import com.caltavik.android.parser.dwo.module.Children
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.lapps.beans.WelbeTraState
import com.caltavik.felix.lapps.upsync.LOUpSync
import com.caltavik.felix.lapps.upsync.LOUpSync.ResponseEntityData
import com.caltavik.felix.lapps.upsync.LOUpSync.ResponseLOData
import app.entity2.CourseDao
import app.entity2.EntityVersionedDataDao
import app.entity2.GamificationDao
import app.entity2.WelbeTraDao
import app.entity2.LevelDao
import app.entity2.TopicDao
import timber.log.Timber
import app.reviewer.di.firstAsSingle
import app.result.mapToResult
import app.sync.data.ContentRepository
import io.reactivex.Observable
import io.reactivex.Single
import app.analytics2.Analytics
import app.util.CalendarHelper

class ContentUnlocker(
  private val entityMetaDao: EntityVersionedDataDao,
  private val gamificationEntityDao: GamificationDao,
  private val welbeTraDao: WelbeTraDao,
  private val topicDao: TopicDao,
  private val levelDao: LevelDao,
  private val courseDao: CourseDao,
  private val syncDataSource: ContentRepository
) {

  /**
   * Shared logger for every step of the unlock chain, so one tag covers a whole unlock pass.
   */
  val logger: Timber.Tree = Timber.tag("PelmeVioHelper")

  // Hook for a processed learning object; does nothing.
  private fun onLoUpdated(@Suppress("UNUSED_PARAMETER") welbeTraId: String) {
  }

  /**
   * Writes the gamification row through updateEntityData, then replaces the resulting row count
   * with true so callers see a plain success flag.
   */
  private fun markEntityUpdated(
    vo: EntityVo,
    data: ResponseEntityData,
    requestTime: Long
  ): Single<Boolean> {
    return updateEntityData(
        data,
        vo,
        requestTime
    ).map { true }
  }

  /**
   * Returns the level that follows levelId in its course, or null when no course is found or
   * levelId is the course's last child. When the course's unlockStrategy is 0, it returns the next
   * level without touching the user's locked or completed lists.
   */
  private fun unlockNextLevel(
    levelId: String,
    entityId: String,
    entityType: EntityType,
    entityVersion: Int,
    contextId: String
  ): Level? {
    logger.i("LO is last in level so trying to unlock next level")
    val course = courseDao.getCoursesByParent(levelId).firstOrNull()

    if (course == null) {
      logger.d("Course is null")
      return null
    }

    val children = course.courseStatic!!.children
    if (children.last().id == levelId) {
      logger.i("Last level id " + levelId + " of the course id " + course.id
          + ". Nothing can be unlocked from here")

      return null
    }

    // The last-child case has already returned, so a level exists after levelId whenever levelId
    // is among the children.
    val nextChild = findNextChild(children, levelId)
    if (course.courseStatic!!.unlockStrategy == 0) {
      logger.i("Locking strategy is not enabled for course id " + course.id + ". Returning without update ")
      return levelDao.findLevelByName(nextChild!!.id)
    } else {
      logger.d("Unlocking level id " + levelId)

      val courseUser = course.courseUser
      // The lists are copied into mutable lists, and null becomes an empty list. The edited lists
      // are written back only when courseUser exists; otherwise the edits are dropped.
      val lockedChildIds =
          courseUser?.lockedChildIds?.toMutableList() ?: mutableListOf()
      val completedChildIds =
          courseUser?.completedChildIds?.toMutableList() ?: mutableListOf()

      if (lockedChildIds.isNotEmpty()) {
        lockedChildIds.remove(nextChild!!.id)
        courseUser?.lockedChildIds = lockedChildIds
      }

      completedChildIds.add(levelId)
      courseUser?.completedChildIds = completedChildIds

      // blockingSubscribe waits for fetchPlayable to finish before the course is saved. An error
      // is only logged and does not stop the unlock.
      val playable =
        syncDataSource.fetchPlayable(entityId, entityVersion, entityType.name, contextId)
          .mapToResult()
      playable.blockingSubscribe { result ->
        when (result) {
          is Result.Success -> {
            val playableResponse = result.data
          }
          is Result.Error -> {
            logger.e(result.throwable)
          }
        }
      }

      // Saves the course with its updated locked and completed lists before the next level is
      // handled.
      courseDao.insertIds(course)

      logger.d("Unlocking next level id " + nextChild!!.id)
      levelDao.deleteLevelsOf(nextChild.id)

      return levelDao.findLevelByName(nextChild.id)
    }
  }

  /**
   * Handles one response entry. It takes the entry for welbeTraId, skips it if it carries an
   * error, pairs it with the EntityVo of entityId, and then chooses between a plain gamification
   * update and an LO unlock. It emits the user data id.
   */
  private fun unlockNextEntity(
    welbeTraId: String,
    entityId: String,
    response: LOUpSync.Response,
    requestTime: Long
  ): Observable<String> {
    return Observable.just(welbeTraId)
        .map {
          onLoUpdated(it)
          // The non-null assertion relies on welbeTraId being a key of updatedData;
          // unlockNextContent only passes keys taken from that map.
          return@map response.updatedData[it]!!
        }
        .filter { dataWrapper -> !dataWrapper.isError }
        .flatMapSingle { dataWrapper ->
          entityMetaDao.observeEntityVo(entityId).map { entity ->
            return@map Pair(dataWrapper, entity)
          }
        }
        .flatMapSingle { (data, vo) ->
          val entityData = data.entityData!!
          // A COMPLETED entity unlocks nothing further, so only its gamification data is saved.
          if (entityData.entityState == EntityState.COMPLETED) {
            markEntityUpdated(vo, entityData, requestTime)
                .map {
                  return@map data.userData!!.id
                }
          } else {
            val userData = data.userData!!
            // The unlock runs first, and the gamification write follows in flatMap, so the entity
            // data is saved only after the unlock Single succeeds.
            unlockNextWelbeTra(
                data.userData!!,
                vo.entityType,
                entityId,
                vo.entityVersionOrLastPublishedVersion
            )
                .flatMap {
                  updateEntityData(
                      entityData,
                      vo,
                      requestTime
                  )
                }
                .map {
                  return@map userData.id
                }
          }
        }
  }

  /**
   * Emits false only when the LO's topic cannot be found; every other path emits true. It changes
   * data only when the LO is COMPLETED and the topic's unlockStrategy is not 0.
   */
  private fun unlockNextWelbeTra(
    data: ResponseLOData,
    entityType: EntityType,
    entityId: String,
    entityVersion: Int
  ): Single<Boolean> {
    val welbeTraId = data.id

    logger.d("Trying to unlock next LO of $welbeTraId")
    return welbeTraDao.observeWelbeTra(welbeTraId)
        .flatMap {
          topicDao.observeTopics(it.topicId.orEmpty()).map { topics ->
            return@map Pair(topics, it)
          }
        }
        .map {
          val (topicList, welbeTra) = it

          if (topicList.isEmpty()) return@map false

          val topic = topicList.first()
          if (data.state == WelbeTraState.COMPLETED) {
            if (topic.topicStatic!!.unlockStrategy != 0) {
              val topicUser = topic.topicUser
              val childIds = topicUser?.orderedChildIds ?: mutableListOf()
              val lastLOId = childIds.lastOrNull()

              logger.i("Last LO ID in topic : $lastLOId")

              var nextId: String?

              if (lastLOId == welbeTraId) {
                // For a course entity, the context is the course found for the LO's level, falling
                // back to the topic id. Other entity types always use the topic id.
                val contextId = if (entityType == EntityType.COURSE) {
                  val course = courseDao.getCoursesByParent(welbeTra.levelId.orEmpty()).firstOrNull()
                  course?.id ?: welbeTra.topicId
                } else {
                  welbeTra.topicId
                }
                nextId = unlockNextTopic(topic.id, entityType, entityId, entityVersion, contextId.orEmpty())
              } else {
                val currId = welbeTra.id
                // The LO after the current one in the topic order. For example, with childIds [a,
                // b, c] and the current LO b, the index is 1 + 1 = 2, giving c. The last-LO case
                // is handled in the other branch.
                val nextIndex = childIds.indexOf(currId) + 1
                nextId = childIds[nextIndex]

                val lockedChildIds =
                  topicUser?.lockedChildIds?.toMutableList() ?: mutableListOf()
                val completedChildIds =
                  topicUser?.completedChildIds?.toMutableList() ?: mutableListOf()

                if (lockedChildIds.isNotEmpty()) {
                  logger.i("Lock lockedChildIds remove nextWelbeTra - $nextId")
                  lockedChildIds.remove(nextId)
                  topicUser?.lockedChildIds = lockedChildIds
                }

                completedChildIds.add(currId)
                topicUser?.completedChildIds = completedChildIds

                logger.i("Lock update topic - $topic")

                // Saves the topic with its edited lists. The topic-end branch instead leaves the
                // level and course updates to unlockNextTopic.
                topicDao.updateTopics(topic)
              }

              logger.i("Lock nextWelbeTra - $nextId")
              if (nextId != null) {
                // Runs for both branches whenever a next LO id was found. It also records an
                // unlock analytics event with the current time as a string.
                welbeTraDao.deleteLearningObjectsFor(nextId)

                Analytics.track(
                  WelbeTraAnalytics.welbeTraUnlockedEvent(
                    nextId,
                    CalendarHelper.currentTimeMillis().toString()
                  )
                )
              }
            } else {
              return@map true
            }
          }
          true
        }
  }

  /**
   * Returns the id of the first LO in the topic after topicId, or null for non-course entities or
   * when no next level exists. The level is looked up using the topic id.
   */
  private fun unlockNextTopic(
    topicId: String,
    entityType: EntityType,
    entityId: String,
    entityVersion: Int,
    contextId: String
  ): String? {
    logger.i("This is last LO so trying to unlock next topic")

    if (entityType != EntityType.COURSE) {
      logger.d("Entity is not course.Returning without update ")
      return null
    }

    var level = levelDao.getLevelById(topicId)!!
    val children = level.levelStatic!!.children
    val lastChild = children.last()
    logger.i("Level id : " + level.id + " Last Child : " + lastChild.id
        + " Children : " + children.map { it.id })

    val nextChild: Children
    // If this is the level's last topic, the next level is unlocked and its first child becomes
    // the next topic. The level's own lists are then left unchanged here.
    if (lastChild.id == topicId) {
      logger.i("Last topic in level")
      val temp = unlockNextLevel(level.id, entityId, entityType, entityVersion, contextId)
      level = if (temp == null) {
        logger.i("Next Level is not present")
        return null
      } else {
        temp
      }
      nextChild = level.levelStatic!!.children.first()
    } else {
      // Otherwise the next topic is in the same level, so that level's locked and completed lists
      // are updated and saved.
      nextChild = findNextChild(children, topicId)
      val levelUser = level.levelUser
      val lockedChildIds =
          levelUser?.lockedChildIds?.toMutableList() ?: mutableListOf()
      val completedChildIds =
          levelUser?.completedChildIds?.toMutableList() ?: mutableListOf()

      if (lockedChildIds.isNotEmpty()) {
        lockedChildIds.remove(nextChild.id)
        levelUser?.lockedChildIds = lockedChildIds
      }
      completedChildIds.add(topicId)
      levelUser?.completedChildIds = completedChildIds

      levelDao.insertIds(level)
    }

    val topics = topicDao.getTopicsByIds(listOf(nextChild.id))
    if (topics != null && topics.isNotEmpty()) {
      val nextTopic = topics.first()
      // The playable is fetched only when both the next topic and the current or newly unlocked
      // level use unlockStrategy 1. Errors are logged.
      if (nextTopic?.topicStatic?.unlockStrategy == 1) {
        if (level.levelStatic?.unlockStrategy == 1) {
          val playable =
            syncDataSource.fetchPlayable(entityId, entityVersion, entityType.name, contextId)
              .mapToResult()
          playable.blockingSubscribe { result ->
            when (result) {
              is Result.Success -> {
                val playableResponse = result.data
              }
              is Result.Error -> {
                logger.e(result.throwable)
              }
            }
          }
        }
      }
    }

    // The first LO of the next topic. unlockNextWelbeTra uses this id as the LO to unlock and
    // report.
    val nextLOId =
        welbeTraDao.getLearningObjects(nextChild.id).first().id
    logger.i("Unlocking Next topic " + nextChild.id + " Next LO ID : " + nextLOId)

    return nextLOId
  }

  /**
   * Writes gamification data for the entity and emits the DAO result. A DEACTIVATED entity emits 0
   * and writes nothing.
   */
  private fun updateEntityData(
    data: ResponseEntityData,
    entityVo: EntityVo,
    currServerTime: Long
  ): Single<Int> {
    logger.i("Dirty Sync Updating entity data")
    return gamificationEntityDao.observeGamificationEntity(entityVo.id)
        .flatMap {
          if (data.entityState == EntityState.DEACTIVATED) {
            return@flatMap Single.just(0)
          }
          var entityData = data
          // Local progress newer than the request wins. For example, with dirtUpdateTimeStamp 2000
          // and currServerTime 1500, the stored percentage and score replace the server values.
          if (it.dirtUpdateTimeStamp > currServerTime) {
            entityData = data.copy(
              percentageCompletion = it.percentageCompletion.toFloat(),
              totalScore = it.totalScore
            )
          }
          // percentageCompletion is stored with toInt, which truncates: 66.7 becomes 66. A null
          // certificate URL is stored as an empty string.
          gamificationEntityDao.insertGamification(
            entityVo.id,
            entityData.certificateReceived,
            entityData.certificateUrl ?: "",
            entityData.completedOn,
            entityData.percentageCompletion.toInt(),
            entityData.totalScore,
            toDbEntityState(entityData.entityState).name
          )
        }
  }

  /**
   * Emits an empty string when the response has no entries or only error entries. Otherwise it
   * emits the id produced by the last entry in the response map's order.
   */
  fun unlockNextContent(
    entityId: String,
    response: LOUpSync.Response,
    requestTime: Long
  ): Single<String> {
    if (response.updatedData.keys.isEmpty()) {
      logger.d("This is server bug response should contain lo id")
      return Single.just("")
    }

    if (response.updatedData.keys.size == 1) {
      val data1 = firstResponseData(response.updatedData)
      if (data1 != null && data1.isError) {
        val data2 = firstResponseData(response.updatedData)
        logger.i(
            "Has only 1 lo and it has error "
                + data2?.errorCode
        )
        return Single.just("")
      }
    }

    if (response.updatedData.values.all { it.isError }) {
      logger.i("Has only all lo with error " +
          response.updatedData.map {
            it.key to it.value.errorCode
          })
      return Single.just("")
    }

    // One stream per error-free entry, each limited to its first value by take(1). zip waits for
    // all of them and keeps the last result, so an entry that completes without emitting ends the
    // whole chain without a value.
    return Observable.just(response.updatedData.filter { !it.value.isError })
        .switchMap {
          Observable.zip(
              it.map {
                unlockNextEntity(
                    it.key,
                    entityId,
                    response, requestTime
                ).take(1)
              }
          ) { res ->
            res.map { element -> element as String }.last()
          }
        }
        .map {
          logger.i("Processing ends here")
          onLoUpdated(it)
          return@map it
        }
        .firstAsSingle()
  }

  /**
   * Linear scan that returns the element after the first child whose id matches. For example, with
   * [L1, L2, L3] and id L2, counter stops at 2 and L3 is returned. Callers rule out the last child
   * beforehand.
   */
  private fun findNextChild(list: List<Children>, id: String): Children {
    var counter = 0
    var child: Children
    do {
      child = list[counter++]
    } while (child.id != id)

    return list[counter]
  }
}
