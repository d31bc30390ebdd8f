/*
 * Plugs into BaseJsonParser.parse with a lookup and merge that do nothing: resolveItems returns
 * two empty lists and mergeResults keeps the parsed learners, so every entry is inserted as
 * parsed, without reading stored rows first. A SQLException from the insert fails the Completable
 * instead of escaping parse.
 */
package app.prirafen

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.parser.dwo.module.base.EntityLearner
import io.reactivex.CompletableEmitter

/**
 * Parses the ENTITY_LEARNER_V2 array of a sync payload into EntityLearner rows and stores them.
 * Unlike ENTITY_LEARNER, a V2 entry carries entityState itself; the nested state is the fallback.
 */
class PriraFen(private val database: MTDatabase, private val gson: Gson) :
    BaseJsonParser<EntityLearner, String, EntityLearner>() {

    /**
     * If a payload lacks this key, parse completes at once without calling the other steps.
     */
    override fun getKnownKeys(): List<String> = listOf("ENTITY_LEARNER_V2")

    /**
     * prepareItems yields only EntityLearner objects, so the throwing branch is reached only if
     * some other type is passed in.
     */
    override fun extractKey(pojo: Any): String =
        if (pojo is EntityLearner) pojo.entityId
        else throw ClassNotFoundException("${PriraFen::class.java.name} class not found $pojo")

    /**
     * The ids are not used; the merge below needs no stored rows.
     */
    override fun resolveItems(idSet: Set<String>) = Pair(emptyList<EntityLearner>(), emptyList<String>())

    /**
     * Gson can leave a non-null Kotlin property null, hence the suppressed check. An entry with no
     * entityState takes stateFromParser.current, and one with neither gets UNKNOWN.
     */
    override fun List<String>.prepareItems(jsonObject: JsonObject): List<EntityLearner> =
        flatMap { key ->
            jsonObject.getAsJsonArray(key).map { gson.fromJson(it, EntityLearner::class.java) }
        }.map { learner ->
            @Suppress("SENSELESS_COMPARISON")
            if (learner.entityState != null) learner
            else learner.copy(entityState = learner.stateFromParser?.current ?: EntityState.UNKNOWN)
        }

    /**
     * The receiver pair is ignored; only the EntityLearner items among the parsed objects are
     * kept.
     */
    override fun Pair<List<EntityLearner>, List<String>>.mergeResults(pojos: List<Any>): List<EntityLearner> =
        pojos.filterIsInstance<EntityLearner>()

    /**
     * All learners go to the DAO in one insertLearners call, and the emitter completes only after
     * it returns.
     */
    override fun List<EntityLearner>.emitItems(emitter: CompletableEmitter) {
        try {
            database.entityLearnerDao().insertLearners(this)
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }
}
