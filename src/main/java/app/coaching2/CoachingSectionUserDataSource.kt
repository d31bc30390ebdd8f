/*
 * Parses user section JSON into CoachingMissionSectionUser objects and upserts them through the
 * DAO, as a BaseJsonParser implementation. resolveItems resolves nothing from the database.
 * mergeResults just returns the parsed objects of that type. extractKey keys each object by its
 * id.
 */
package app.coaching2

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSectionUser
import io.reactivex.CompletableEmitter

class CoachingSectionUserDataSource(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<CoachingMissionSectionUser, String, CoachingMissionSectionUser>() {


    override fun resolveItems(idSet: Set<String>): Pair<List<CoachingMissionSectionUser>, List<String>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<Any> {
        val nodes = this
        // The receiver node list is ignored, and only the USER_SECTION array is read, so it must
        // be present. USER_OVERALL_FEEDBACK_SECTION content is not parsed here.
        return jsonObject.getAsJsonArray("USER_SECTION").parseSectionUsers()
    }

    override fun getKnownKeys(): List<String> {
        return listOf(
            "USER_SECTION",
            "USER_OVERALL_FEEDBACK_SECTION"
        )
    }

    override fun extractKey(pojo: Any): String? {
        return when (pojo) {
            is CoachingMissionSectionUser -> pojo.id
            else -> throw ClassNotFoundException(
                "${CoachingSectionUserDataSource::class.java.name} class not found $pojo"
            )
        }
    }

    override fun List<CoachingMissionSectionUser>.emitItems(
        emitter: CompletableEmitter
    ) {
        val list = this
        try {
            // Only SQLException reaches the emitter. Other exceptions propagate.
            database.coachingMissionSectionUserDao().upsertIds(*(list.toTypedArray<CoachingMissionSectionUser>()))
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<CoachingMissionSectionUser>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<CoachingMissionSectionUser> {
        val s = this
        return pojos.filterIsInstance<CoachingMissionSectionUser>()
    }

    private fun JsonArray.parseSectionUsers(): List<CoachingMissionSectionUser> {
        return map {
            gson.fromJson(it.asJsonObject, CoachingMissionSectionUser::class.java)
        }.onEach {
            // The children list is filled from the parsed childrenMap values, in the map's
            // iteration order.
            it.children = it.childrenMap.values.toList()
        }
    }
}
