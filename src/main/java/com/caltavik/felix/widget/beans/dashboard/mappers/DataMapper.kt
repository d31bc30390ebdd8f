/*
 * Turns a widget's stored JSON into one flat key-to-value map for rendering and wraps it with
 * loading and error state. getWidgetMappedDataWrapper prefers locally fetched data, skips empty
 * JSON and otherwise calls getMappedDataForWidget. That method resolves each mapper path through
 * buildForArray or buildForObject, then writes externals, configs, environment values and the
 * error flag into the same map, so later writes replace earlier keys of the same name.
 */
package com.caltavik.felix.widget.beans.dashboard.mappers

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.widget.beans.dashboard.Mapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datasource.local.LocalDataFetcher
import com.caltavik.felix.widget.datautils.WidgetDbData
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper

import java.util.HashMap

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject


class DataMapper {

    private val errorKey = "hasErrored"
    /**
     * Set to "true" or "false" by getWidgetMappedDataWrapper to choose the error layout.
     */
    private val errorLayout = "errorLayout"

    /**
     * Gets the path part before the first "[]". For "a.b.items[].name" it walks a, then b, and
     * stores the array at items under mapTo. A path with one segment before "[]" stores nothing.
     */
    private fun buildForArray(
        list: List<String>, json: JsonObject, data: HashMap<String, Any?>, mapper: Mapper
    ) {
        val processedPath = list.firstOrNull()
        val processedPathArray = processedPath?.split(".")
        val subArray = processedPathArray?.dropLast(1)
        val lastElement = processedPathArray?.last()

        if (!subArray.isNullOrEmpty()) {
            var cursor: JsonObject? = json[subArray[0]] as? JsonObject

            // Walk the intermediate segments; a JSON null keeps the current object
            var idx = 0
            subArray.forEach { path ->
                if (idx != 0) {
                    // A JSON null leaves the cursor in place, so the next segment is read from the
                    // same object. A missing key makes the cursor null, and a non-object value
                    // makes jsonObject throw.
                    if (cursor?.jsonObject?.get(path) != JsonNull) {
                        cursor = cursor?.get(path)?.jsonObject
                    }
                }
                idx++
            }

            // Stores null if the walk lost the cursor; jsonArray throws if the final value is not
            // an array.
            data[mapper.mapTo] = cursor?.get(lastElement)?.jsonArray
        }
    }

    /**
     * Walks like buildForArray but stores the final element whatever its JSON type. It stores
     * nothing when the first segment is not an object, and a one-segment path such as "title" adds
     * no entry.
     */
    private fun buildForObject(
        list: List<String>, json: JsonObject, data: HashMap<String, Any?>, mapper: Mapper
    ) {
        val processedPath = list.firstOrNull()
        val processedPathArray = processedPath?.split(".")
        val subArray = processedPathArray?.dropLast(1)
        val lastElement = processedPathArray?.last()

        if (!subArray.isNullOrEmpty()) {
            var cursor: JsonObject? = json[processedPathArray!![0]] as? JsonObject

            cursor?.let {
                // Walk the intermediate segments; a JSON null keeps the current object
                var idx = 0
                subArray.forEach { path ->
                    if (idx != 0) {
                        if (cursor?.jsonObject?.get(path) != JsonNull) {
                            cursor = cursor?.get(path)?.jsonObject
                        }
                    }
                    idx++
                }

                data[mapper.mapTo] = cursor?.get(lastElement)
            }
        }
    }

    /**
     * Uses the first non-null of string, long and bool. If all are null, the text "null" is
     * stored.
     */
    private fun processConfigs(data: HashMap<String, Any?>, widget: Widget) {
        widget.config?.forEach { config ->
            data[config.key] = when {
                config.value.stringValue != null ->
                    config.value.stringValue.toString()
                config.value.longValue != null ->
                    config.value.longValue.toString()
                else ->
                    config.value.boolValue.toString()
            }
        }
    }

