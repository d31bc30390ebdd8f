package app.tracking2

import org.json.JSONObject

/**
 * The map as a JSON object text, for the session log lines.
 */
fun Map<String, String>.json(): String = JSONObject(this).toString()
