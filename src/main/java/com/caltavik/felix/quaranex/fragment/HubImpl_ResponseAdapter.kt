/*
 * Converts Hub records, with their nested thumbnail and preferences objects, between JSON and
 * Kotlin values for the Apollo runtime. Each adapter reads by looping over selectName against its
 * RESPONSE_NAMES list. It keeps each matched field in a local nullable variable, then builds the
 * data class and fails on any required field left unset. Writing goes the other way, emitting each
 * field name followed by its value through the matching scalar or nested adapter. Nested objects
 * go through obj().nullable(), so the Hub adapter calls into the Thumb and RepHubPreferences
 * adapters for those keys.
 */
package com.caltavik.felix.quaranex.fragment

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.RepHubView
import com.caltavik.felix.quaranex.type.adapter.RepHubView_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object HubImpl_ResponseAdapter {
    /**
     * Adapter for the top-level Hub; reading and writing handle the eleven fields in the same
     * order.
     */
    object Hub : Adapter<com.caltavik.felix.quaranex.fragment.Hub> {
        /**
         * The position of each name is its branch number in the when inside fromJson, so inserting
         * or reordering a name here shifts every later branch. For example, "thumb" is index 5 and
         * is read by branch 5.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "id",
            "name",
            "description",
            "totalAssetCount",
            "thumb",
            "pageId",
            "repHubPreferences",
            "isSavedOffline",
            "autoSync",
            "updatedOn"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.caltavik.felix.quaranex.fragment.Hub {
            // Every field starts as null so that a key missing from the JSON is still null after
            // the loop; these nullable locals hold both required and optional fields until
            // construction.
            var __typename: String? = null
            var id: String? = null
            var name: String? = null
            var description: String? = null
            var totalAssetCount: Int? = null
            var thumb: com.caltavik.felix.quaranex.fragment.Hub.Thumb? = null
            var pageId: String? = null
            var repHubPreferences: com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences? =
                null
            var isSavedOffline: Boolean? = null
            var autoSync: Boolean? = null
            var updatedOn: Long? = null
            // Reads keys until selectName returns a value outside 0..10, which leaves the loop
            // through else; if a key appears twice, the later value overwrites the earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> description =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> totalAssetCount =
                        IntAdapter.fromJson(reader, customScalarAdapters)
                    // obj() reads a nested JSON object with the Thumb adapter, and nullable()
                    // turns a JSON null into a null field instead of calling that adapter.
                    5 -> thumb =
                        Thumb.obj().nullable().fromJson(reader, customScalarAdapters)
                    6 -> pageId =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> repHubPreferences =
                        RepHubPreferences.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                    8 -> isSavedOffline =
                        NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    9 -> autoSync =
                        NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // updatedOn is read through dateTimeAdapter rather than as a plain
                    // number. toJson uses the same adapter, and the two must stay matched.
                    10 -> updatedOn =
                        dateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! checks make __typename, id, name and totalAssetCount required: if any of them
            // was never read, construction throws NullPointerException, while every other field
            // simply stays null.
            return com.caltavik.felix.quaranex.fragment.Hub(
                __typename = __typename!!,
                id = id!!,
                name = name!!,
                description = description,
                totalAssetCount = totalAssetCount!!,
                thumb = thumb,
                pageId = pageId,
                repHubPreferences = repHubPreferences,
                isSavedOffline = isSavedOffline,
                autoSync = autoSync,
                updatedOn = updatedOn
            )
        }

        /**
         * Writes only the field entries, with no object start or end, so the caller, such as an
         * obj() wrapper, must open and close the surrounding JSON object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.caltavik.felix.quaranex.fragment.Hub
        ) {
            // Every field is written, nulls included, so the output always carries all eleven keys
            // in RESPONSE_NAMES order.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("totalAssetCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalAssetCount)
            writer.name("thumb")
            Thumb.obj().nullable()
                .toJson(writer, customScalarAdapters, value.thumb)
            writer.name("pageId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageId)
            writer.name("repHubPreferences")
            RepHubPreferences.obj().nullable()
                .toJson(writer, customScalarAdapters, value.repHubPreferences)
            writer.name("isSavedOffline")
            NullableBooleanAdapter.toJson(
                writer,
                customScalarAdapters,
                value.isSavedOffline
            )
            writer.name("autoSync")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.autoSync)
            writer.name("updatedOn")
            dateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedOn)
        }
    }

    /**
     * Adapter for the nested preferences object, which has a single optional field.
     */
    object RepHubPreferences : Adapter<com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences> {
        val RESPONSE_NAMES: List<String> = listOf(
            "repHubView"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences {
            // If the object has no repHubView key, the result holds null rather than failing.
            var repHubView: RepHubView? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Delegates to RepHubView_ResponseAdapter, wrapped in nullable() so that a
                    // JSON null is accepted.
                    0 -> repHubView = RepHubView_ResponseAdapter.nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences(
                repHubView = repHubView
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences
        ) {
            writer.name("repHubView")
            RepHubView_ResponseAdapter.nullable()
                .toJson(writer, customScalarAdapters, value.repHubView)
        }
    }

    /**
     * Adapter for the thumbnail object; url is typed Any and read through AnyAdapter, so its JSON
     * shape is not checked here.
     */
    object Thumb : Adapter<com.caltavik.felix.quaranex.fragment.Hub.Thumb> {
        val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.caltavik.felix.quaranex.fragment.Hub.Thumb {
            var url: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // url!! makes url required: a thumb object without a url key throws during
            // construction.
            return com.caltavik.felix.quaranex.fragment.Hub.Thumb(
                url = url!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.caltavik.felix.quaranex.fragment.Hub.Thumb
        ) {
            writer.name("url")
            // Writes url back through AnyAdapter, the same adapter fromJson uses, so the value
            // round-trips in whatever shape it was read.
            AnyAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }
}