    /**
     * Flattens all environment groups into one map, so a key in a later group replaces the same
     * key from an earlier group.
     */
    private fun processEnviornment(data: HashMap<String, Any?>, widget: Widget) {
        val environment = widget.environment
        environment?.keys?.forEach { key ->
            environment[key]?.forEach { value ->
                data[value.key] = value.value.stringValue.toString()
            }
        }
    }

    /**
     * Written last, so a config, external or environment key with this name is replaced.
     */
    private fun processErrors(data: HashMap<String, Any?>, error: String?) {
        data[errorKey] = error ?: false
    }

    private fun processExternals(data: HashMap<String, Any?>, widget: Widget) {
        widget.externals?.forEach { external ->
            data[external.key] = external.value.stringValue.toString()
        }
    }

    fun getMappedDataForWidget(widgetJson: WidgetDbData, widget: Widget): HashMap<String, Any?> {
        val mapperList = widget.mobileMapper
        val json = Json.decodeFromString(JsonObject.serializer(), widgetJson.data)

        val data = hashMapOf<String, Any?>()
        // Splitting on "[]" gives one part for a plain path and more parts for a path through an
        // array, which picks the builder.
        mapperList.forEach { mapper ->
            val list = mapper.processedPath.split(".").toList()
                .joinToString(".")
                .split("[]")

            if (list.size > 1) {
                buildForArray(list, json, data, mapper)
            } else {
                buildForObject(list, json, data, mapper)
            }
        }

        // Configs override externals and mapper values, and environment values override configs.
        processExternals(data, widget)
        processConfigs(data, widget)
        processEnviornment(data, widget)
        processErrors(data, widgetJson.error)

        return data
    }

    internal fun getWidgetMappedDataWrapper(dbData: WidgetDbData?, widget: Widget): WidgetMappedDataWrapper {
        var data = dbData
        // Local data, when available, replaces the given widget data
        val localDataResult = LocalDataFetcher().fetchLocalData(widget.data)
        // On failure, the given record is kept and the error is only logged.
        localDataResult.fold(onSuccess = { res ->
            data = WidgetDbData(res.toString(), null, false)
        }, onFailure = { throwable ->
            Logger.e("local data fetcher", throwable.message.toString())
        })
        val widgetMappedDataWrapper = data?.let {
            // Empty JSON skips parsing, so the map gets no keys, not even the error flag.
            val dataMapped = if (it.data == "{}" || it.data == "{\n}") hashMapOf<String, Any?>() else
                getMappedDataForWidget(it, widget)
            WidgetMappedDataWrapper(
                dataMapped,
                it.isLoading,
                it.error
            )
        }
        // getMappedDataForWidget always adds the error flag, so an empty map can only come from
        // the empty-JSON path. With an error set, this shows the error layout and ends loading.
        val wrapper = if (widgetMappedDataWrapper?.error != null &&
                widgetMappedDataWrapper.mappedDataForWidget?.isEmpty() == true) {
            val data = widgetMappedDataWrapper.mappedDataForWidget?.toMutableMap()
            data?.put(errorLayout, "true")
            WidgetMappedDataWrapper(
                data as HashMap<String, Any?>,
                false,
                widgetMappedDataWrapper.error
            )
        } else {
            // Any mapped data ends loading. Otherwise the record's flag passes through, and it is
            // null when there was no record.
            val isLoading =
                if (widgetMappedDataWrapper?.mappedDataForWidget?.isNotEmpty() == true) {
                    false
                } else {
                    widgetMappedDataWrapper?.isLoading
                }
            val data = widgetMappedDataWrapper?.mappedDataForWidget?.toMutableMap()
            data?.put(errorLayout, "false")
            WidgetMappedDataWrapper(
                data as? HashMap<String, Any?> ?: hashMapOf(),
                isLoading,
                widgetMappedDataWrapper?.error
            )
        }
        return wrapper
    }
}
