/*
 * Reads node arrays under three keys of a sync payload, expands each parsed Node into one
 * CoachingMissionNode per child, and upserts the results. prepareItems parses the arrays,
 * extractKey reads a Node's id, mergeResults performs the per-child expansion, and emitItems
 * writes all rows in a single upsert call. resolveItems returns empty lists, so no stored rows
 * take part in the merge.
 */
package app.learning.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.CoachingMissionNode
import com.caltavik.android.parser.dwo.coaching.Node
import io.reactivex.CompletableEmitter

class CoachingNodeParser(
    private val database : MTDatabase,
    private val gson : Gson
) : BaseJsonParser<Any, Any, CoachingMissionNode>() {

    companion object {
        private const val COACHING_ROOT = "COACHING_ROOT"
        private const val FORM_COLLECTION = "FORM_COLLECTION"
        private const val ACTIVITY_COLLECTION = "ACTIVITY_COLLECTION"
    }

    override fun getKnownKeys(): List<String> {
        return arrayListOf(COACHING_ROOT, FORM_COLLECTION, ACTIVITY_COLLECTION)
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<Any>> {
        return Pair(emptyList(), emptyList())
    }

    override fun Pair<List<Any>, List<Any>>.mergeResults(
        pojos: List<Any>
    ): List<CoachingMissionNode> {
        // Every pojo is cast to Node, so any other type throws ClassCastException; a Node with no
        // children contributes nothing, and one with three children yields three rows sharing that
        // node.
        return pojos.map { it as Node }
            .flatMap { node -> node.children.map { CoachingMissionNode(node, it) } }
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<Node> {
        val list = this
        // Arrays are parsed in the order of the receiver's keys and concatenated into one flat
        // list.
        return list.flatMap { id ->
           parseNodeArray(jsonObject.getAsJsonArray(id))
        }
    }

    private fun parseNodeArray(arr: JsonArray): List<Node> {
        return arr.map {
            gson.fromJson(it.asJsonObject, Node::class.java)
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String {
        return if (pojo is Node) {
            pojo.id
        } else {
            throw ClassNotFoundException("${CoachingNodeParser::class.java.name} class not found $pojo")
        }
    }

    override fun List<CoachingMissionNode>.emitItems(
        emitter: CompletableEmitter
    ) {
        val list = this
        try {
            // The list is spread into a vararg array for the DAO's upsert.
            database.coachingMissionSource().upsertIds(*list.toTypedArray())
            emitter.onComplete()
        } catch (ex: SQLException) {
            emitter.onError(ex)
        }
    }
}
