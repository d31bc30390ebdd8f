package app.coaching.evalparam

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.evalparam.CoachingMissionEvalParam
import com.caltavik.android.parser.dwo.coaching.StaticEvalParam
import com.caltavik.android.parser.dwo.coaching.UserEvalParam
import io.reactivex.CompletableEmitter

/**
 * Parses the eval-param arrays under each known key into CoachingMissionEvalParam rows and upserts
 * them, so rows already stored are replaced rather than duplicated.
 */
internal class CoachingMissionEvalParamSync(
    private val database: MTDatabase,
    private val gson: Gson
) :
    BaseJsonParser<String, String, Any?>() {
    /**
     * No ids need resolving here, so both returned lists are empty.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<String>, List<String>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<CoachingMissionEvalParam> {
        // Arrays from every known key are merged into one flat list, kept in key order.
        val itemList = map { key ->
            parseEvalParams(jsonObject.getAsJsonArray(key))
        }

        return itemList.flatten()
    }

    override fun getKnownKeys(): List<String> = arrayListOf(
        "EVAL_PARAM_TEXT",
        "EVAL_PARAM_MCQ",
        "EVAL_PARAM_MCQ_MS",
        "EVAL_PARAM_RATING",
        "EVAL_PARAM_ALPHA_TEXT",
        "EVAL_PARAM_EPOCH_TEXT",
        "EVAL_PARAM_NUMERIC_TEXT"
    )

    override fun List<Any?>.emitItems(
        emitter: CompletableEmitter
    ) {

        // Only SQLException goes to the emitter; any other exception thrown by the upsert
        // propagates to the caller.
        try {
            database.coachingEvalParamDao()
                .upsertIds(*(this as List<CoachingMissionEvalParam>).toTypedArray())
            // Completion is signalled only after the upsert has returned.
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String {
        // extractKey must only receive CoachingMissionEvalParam; any other type throws.
        if (pojo !is CoachingMissionEvalParam) {
            throw ClassNotFoundException("${CoachingMissionEvalParamSync::class.java.name} class not found $pojo")
        }

        return pojo.id
    }

    override fun Pair<List<String>, List<String>>.mergeResults(pojos: List<Any>): List<*> {
        // Items of any other type are dropped, and the receiver pair is not read.
        return pojos.filterIsInstance(CoachingMissionEvalParam::class.java)
    }

    private fun parseEvalParams(array: JsonArray): List<CoachingMissionEvalParam> {
        val coachingEvalParams = ArrayList<CoachingMissionEvalParam>()

        array.forEach {
            val item = it.asJsonObject
            // The static definition sits two levels down, under staticNode.obj.
            val staticNode = item.getAsJsonObject("staticNode").get("obj").asJsonObject
            val userEvalParam = gson.fromJson(item, UserEvalParam::class.java)
            val staticEvalParam = gson.fromJson(staticNode, StaticEvalParam::class.java)
            // An explicit JSON null for allowNA is treated as false.
            val allowNa = if (item.get("allowNA").isJsonNull) {
                false
            } else {
                item.get("allowNA").asBoolean
            }
            // allowNa always comes from the item's own allowNA field, replacing whatever Gson read
            // from the static node.
            val updatedStaticEvalParam = staticEvalParam.copy(allowNa = allowNa)

            val coachingEvalParam = CoachingMissionEvalParam(
                userEvalParam = userEvalParam,
                staticEvalParam = updatedStaticEvalParam
            )

            coachingEvalParams.add(coachingEvalParam)
        }

        return coachingEvalParams
    }

    companion object
}
