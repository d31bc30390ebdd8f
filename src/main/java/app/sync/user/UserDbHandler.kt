/*
 * Adapts BaseJsonParser to User records stored under the single known key "USERS". prepareItems
 * reads the array for each key and parses its elements, and emitItems writes them with one upsert,
 * completing or failing the emitter. extractKey takes the id from a User. resolveItems resolves
 * nothing, and mergeResults only filters its input.
 */
package app.sync.user

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.User
import io.reactivex.CompletableEmitter

/**
 * Parses users from JSON arrays and saves them in the database.
 */
class UserDbHandler(private val database: MTDatabase, private val gson: Gson) : BaseJsonParser<User, String, User>() {
    /**
     * Each element goes through getAsJsonObject() before Gson maps it to a User.
     */
    private fun parseUsers(array: JsonArray): List<User> {
        return array.map {
            gson.fromJson(it.getAsJsonObject(), User::class.java)
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String? {
        // Any object that is not a User throws, with the object's text in the message.
        return if (pojo is User)
            pojo.id
        else
            throw ClassNotFoundException("${UserDbHandler::class.java.name} class not found $pojo")
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<User>, List<String>> {
        // Two empty lists, whatever ids are passed in.
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<User> {
        // Users from every key are concatenated in key order into one list.
        return map {
            val array = jsonObject.getAsJsonArray(it)
            parseUsers(array)
        }.flatten()
    }

    override fun List<User>.emitItems(emitter: CompletableEmitter) {
        try {
            // All users go in a single vararg upsert; only SQLException reaches onError, and other
            // exceptions propagate out of this method.
            database.coachingUserRepository().upsertIds(*toTypedArray())
            emitter.onComplete()
        } catch (se: SQLException) {
            emitter.onError(se)
        }
    }

    override fun Pair<List<User>, List<String>>.mergeResults(pojos: List<Any>): List<User> {
        // The receiver pair is ignored; only User elements of pojos are kept.
        return pojos.filterIsInstance(User::class.java)
    }

    override fun getKnownKeys() = arrayListOf("USERS")
}
