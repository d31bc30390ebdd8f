/*
 * Turns a gamification JSON response into EntityDataObject records and writes them to the
 * database; each record pairs an entity's static definition with its learner progress and its
 * parent program links. prepareItems drives the flow: learners come from the ENTITY_LEARNER array
 * and statics from the static arrays via EntityStaticLoader. Program summaries are then fetched
 * for every parent series, and buildParents turns each static's parent list into EntityParent
 * rows. emitItems persists statics, then learners, then parents, and completes the emitter only
 * after all three writes.
 */
package app.prirafen

import android.database.SQLException
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.base.EntityParent
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.EntityLearner
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import com.caltavik.android.parser.dwo.module.base.SessionStateObj
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.models.ProgramModel
import app.jsonparse.BaseJsonParser
import data.model.EntityDataObject
import logging.Logger2
import io.reactivex.CompletableEmitter

/**
 * BaseJsonParser subclass that parses gamification API responses into [EntityDataObject] instances.
 */
class EntityLearnerLoader(
    private val database: MTDatabase,
    private val gson: Gson,
    private val programModel: ProgramModel
) : BaseJsonParser<EntityDataObject, EntityDataObject, EntityDataObject>() {

    companion object {
        private const val SESSION_STATE_KEY = "sessionState"
    }

    /**
     * Returns an empty list when the response has no ENTITY_LEARNER member. Each element is
     * deserialized by Gson and has its session state resolved from the raw JSON, then is copied
     * with entityState taken from stateFromParser.current, or UNKNOWN when either is null.
     */
    private fun parseLearners(jsonObject: JsonObject): List<EntityLearner> {
        return if (jsonObject.has("ENTITY_LEARNER")) {
            val jsonArray = jsonObject["ENTITY_LEARNER"].asJsonArray
            jsonArray.map { el ->
                val learner = gson.fromJson(el, EntityLearner::class.java)
                parseSessionState(el, learner)
                learner
            }.map { learner ->
                val stateFromParser = learner.stateFromParser
                val state: EntityState = stateFromParser?.current ?: EntityState.UNKNOWN
                learner.copy(entityState = state)
            }
        } else ArrayList()
    }

    /**
     * A static whose id matches entityId yields one EntityParent per entry in its parentList;
     * duplicate statics with the same id yield duplicate parents. For example, parents with series
     * p1 and p2 and summaries holding only p1 give p1's fetched summary plus a summary built for
     * p2 with the false flag.
     */
    private fun buildParents(statics: List<EntityStatic>, summaries: List<ProgramList.ProgramSummary>, entityId: String): List<EntityParent> {
        return statics.filter { it.id == entityId }.flatMap { static ->
            static.parentList.map { parent ->
                val program = summaries.firstOrNull { ps -> ps.programId == parent.series }
                    ?: ContentViewFactory.buildProgramSummary(parent.series, false)
                EntityParent(
                    program.programId,
                    entityId,
                    hasSequentialUnlocking(program),
                    parent.displayOrder,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Only keys whose array is present and not JSON null are parsed, so a response carrying just
     * one of the static arrays still gives that array's statics.
     */
    private fun parseStatics(jsonObject: JsonObject): List<EntityStatic> {
        val staticLoader = EntityStaticLoader(database, gson)
        return staticLoader.getKnownKeys().flatMap { key ->
            val jsonArray = jsonObject.getAsJsonArray(key)
            if (jsonArray != null && !jsonArray.isJsonNull) {
                staticLoader.parseEntityStatics(jsonArray)
            } else {
                emptyList()
            }
        }
    }

    private fun fetchProgramSummaries(list: List<EntityStatic>): List<ProgramList.ProgramSummary> {
        // Series ids are gathered from every parent of every static without removing duplicates,
        // and the whole list goes to programModel in one call.
        val programIds = list.flatMap { static -> static.parentList.map { it.series } }
        return programModel.programSummaries(programIds)
    }

    /**
     * Mutates learner in place. A sessionState object that is missing, JSON null or fails to
     * deserialize leaves sessionStateFromJson unchanged; the failure is only logged.
     */
    private fun parseSessionState(element: JsonElement, learner: EntityLearner) {
        try {
            if (element.asJsonObject.has(SESSION_STATE_KEY) && !element.asJsonObject[SESSION_STATE_KEY].isJsonNull) {
                learner.sessionStateFromJson =
                    gson.fromJson(element.asJsonObject.getAsJsonObject(SESSION_STATE_KEY), SessionStateObj::class.java)
            }
        } catch (e: Exception) {
            Logger2.log("sessionState is not valid for this entity")
        }

        val sessionStateFromJson = learner.sessionStateFromJson
        // The current state from JSON wins when present; otherwise coaching missions default to
        // NOT_STARTED and every other entity type to NONE.
        learner.sessionStateCurrent = if (sessionStateFromJson?.current != null) {
            sessionStateFromJson.current
        } else {
            if (EntityType.from(learner.entityType).isCoachingMission()) {
                SessionState.NOT_STARTED
            } else {
                SessionState.NONE
            }
        }
    }

    /**
     * Returns false for every summary.
     */
    private fun hasSequentialUnlocking(summary: ProgramList.ProgramSummary): Boolean {
        summary.sequentialUnlockingEnabled
        return false
    }

    // region BaseJsonParser implementation

    override fun extractKey(pojo: Any): String {
        // The static id takes priority over the learner's entityId; an object with neither yields
        // an empty key, and anything other than an EntityDataObject throws.
        return if (pojo is EntityDataObject) {
            when {
                pojo.entityStatic != null -> pojo.entityStatic!!.id
                pojo.entityLearner != null -> pojo.entityLearner!!.entityId
                else -> ""
            }
        } else {
            throw ClassNotFoundException("${EntityLearnerLoader::class.java.name} class not found $pojo")
        }
    }

    /**
     * Always returns two empty lists for any id set.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<EntityDataObject>, List<EntityDataObject>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<EntityDataObject> {
        val list = this
        val learners = parseLearners(jsonObject)
        val statics = parseStatics(jsonObject)
        val summaries = fetchProgramSummaries(statics)
        val combined: List<EntityLearner>? = ContentViewFactory.combineLearners(learners, statics)

        // With no statics, each combined learner becomes a record with no static and no parents,
        // because both lookups search the empty statics list.
        return if (statics.isEmpty() && combined != null && combined.isNotEmpty()) {
            combined.map { el ->
                val static = statics.firstOrNull { el.entityId == it.id }
                val parents = buildParents(statics, summaries, el.entityId)
                EntityDataObject(static, el, parents)
            }
        } else {
            // Otherwise one record per static is built, attaching the matching combined learner
            // when there is one, so learners with no matching static are not included in this
            // branch.
            statics.map { static ->
                val learner = combined?.firstOrNull { it.entityId == static.id }
                val parents = buildParents(statics, summaries, static.id)
                EntityDataObject(static, learner, parents)
            }
        }
    }

    override fun getKnownKeys(): List<String> {
        return listOf("ENTITY_LEARNER", "GAMIFICATION_STATIC", "GAME_STATIC", "COACHING_GAMFICATION_STATIC")
    }

    override fun List<EntityDataObject>.emitItems(emitter: CompletableEmitter) {
        val list = this
        try {
            // Statics are saved before learners and parent links are inserted, and parent rows are
            // written per record only when the list is non-empty.
            saveEntityStatics(database, list.mapNotNull { it.entityStatic }, gson)
            database.entityLearnerDao().insertLearners(list.mapNotNull { it.entityLearner })
            for (dataObject in list) {
                val parents = dataObject.entityParents
                if (parents != null && parents.isNotEmpty()) {
                    database.entityParentDao().insertListIds(parents)
                }
            }
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<EntityDataObject>, List<EntityDataObject>>.mergeResults(pojos: List<Any>): List<EntityDataObject> {
        // Ignores the receiver pair and returns only the EntityDataObject instances among pojos.
        return pojos.filterIsInstance(EntityDataObject::class.java)
    }

    // endregion
}
