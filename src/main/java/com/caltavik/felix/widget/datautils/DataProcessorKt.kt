/*
 * Reads display strings from kotlinx.serialization JSON using a Mapper's processedPath, and adds
 * small lookups for config booleans, list items and math-expression results. getValue chooses
 * between a flat read of the path's last segment and a nested walk after the last [] marker;
 * getValueBasedOnIndex picks one array element and hands it to getValue.
 */
@file:JvmName("DataProcessorKt")

package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.dashboard.Mapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.BadSyntaxException
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.BaseNotFoundException
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.DomainException
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.ExpressionParser
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import unnamed.ConfigItem

/**
 * "data[].name" splits to ["", "name"], which has only two parts, so the flat read takes name.
 * "data[].user.name" splits to ["", "user", "name"] and walks into user. A non-null element with a
 * null mapper yields "".
 */
fun JsonElement?.getValue(mapper: Mapper?, mappedDataForWidget: Any?): String {
    if (this != null) {
        if (mapper != null) {
            return if (!mapper.processedPath.contains("[]")) dataFromJsonObject(mapper, this)
            else {
                val pathList = mapper.processedPath.split("[]").last().split(".")
                if (pathList.size > 2) {
                    val value = this.dataFromJsonArray(pathList)
                    value
                } else
                    dataFromJsonObject(mapper, this)
            }
        }
    } else {
        // Without an element, non-null mapped data wins over the path and is returned as its text,
        // stripped of surrounding quotes.
        if (mappedDataForWidget != null) return mappedDataForWidget.toString().removeSurrounding("\"")
        // a path that is not a dotted key path is returned as a literal value
        val path = mapper?.processedPath
        // The pattern needs at least one dot and alphanumeric segments. So "Total" is returned as
        // is, while "data.total" falls through to "".
        if (path != null && !Regex("^(?=.*\\.)[a-zA-Z0-9]+(\\.[a-zA-Z0-9]+)*$").matches(path)) return path
    }
    return ""
}

fun dataFromJsonObject(matchFound: Mapper, jsonElement: JsonElement): String {
    val lastPath = matchFound.processedPath.split(".").last()
    // A missing key prints as null, and a string value loses its JSON quotes.
    return "${jsonElement.jsonObject[lastPath]}".removeSurrounding("\"")
}

private fun JsonElement.dataFromJsonArray(pathList: List<String>): String {
    var jsonObject: JsonObject? = this.jsonObject
    val lastPath = pathList.last()
    // The empty part before the path's first dot is skipped, and the last part is read, not descended into.
    pathList.dropLast(1).forEachIndexed { idx, path ->
        if (idx != 0) {
            val currentJsonObject = jsonObject?.let { it.jsonObject } ?: return@forEachIndexed
            // A key holding JSON null keeps the walk at the current object. A missing key makes
            // the next level null, so the result reads null.
            if (currentJsonObject[path] != JsonNull)
                jsonObject = jsonObject?.get(path)?.jsonObject
        }
    }

    return "${jsonObject?.get(lastPath)}".removeSurrounding("\"")
}

@Throws(BadSyntaxException::class, BaseNotFoundException::class, DomainException::class)
fun getParsedValue(expression: String): Double {
    val parser = ExpressionParser()
    return parser.evaluate(expression)
}

fun List<ConfigItem>.getBooleanValue(key: String): Boolean? {
    return this.firstOrNull { it.key == key }?.value?.boolValue
}

fun getBooleanValueFromConfig(widget: Widget, key: String): Boolean? {
    val widgetData = widget.config?.firstOrNull{ it.key == key }
    return widgetData?.value?.boolValue
}

fun Any?.getItems(): JsonArray? {
    return this as? JsonArray
}

fun getValueForKey(mappedDataForWidget: DashboardWidgetMappedData, widgetId: String, key: String?): String? {
    return mappedDataForWidget.mappedDataForWidget[widgetId]?.mappedDataForWidget?.get(key) as String?
}

fun getValueBasedOnIndex(
    index: Int,
    mappers: List<Mapper>,
    widgetId: String?,
    mappedData: WidgetMappedDataWrapper?,
): String {
    val messageToRead = mappedData?.mappedDataForWidget?.get(widgetId)
    // For anything other than a non-empty array, the item is null, so getValue returns the mapped
    // data's own text when that is not null.
    val item = if(messageToRead is JsonArray && messageToRead.isNotEmpty()) messageToRead[index] else null
    return item.getValue(mappers.find { it.mapTo == widgetId }, messageToRead)
}
