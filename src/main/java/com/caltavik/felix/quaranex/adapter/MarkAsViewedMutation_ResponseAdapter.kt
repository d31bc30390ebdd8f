package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsViewedMutation
import api.Adapters
import api.CustomScalarAdapters
import api.JsonAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Reads and writes the mark-as-viewed response. It returns one asset with its stats.
 */
object MarkAsViewedMutation_ResponseAdapter {

  object Data : JsonAdapter<MarkAsViewedMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.Data {
      var repAssetLibrary: MarkAsViewedMutation.RepAssetLibrary? = null

      while (true) {
        // selectName returns the key's position in RESPONSE_NAMES. Any other value ends the loop,
        // so keep the branches and the list in the same order.
        when (reader.selectName(RESPONSE_NAMES)) {
          // repAssetLibrary may be null or missing, and Data then holds null.
          0 -> repAssetLibrary = Adapters.nullable(Adapters.obj(RepAssetLibrary)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAsViewedMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.Data) {
      writer.name("repAssetLibrary")
      Adapters.nullable(Adapters.obj(RepAssetLibrary)).toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : JsonAdapter<MarkAsViewedMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.RepAssetLibrary {
      var viewedAsset: MarkAsViewedMutation.ViewedAsset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // viewedAsset is a single object, not a list as in the offline mutations, and it is not
          // nullable.
          0 -> viewedAsset = Adapters.obj(ViewedAsset).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws if viewedAsset was absent from the response.
      return MarkAsViewedMutation.RepAssetLibrary(viewedAsset!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.RepAssetLibrary) {
      writer.name("viewedAsset")
      Adapters.obj(ViewedAsset).toJson(writer, customScalarAdapters, value.viewedAsset)
    }

    val RESPONSE_NAMES = listOf("viewedAsset")
  }

  object ViewedAsset : JsonAdapter<MarkAsViewedMutation.ViewedAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.ViewedAsset {
      var id: String? = null
      var stats: MarkAsViewedMutation.Stats? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // stats is required, though every field inside it is nullable.
          1 -> stats = Adapters.obj(Stats).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id and stats are required. Either one missing throws while the result is built.
      return MarkAsViewedMutation.ViewedAsset(
        id = id!!,
        stats = stats!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.ViewedAsset) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("stats")
      Adapters.obj(Stats).toJson(writer, customScalarAdapters, value.stats)
    }

    val RESPONSE_NAMES = listOf("id", "stats")
  }

  /**
   * Every stat is optional. Keys absent from the response stay null rather than defaulting to 0.
   */
  object Stats : JsonAdapter<MarkAsViewedMutation.Stats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.Stats {
      var rating: Double? = null
      var downloads: Int? = null
      var views: Int? = null
      var bookmarked: Int? = null
      var ratingCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // rating is read as a Double, and the four counts are read as Ints.
          0 -> rating = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> downloads = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> views = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> bookmarked = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> ratingCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAsViewedMutation.Stats(
        rating = rating,
        downloads = downloads,
        views = views,
        bookmarked = bookmarked,
        ratingCount = ratingCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.Stats) {
      // All five keys are always written, even when a value is null.
      writer.name("rating")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rating)

      writer.name("downloads")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.downloads)

      writer.name("views")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)

      writer.name("bookmarked")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.bookmarked)

      writer.name("ratingCount")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
    }

    /**
     * Index order must match the when branches: 0 rating, 1 downloads, 2 views, 3 bookmarked, 4
     * ratingCount.
     */
    val RESPONSE_NAMES = listOf("rating", "downloads", "views", "bookmarked", "ratingCount")
  }
}
