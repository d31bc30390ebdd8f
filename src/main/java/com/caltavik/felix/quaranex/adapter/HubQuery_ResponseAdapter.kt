/*
 * Converts the JSON response of HubQuery into nested models and back. Data holds RepAssetLibrary,
 * which holds a Hub with a __typename, an optional list of CategoryAndAttribute entries and the
 * fields of a hub fragment, and each category carries an optional list of Attribute id/name pairs.
 * Each level matches names through selectName, assigns by index and builds the model after the
 * loop. Hub is the exception: after reading its own fields it rewinds the reader and hands the
 * same object to HubImpl_ResponseAdapter.Hub, which is why RepAssetLibrary wraps it in obj(true)
 * rather than obj().
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.HubQuery
import com.caltavik.felix.quaranex.fragment.HubImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object HubQuery_ResponseAdapter {
   object Attribute : Adapter<HubQuery.Attribute> {
      /**
       * selectName returns positions in this list, so index 0 is id and index 1 is name.
       */
      public val RESPONSE_NAMES: List<String> = listOf("id", "name")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery.Attribute {
         var id: String? = null
         var name: String? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
               1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // Both id and name are required, so a missing one makes the !! throw
         // NullPointerException.
         return HubQuery.Attribute(
            id = id!!,
            name = name!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HubQuery.Attribute
      ) {
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("name")
         StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
   }

   object CategoryAndAttribute : Adapter<HubQuery.CategoryAndAttribute> {
      public val RESPONSE_NAMES: List<String> = listOf("id", "name",
              "attributes")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery.CategoryAndAttribute {
         var id: String? = null
         var name: String? = null
         var attributes: List<HubQuery.Attribute>? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
               1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
               // Index 2 is attributes. A JSON null gives a null list, while each entry that is
               // present must be an Attribute object.
               2 -> attributes = Attribute.obj().list().nullable().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         return HubQuery.CategoryAndAttribute(
            id = id!!,
            name = name!!,
            attributes = attributes
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HubQuery.CategoryAndAttribute
      ) {
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("name")
         StringAdapter.toJson(writer, customScalarAdapters, value.name)
         writer.name("attributes")
         Attribute.obj().list().nullable().toJson(writer, customScalarAdapters,
                 value.attributes)
      }
   }

   object Hub : Adapter<HubQuery.Hub> {
      public val RESPONSE_NAMES: List<String> = listOf("__typename",
              "categoryAndAttributes")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery.Hub {
         var __typename: String? = null
         // Both the list and each entry may be null, so [null, {...}] keeps its null slot in the
         // parsed list.
         var categoryAndAttributes: List<HubQuery.CategoryAndAttribute?>? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
               1 -> categoryAndAttributes =
               CategoryAndAttribute.obj().nullable().list().nullable().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         // Rewind so the fragment adapter reads the same object again
         reader.rewind()
         // The fragment adapter reads from the start of the object and takes whatever fields it
         // needs, so the same JSON feeds both the query's own fields and hub. Without the rewind,
         // the reader would already be at the end of the object.
         val hub: com.caltavik.felix.quaranex.fragment.Hub = HubImpl_ResponseAdapter.Hub.fromJson(reader, customScalarAdapters)
         // __typename is required, while categoryAndAttributes may be null.
         return HubQuery.Hub(
            __typename = __typename!!,
            categoryAndAttributes = categoryAndAttributes,
            hub = hub
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HubQuery.Hub
      ) {
         // These fields and the fragment's fields all go into one JSON object, whose braces come
         // from the obj wrapper in RepAssetLibrary.
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         writer.name("categoryAndAttributes")
         CategoryAndAttribute.obj().nullable().list().nullable().toJson(writer,
                 customScalarAdapters, value.categoryAndAttributes)
         // The fragment adapter writes its fields onto the same writer, after the two fields
         // written above.
         HubImpl_ResponseAdapter.Hub.toJson(writer, customScalarAdapters, value.hub)
      }
   }

   object RepAssetLibrary : Adapter<HubQuery.RepAssetLibrary> {
      public val RESPONSE_NAMES: List<String> = listOf("hub")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery.RepAssetLibrary {
         var hub: HubQuery.Hub? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // obj(true) buffers the hub object so that the rewind inside Hub.fromJson can read
               // it a second time.
               0 -> hub = Hub.obj(true).fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // hub is required, so an absent key makes the !! throw.
         return HubQuery.RepAssetLibrary(
            hub = hub!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HubQuery.RepAssetLibrary
      ) {
         writer.name("hub")
         Hub.obj(true).toJson(writer, customScalarAdapters, value.hub)
      }
   }

   object Data : Adapter<HubQuery.Data> {
      public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")

      /**
       * This is the top of the parse. The caller positions the reader inside the data object, and
       * every other adapter here is reached from this one.
       */
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery.Data {
         var repAssetLibrary: HubQuery.RepAssetLibrary? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         return HubQuery.Data(
            repAssetLibrary = repAssetLibrary!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HubQuery.Data
      ) {
         writer.name("repAssetLibrary")
         RepAssetLibrary.obj().toJson(writer, customScalarAdapters,
                 value.repAssetLibrary)
      }
   }
}
