/*
 * Converts the JSON response of FetchAllAssetsIdsQuery into nested Kotlin objects and back.
 * Data.fromJson starts the chain, and each adapter passes the inner object to the next:
 * repAssetLibrary, then allAsset, then a nullable list of edges, each holding a node with a string
 * id. Every object adapter is wrapped with obj(), which opens and closes the JSON object around
 * the field loop. The adapters hold only their RESPONSE_NAMES lists, so each call depends only on
 * the reader or writer and the value passed in.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.FetchAllAssetsIdsQuery
import java.io.IOException
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FetchAllAssetsIdsQuery_ResponseAdapter {
  object AllAsset : Adapter<FetchAllAssetsIdsQuery.AllAsset> {
    /**
     * The index of a name in this list is what selectName returns, and the when branch 0 below
     * depends on it, so a new field needs both a name here and a matching branch.
     */
    val RESPONSE_NAMES = listOf("edges")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAllAssetsIdsQuery.AllAsset {
      // Stays null when the key never appears, and the constructor accepts that, unlike the fields
      // checked with !! in the other adapters.
      var edges: List<FetchAllAssetsIdsQuery.Edge>? = null

      // The loop ends on the first selectName result with no branch, which marks the end of the
      // fields this adapter reads from the current object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be absent or null; an edge that is
          // present must carry a node.
          0 -> edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchAllAssetsIdsQuery.AllAsset(
        edges = edges
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAllAssetsIdsQuery.AllAsset,
    ) {
      writer.name("edges")
      // A null edges value is written as JSON null under the key, not left out.
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Data : Adapter<FetchAllAssetsIdsQuery.Data> {
    val RESPONSE_NAMES = listOf("repAssetLibrary")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAllAssetsIdsQuery.Data {
      var repAssetLibrary: FetchAllAssetsIdsQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws NullPointerException if the repAssetLibrary key never appeared, so a response
      // without it fails the whole parse.
      return FetchAllAssetsIdsQuery.Data(
        repAssetLibrary = repAssetLibrary!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAllAssetsIdsQuery.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  object Edge : Adapter<FetchAllAssetsIdsQuery.Edge> {
    val RESPONSE_NAMES = listOf("node")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAllAssetsIdsQuery.Edge {
      var node: FetchAllAssetsIdsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"node":{"id":"a1"}} reaches this branch once and yields Edge(node = Node(id
          // = "a1")).
          0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchAllAssetsIdsQuery.Edge(
        node = node!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAllAssetsIdsQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FetchAllAssetsIdsQuery.Node> {
    val RESPONSE_NAMES = listOf("id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAllAssetsIdsQuery.Node {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without an id fails here, so every Node built by this adapter has a non-null id.
      return FetchAllAssetsIdsQuery.Node(
        id = id!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAllAssetsIdsQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object RepAssetLibrary : Adapter<FetchAllAssetsIdsQuery.RepAssetLibrary> {
    val RESPONSE_NAMES = listOf("allAsset")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAllAssetsIdsQuery.RepAssetLibrary {
      var allAsset: FetchAllAssetsIdsQuery.AllAsset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allAsset = AllAsset.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // allAsset is required here, although the edges list inside it may be null.
      return FetchAllAssetsIdsQuery.RepAssetLibrary(
        allAsset = allAsset!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAllAssetsIdsQuery.RepAssetLibrary,
    ) {
      writer.name("allAsset")
      AllAsset.obj().toJson(writer, customScalarAdapters, value.allAsset)
    }
  }
}
