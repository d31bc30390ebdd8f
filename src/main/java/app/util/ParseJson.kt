package app.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** This string as a JSON object (a remote-config value); malformed text throws JsonSyntaxException. */
fun String.parseJson(): JsonObject = JsonParser.parseString(this).asJsonObject
