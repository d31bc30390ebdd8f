package unnamed

import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import io.reactivex.CompletableEmitter

/**
 * A sync-payload parser of LearningDataSyncRepository's list. No file of the tree names the payload
 * keys it reads, so it knows none and parse() completes at once; the other steps keep the plain
 * parser form (items pass through unchanged and nothing is written).
 */
class EntityVersionSync(private val database: MTDatabase, private val gson: Gson) : BaseJsonParser<Any, String, Any>() {

    override fun getKnownKeys(): List<String> = emptyList()

    override fun extractKey(pojo: Any): String? = null

    override fun resolveItems(idSet: Set<String>) = Pair(emptyList<Any>(), emptyList<String>())

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any?> = emptyList()

    override fun Pair<List<Any>, List<String>>.mergeResults(pojos: List<Any>): List<Any> = pojos

    override fun List<Any>.emitItems(emitter: CompletableEmitter) = emitter.onComplete()
}
