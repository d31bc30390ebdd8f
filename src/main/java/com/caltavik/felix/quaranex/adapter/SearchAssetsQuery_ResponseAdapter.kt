/*
 * Converts the JSON response of SearchAssetsQuery to its nested model and back, one adapter object
 * per nesting level, from the library root down through the search results to each asset node.
 * Each level's fromJson loops over field names, hands every nested object to the next level's
 * adapter wrapped by obj(), and builds the model once its object ends; toJson writes the same
 * fields in a fixed order. Required object fields are asserted with `!!`, so a response lacking
 * one throws NullPointerException, while paging scalars and the edge list may be null. A node is
 * read twice: first for its __typename, then, after a rewind, as the Asset fragment when the type
 * matches.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.quaranex.SearchAssetsQuery
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.quaranex.fragment.AssetImpl_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object SearchAssetsQuery_ResponseAdapter {
  public object Data : Adapter<SearchAssetsQuery.Data> {
    /**
     * The position of a name in this list is the index selectName returns and the `when` branches
     * match on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchAssetsQuery.Data {
      var repAssetLibrary: SearchAssetsQuery.RepAssetLibrary? = null
      while (true) {
        // selectName yields the index of the next listed field; any other result, such as reaching
        // the end of the object, falls to `else` and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAssetsQuery.Data(
        repAssetLibrary = repAssetLibrary!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  public object RepAssetLibrary : Adapter<SearchAssetsQuery.RepAssetLibrary> {
    public val RESPONSE_NAMES: List<String> = listOf("search")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAssetsQuery.RepAssetLibrary {
      var search: SearchAssetsQuery.Search? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> search = Search.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAssetsQuery.RepAssetLibrary(
        search = search!!
      )
    }

    /**
     * Writes only the field name and value; the enclosing JSON object is opened and closed by the
     * obj() wrapper that Data uses to call this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.RepAssetLibrary,
    ) {
      writer.name("search")
      Search.obj().toJson(writer, customScalarAdapters, value.search)
    }
  }

  public object Search : Adapter<SearchAssetsQuery.Search> {
    public val RESPONSE_NAMES: List<String> = listOf("assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAssetsQuery.Search {
      var assets: SearchAssetsQuery.Assets? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> assets = Assets.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAssetsQuery.Search(
        assets = assets!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.Search,
    ) {
      writer.name("assets")
      Assets.obj().toJson(writer, customScalarAdapters, value.assets)
    }
  }

  public object Assets : Adapter<SearchAssetsQuery.Assets> {
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAssetsQuery.Assets {
      var pageInfo: SearchAssetsQuery.PageInfo? = null
      var edges: List<SearchAssetsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // The list itself may be JSON null, giving a null edges value, but each element is
          // parsed as a non-null Edge object.
          1 -> edges =
              Edge.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // pageInfo is required and throws when missing, whereas missing edges simply stay null.
      return SearchAssetsQuery.Assets(
        pageInfo = pageInfo!!,
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.Assets,
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object PageInfo : Adapter<SearchAssetsQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "hasPreviousPage",
        "startCursor", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAssetsQuery.PageInfo {
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var total: Int? = null
      // Every paging field is nullable, so an absent or null key leaves its value null and nothing
      // here throws.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasPreviousPage =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAssetsQuery.PageInfo(
        endCursor = endCursor,
        hasNextPage = hasNextPage,
        hasPreviousPage = hasPreviousPage,
        startCursor = startCursor,
        total = total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.PageInfo,
    ) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

      writer.name("hasNextPage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("hasPreviousPage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  public object Edge : Adapter<SearchAssetsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAssetsQuery.Edge {
      var node: SearchAssetsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole node object in memory, which is what lets Node.fromJson
          // call rewind() and read it a second time.
          0 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAssetsQuery.Edge(
        node = node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.Edge,
    ) {
      writer.name("node")
      // Uses the same buffered wrapper on write to mirror the read path.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<SearchAssetsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAssetsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass picks out only __typename and skips every other field of the node.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without __typename fails here with IllegalStateException rather than producing a
      // Node.
      check(__typename != null) {
        "__typename was not found"
      }

      var asset: Asset? = null
      // True when __typename names the RepRefAsset type: a node typed "RepRefAsset" gets its asset
      // parsed, any other typename leaves asset null.
      if (possibleTypes("RepRefAsset").evaluate(
        customScalarAdapters.adapterContext.variables(), __typename,
        customScalarAdapters.adapterContext, null)) {
        // Rewinds to the start of the buffered node object so the fragment adapter sees all its
        // fields, including those skipped by the first pass.
        asset = reader.rewind().let { AssetImpl_ResponseAdapter.Asset.fromJson(reader,
            customScalarAdapters) }
      }
      return SearchAssetsQuery.Node(
        __typename = __typename,
        asset = asset
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAssetsQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written into the same JSON object right after __typename, not nested;
      // a null asset writes only __typename.
      if (value.asset != null) {
        AssetImpl_ResponseAdapter.Asset.toJson(writer, customScalarAdapters, value.asset)
      }
    }
  }
}
