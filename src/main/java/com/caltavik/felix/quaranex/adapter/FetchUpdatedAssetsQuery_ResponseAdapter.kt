/*
 * Converts the JSON response of FetchUpdatedAssetsQuery into nested model objects and back, with
 * one adapter object per level. Data holds RepAssetLibrary, which holds ChangeAsset (a list of
 * strings, any of which may be null, under "file") and AllAsset, whose edges hold Node objects
 * that each carry an id. Parsing starts at Data and descends, and each level wraps the next
 * adapter in obj() so the child's braces are opened and closed around its fields. Each fromJson
 * loops on reader.selectName against its RESPONSE_NAMES, assigns by index and then builds the
 * model, while toJson writes the same names in list order.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchUpdatedAssetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FetchUpdatedAssetsQuery_ResponseAdapter {
   object Node : Adapter<FetchUpdatedAssetsQuery.Node> {
      /**
       * The position of each name in this list is the index selectName returns, so the list must
       * stay in step with the branches of the when below.
       */
      public val RESPONSE_NAMES: List<String> = listOf("id")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery.Node {
         var id: String? = null
         // Fields may arrive in any order, and each pass reads one matching field. If a name
         // appears twice, the later value wins. Any result other than 0 ends the loop, and with it
         // this object.
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // id is required, so a response without it makes the !! throw NullPointerException.
         // Reading {"id":"a1"} gives index 0 on the first pass and sets id = "a1", then the loop
         // ends and Node("a1") is returned.
         return FetchUpdatedAssetsQuery.Node(
            id = id!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FetchUpdatedAssetsQuery.Node
      ) {
         // There is no beginObject here because the obj() wrapper used by Edge opens and closes
         // the braces around these fields.
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
      }
   }

   object Edge : Adapter<FetchUpdatedAssetsQuery.Edge> {
      public val RESPONSE_NAMES: List<String> = listOf("node")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery.Edge {
         var node: FetchUpdatedAssetsQuery.Node? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // For {"node":{"id":"a1"}}, index 0 hands the inner object to Node through obj(),
               // which enters and leaves its braces, and the result is Edge(Node("a1")).
               0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return FetchUpdatedAssetsQuery.Edge(
            node = node!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FetchUpdatedAssetsQuery.Edge
      ) {
         writer.name("node")
         Node.obj().toJson(writer, customScalarAdapters, value.node)
      }
   }

   object AllAsset : Adapter<FetchUpdatedAssetsQuery.AllAsset> {
      public val RESPONSE_NAMES: List<String> = listOf("edges")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery.AllAsset {
         var edges: List<FetchUpdatedAssetsQuery.Edge>? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // The list itself may be JSON null, which leaves edges null, but each element must
               // be an Edge object.
               0 -> edges = Edge.obj().list().nullable().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         // edges is passed as it is, so a missing key and an explicit null both give a null list,
         // unlike the required fields at the other levels.
         return FetchUpdatedAssetsQuery.AllAsset(
            edges = edges
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FetchUpdatedAssetsQuery.AllAsset
      ) {
         writer.name("edges")
         Edge.obj().list().nullable().toJson(writer, customScalarAdapters,
                 value.edges)
      }
   }

   object ChangeAsset : Adapter<FetchUpdatedAssetsQuery.ChangeAsset> {
      public val RESPONSE_NAMES: List<String> = listOf("file")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery.ChangeAsset {
         var `file`: List<String?>? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // Both the list and each of its entries may be null, so ["a", null] parses to
               // listOf("a", null).
               0 -> `file` = NullableStringAdapter.list().nullable().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         return FetchUpdatedAssetsQuery.ChangeAsset(
            `file` = `file`
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FetchUpdatedAssetsQuery.ChangeAsset
      ) {
         writer.name("file")
         NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.file)
      }
   }

   object RepAssetLibrary : Adapter<FetchUpdatedAssetsQuery.RepAssetLibrary> {
      public val RESPONSE_NAMES: List<String> = listOf("changeAsset", "allAsset")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery.RepAssetLibrary {
         var changeAsset: FetchUpdatedAssetsQuery.ChangeAsset? = null
         var allAsset: FetchUpdatedAssetsQuery.AllAsset? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // The indices follow the order in RESPONSE_NAMES: 0 is changeAsset and 1 is
               // allAsset.
               0 -> changeAsset = ChangeAsset.obj().fromJson(reader,
                       customScalarAdapters)
               1 -> allAsset = AllAsset.obj().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         // Both children are required, so if either key is absent the !! throws and the whole
         // response fails to parse.
         return FetchUpdatedAssetsQuery.RepAssetLibrary(
            changeAsset = changeAsset!!,
            allAsset = allAsset!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FetchUpdatedAssetsQuery.RepAssetLibrary
      ) {
         // Fields are written in the fixed order changeAsset then allAsset, whatever order they
         // were read in.
         writer.name("changeAsset")
         ChangeAsset.obj().toJson(writer, customScalarAdapters, value.changeAsset)
         writer.name("allAsset")
         AllAsset.obj().toJson(writer, customScalarAdapters, value.allAsset)
      }
   }

   object Data : Adapter<FetchUpdatedAssetsQuery.Data> {
      public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")

      /**
       * This is the top of the parse. The caller positions the reader inside the data object, and
       * every nested adapter is reached from here.
       */
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery.Data {
         var repAssetLibrary: FetchUpdatedAssetsQuery.RepAssetLibrary? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader,
                       customScalarAdapters)
               else -> break
            }
         }
         return FetchUpdatedAssetsQuery.Data(
            repAssetLibrary = repAssetLibrary!!
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FetchUpdatedAssetsQuery.Data
      ) {
         writer.name("repAssetLibrary")
         RepAssetLibrary.obj().toJson(writer, customScalarAdapters,
                 value.repAssetLibrary)
      }
   }
}
