/*
 * Parses MapConfig arrays from a sync payload and inserts them through the map config DAO in one
 * call. prepareItems reads every receiver key that the payload has, mergeResults keeps only
 * MapConfig instances, and extractKey uses their id. resolveItems supplies no stored data, so
 * nothing is merged with existing rows.
 */
package app.learning.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import app.util.hasKey
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.course.MapConfig
import io.reactivex.CompletableEmitter

class MapConfigParser(
    private val database : MTDatabase,
    private val gson : Gson
) : BaseJsonParser<Any, Any, MapConfig>() {

    companion object {
        private const val MAPS = "MAPS"
    }

    override fun List<MapConfig>.emitItems(
        emitter: CompletableEmitter
    ) {
        val list = this
        try {
            database.mapConfigDao().insertMapConfigs(*list.toTypedArray())
            emitter.onComplete()
        } catch (ex: SQLException) {
            emitter.onError(ex)
        }
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<MapConfig> {
        val list = this
        // Keys for which hasKey returns false are skipped, so a missing key adds nothing instead
        // of failing.
        return list.filter { jsonObject.hasKey(it) }.flatMap { key ->
            jsonObject[key].asJsonArray.map { gson.fromJson(it, MapConfig::class.java) }
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String {
        return if (pojo is MapConfig) {
            pojo.id
        } else {
            // Unlike the other parsers here, the message names the rejected value's own class
            // rather than this parser.
            throw ClassNotFoundException("${pojo::class.java.name} class not found $pojo")
        }
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<Any>> {
        return Pair<List<Any>, List<Any>>(emptyList(), emptyList())
    }

    override fun Pair<List<Any>, List<Any>>.mergeResults(
        pojos: List<Any>
    ): List<MapConfig> {
        return pojos.filterIsInstance(MapConfig::class.java)
    }

    override fun getKnownKeys(): ArrayList<String> {
        return arrayListOf(MAPS)
    }
}
