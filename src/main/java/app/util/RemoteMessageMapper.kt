/*
 * Turns a push message's data map into a Gson JSON tree, or null for a null message.
 */
package app.util

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.json.JSONObject

fun RemoteMessage?.toJsonObject(): JsonElement? {
    return if (this != null) {
        JsonParser().parse(JSONObject(this.data!!).toString())
    } else null
}
