/*
 * Turns the TOPIC, USER_TOPIC and SECTION_INFO arrays of a sync JSON object into DTOs. It merges
 * them with Topic rows already stored under the same ids and writes the results to the database.
 * The three DTO kinds share one id space: mergeResults looks each one up by the same id to
 * assemble a Topic. emitItems then derives a TopicWelbeTra row per child of each topic and stores
 * these rows and the topics in one transaction. It reports success or an SQLException through the
 * Rx emitter.
 */
package app.learning.sync

import android.database.SQLException
import app.exceptions.NullClassException
import app.jsonparse.BaseJsonParser
import logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.course.Topic
import com.caltavik.android.database.entities.content.course.TopicWelbeTra
import com.caltavik.android.parser.dwo.module.assessment.SectionInfo
import com.caltavik.android.parser.dwo.module.course.TopicStatic
import com.caltavik.android.parser.dwo.module.course.TopicUser
import io.reactivex.CompletableEmitter

class TopicSyncParser(
  private val database: MTDatabase,
  private val gson: Gson,
) : BaseJsonParser<Topic, String, Any>() {
  override fun getKnownKeys(): List<String> = arrayListOf(TOPIC, USER_TOPIC)
  /**
   * Each DTO kind keeps its id in a different field. Any other object throws
   * ClassNotFoundException, so only these three types may be passed in.
   */
  override fun extractKey(pojo: Any): String =
    when (pojo) {
      is TopicStatic -> pojo.staticTopicId
      is TopicUser -> pojo.userTopicId
      is SectionInfo -> pojo.sectionId
      else ->
        throw ClassNotFoundException(TopicSyncParser::class.java.name + " class not found " + pojo)
    }

  /**
   * Returns the stored topics for the ids together with every requested id. mergeResults can then
   * handle ids that have no stored row.
   */
  override fun resolveItems(idSet: Set<String>): Pair<List<Topic>, List<String>> =
    Pair(database.topicDao().getTopicsByIds(idSet.toList()), idSet.toList())

  /**
   * Each array is optional. A missing key or a JSON null adds nothing, so an object with none of
   * the three yields an empty list.
   */
  override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any> {

    val outList = mutableListOf<Any>()

    if (jsonObject.has("TOPIC") && !jsonObject.get("TOPIC").isJsonNull) {
      outList.addAll(jsonObject.getAsJsonArray("TOPIC").parseTopicStatics())
    }

    if (jsonObject.has("USER_TOPIC") && !jsonObject.get("USER_TOPIC").isJsonNull) {
      outList.addAll(jsonObject.getAsJsonArray("USER_TOPIC").parseTopicUsers())
    }

    if (jsonObject.has("SECTION_INFO") && !jsonObject.get("SECTION_INFO").isJsonNull) {
      outList.addAll(parseSectionInfos(jsonObject.getAsJsonArray("SECTION_INFO")))
    }
    return outList
  }

  @Suppress("UNCHECKED_CAST")
  override fun List<Any>.emitItems(emitter: CompletableEmitter) {
    val list = this
    val topicWelbeTraList = mutableListOf<TopicWelbeTra>()
    // Only topics with static data contribute child rows. A topic whose topicStatic is null is
    // still upserted, but gets no TopicWelbeTra entries.
    try {
      (list as List<Topic>).forEach { topic ->
        topic.topicStatic
          ?.run {
            children.forEach {
              val defaultEnabled =
                if (unlockStrategy != 0) {
                  topic.topicUser?.run {
                    when {
                      completedChildIds.contains(it.id) -> false
                      activeChildIds.contains(it.id) -> false
                      else -> lockedChildIds.contains(it.id)
                    }
                  } ?: true
                } else {
                  false
                }
              topicWelbeTraList +=
                TopicWelbeTra(topic.id, it.id, defaultEnabled, syncTime, entityId)
            }
          }
      }

      // Child rows and topics are written in one transaction so they land together. An
      // SQLException is logged and passed to onError instead of completing.
      database.runInTransaction {
        database
          .topicWelbeTraDao()

          .run { insertListIds(topicWelbeTraList) }
        database.topicDao().run { upsertIds(*(list as List<Topic>).map { it }.toTypedArray()) }
      }
      emitter.onComplete()
    } catch (e: SQLException) {
      Logger.e(e)
      emitter.onError(e)
    }
  }

  /**
   * Indexes each DTO kind by id, then builds or updates one Topic per requested id that accepts
   * admits, which is currently all of them. The result keeps the order of the requested ids.
   */
  override fun Pair<List<Topic>, List<String>>.mergeResults(pojos: List<Any>): List<Topic> {
    val resolved = this
    val topicUsers = pojos.filterIsInstance<TopicUser>()
    val topicStatics = pojos.filterIsInstance<TopicStatic>()
    val sectionInfos = pojos.filterIsInstance<SectionInfo>()

    val topicUserMap = topicUsers.associateBy { it.userTopicId }
    val topicStaticMap = topicStatics.associateBy { it.staticTopicId }
    val sectionInfoMap = sectionInfos.associateBy { it.sectionId }

    val topicList = resolved.first.associateBy { it.id }

    val keys = mutableListOf<String>()
    resolved.second.forEach { id ->
      val topic = topicList[id]
      if (accepts(
          topic = topic,
          topicUser = topicUserMap[id],
          topicStatic = topicStaticMap[id],
          sectionInfo = sectionInfoMap[id],
        )
      ) {
        keys.add(id)
      }
    }
    return keys.map { key ->
      upsertTopic(
        topic = topicList[key],
        topicUser = topicUserMap[key],
        topicStatic = topicStaticMap[key],
        sectionInfo = sectionInfoMap[key],
      )
    }
  }

  private fun parseSectionInfos(array: JsonArray): List<SectionInfo> {
    return array.map { gson.fromJson(it.getAsJsonObject(), SectionInfo::class.java) }
  }

  private fun accepts(
    topic: Topic?,
    topicUser: TopicUser?,
    topicStatic: TopicStatic?,
    sectionInfo: SectionInfo?,
  ): Boolean = true

  /**
   * A new Topic needs static data. If an id has no stored row and no TopicStatic,
   * NullClassException is thrown. An existing topic keeps its static and section info when none
   * arrived, but its user part is always replaced, so a missing TopicUser clears it.
   */
  private fun upsertTopic(
    topic: Topic?,
    topicUser: TopicUser?,
    topicStatic: TopicStatic?,
    sectionInfo: SectionInfo?,
  ): Topic {
    val t =
      when {
        topic == null -> {
          val staticTopic = topicStatic ?: throw NullClassException(TopicStatic::class.toString())
          Topic(staticTopic, topicUser, sectionInfo)
        }
        else -> {
          topicStatic?.let { topic.topicStatic = topicStatic }
          sectionInfo?.let { topic.sectionInfo = sectionInfo }
          topic.topicUser = topicUser
          topic
        }
      }
    return t
  }

  private fun JsonArray.parseTopicStatics(): List<TopicStatic> {
    val statics =
      this.map {
        val dto = gson.fromJson(it.getAsJsonObject(), TopicStatic::class.java)
        dto
      }
    // Each parsed DTO's media id list is filled from the value of each ref-media entry. If the
    // entry list is null, the id list becomes null too.
    return statics.map { it.apply { staticRefMediaIds = getStaticRefMedia()?.map { media -> media.value } } }
  }

  private fun JsonArray.parseTopicUsers(): List<TopicUser> {
    val users =
      this.map {
        val dto = gson.fromJson(it.getAsJsonObject(), TopicUser::class.java)
        dto
      }
    // Same step as for statics, filling refMediaIds from the user DTO's ref-media entries.
    return users.map { it.apply { refMediaIds = getRefMedia()?.map { media -> media.value } } }
  }

  private companion object {
    const val TOPIC = "TOPIC"

    const val USER_TOPIC = "USER_TOPIC"
  }
}
