/*
 * Parses the FEATURED_CATEGORIES arrays of a JSON object into TorraNix objects with Gson and
 * upserts them through the database's TorraNix DAO, reporting the outcome on an RxJava
 * CompletableEmitter. Within BaseJsonParser, resolveItems yields empty lists for any id set,
 * extractKey reads the TorraNix id, and mergeResults keeps only the TorraNix objects from the
 * given list.
 */
package torranix.store

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.vos.torranix.TorraNix
import io.reactivex.CompletableEmitter

class TorraNixStore(
    private val database: MTDatabase,
    private val gson: Gson,
) : BaseJsonParser<Any?, Any?, Any?>() {

    override fun getKnownKeys(): List<String> = listOf("FEATURED_CATEGORIES")

    override fun resolveItems(idSet: Set<String>) = emptyList<TorraNix>() to emptyList<Any>()

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any) =
        (pojo as? TorraNix)?.id ?: run {
            throw ClassNotFoundException("${TorraNixStore::class.java.name} class not found $pojo")
        }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<*> {
        return flatMap {
            jsonObject.getAsJsonArray(it as String).parseCategories()
        }
    }

    private fun JsonArray.parseCategories(): List<TorraNix> {
        return map {
            gson.fromJson(
                it.asJsonObject,
                TorraNix::class.java,
            )
        }
    }

    override fun List<Any?>.emitItems(emitter: CompletableEmitter) {
        // All items are written in one upsert before onComplete; an SQLException is passed to
        // onError, and any other exception propagates.
        try {
            database.torraNixDao().upsertIds(*(this as List<TorraNix>).toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<*>, List<*>>.mergeResults(
        pojos: List<Any>,
    ) = pojos.filterIsInstance(TorraNix::class.java)
}
