/*
 * Parses activity record JSON into LearnerActivityRecord entities, one per array element, and
 * upserts them. It reads USER_ACTIVITY_RECORDS and USER_ACTIVITY_NODE, the same keys that
 * ActivityMediaRelationshipLoader reads. mergeResults keeps only records from a mixed list, and
 * extractKey keys them by id.
 */
package sync.activity

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.activities.LearnerActivityRecord
import io.reactivex.CompletableEmitter

/**
 * Extends BaseJsonParser to parse json elements into an entity class list.
 */
class LearnerActivityRecordLoader(
    private val database: MTDatabase,
    private val gson: Gson
) :
    BaseJsonParser<LearnerActivityRecord, LearnerActivityRecord, LearnerActivityRecord>() {

    override fun resolveItems(
        idSet: Set<String>
    ): Pair<List<LearnerActivityRecord>, List<LearnerActivityRecord>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<LearnerActivityRecord> {
        // A key missing from jsonObject makes the array lookup null and the call throw; otherwise
        // output follows key order, then array order.
        val batchResults = map { key ->
            jsonObject.getAsJsonArray(key).parseLearnerActivityRecords()
        }
        return batchResults.flatten()
    }

    override fun Pair<List<LearnerActivityRecord>, List<LearnerActivityRecord>>.mergeResults(
        pojos: List<Any>
    ): List<LearnerActivityRecord> {

        return pojos.filterIsInstance<LearnerActivityRecord>()
    }

    private fun JsonArray.parseLearnerActivityRecords(): List<LearnerActivityRecord> {
        return map { jsonElement ->
            gson.fromJson(jsonElement.asJsonObject, LearnerActivityRecord::class.java)
        }
    }

    override fun getKnownKeys(): ArrayList<String> {
        return arrayListOf("USER_ACTIVITY_RECORDS", "USER_ACTIVITY_NODE")
    }

    override fun List<LearnerActivityRecord>.emitItems(emitter: CompletableEmitter) {
        return try {
            // One upsert per batch, onComplete only after it returns, and a SQLException goes to
            // onError.
            database.learnerActivityRecordDao().upsertIds(*toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun extractKey(pojo: Any): String {
        if (pojo is LearnerActivityRecord) {
            return pojo.id
        } else throw ClassNotFoundException("${LearnerActivityRecordLoader::class.java.name} class not found " + pojo)
    }
}
