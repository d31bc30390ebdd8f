/*
 * Converts the response of the bookmark mutation between JSON and the nested BookmarkAssetMutation
 * model, with one adapter object per level: Data holds an optional RepAssetLibrary, which holds a
 * required BookmarkAsset, which holds an id and a required Stats. Reading goes down from Data
 * through obj() wrappers that open and close each nested JSON object. Writing follows the same
 * path with keys in a fixed order. The adapter objects keep no state beyond their constant name
 * lists.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.BookmarkAssetMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object BookmarkAssetMutation_ResponseAdapter {
  object Data : Adapter<BookmarkAssetMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookmarkAssetMutation.Data {
      var _repAssetLibrary: BookmarkAssetMutation.RepAssetLibrary? = null
      while (true) {
        // selectName gives the position in RESPONSE_NAMES of the next matching key, so keys may
        // arrive in any order. Any result other than 0 ends the loop, and a repeated key
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null, or a missing key, leave repAssetLibrary null instead of
          // failing; obj() opens and closes the nested object around the inner adapter.
          0 -> _repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookmarkAssetMutation.Data(
        repAssetLibrary = _repAssetLibrary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookmarkAssetMutation.Data
    ) {
      // Names are written without opening an object here, so the writer must already be inside an
      // open JSON object when this is called.
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    /**
     * The when branches in fromJson match on positions in this list, so reordering it without
     * changing the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<BookmarkAssetMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookmarkAssetMutation.RepAssetLibrary {
      var _bookmarkAsset: BookmarkAssetMutation.BookmarkAsset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bookmarkAsset = BookmarkAsset.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response had no bookmarkAsset key, because
      // the model field is not nullable.
      return BookmarkAssetMutation.RepAssetLibrary(
        bookmarkAsset = _bookmarkAsset!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookmarkAssetMutation.RepAssetLibrary
    ) {
      writer.name("bookmarkAsset")
      // There is no nullable() wrapper here, which matches the required field that fromJson
      // insists on.
      BookmarkAsset.obj().toJson(writer, customScalarAdapters, value.bookmarkAsset)
    }

    val RESPONSE_NAMES: List<String> = listOf("bookmarkAsset")
  }

  object BookmarkAsset : Adapter<BookmarkAssetMutation.BookmarkAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookmarkAssetMutation.BookmarkAsset {
      var _id: String? = null
      var _stats: BookmarkAssetMutation.Stats? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stats = Stats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and stats must have been seen; if either key is absent, its !! throws before any
      // object is built.
      return BookmarkAssetMutation.BookmarkAsset(
        id = _id!!,
        stats = _stats!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookmarkAssetMutation.BookmarkAsset
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("stats")
      Stats.obj().toJson(writer, customScalarAdapters, value.stats)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "stats")
  }

  object Stats : Adapter<BookmarkAssetMutation.Stats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookmarkAssetMutation.Stats {
      var _rating: Double? = null
      var _downloads: Int? = null
      var _views: Int? = null
      var _bookmarked: Int? = null
      var _ratingCount: Int? = null
      // For {"views": 12, "rating": null}, selectName yields 2 and then 0, so views becomes 12 and
      // rating stays null. downloads, bookmarked and ratingCount stay null because their keys
      // never appear, and since every stat is optional, no !! check follows.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _downloads = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _bookmarked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookmarkAssetMutation.Stats(
        rating = _rating,
        downloads = _downloads,
        views = _views,
        bookmarked = _bookmarked,
        ratingCount = _ratingCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookmarkAssetMutation.Stats
    ) {
      // Each of the five keys is written even when its value is null, so the output always carries
      // all of them in list order.
      writer.name("rating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rating)

      writer.name("downloads")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.downloads)

      writer.name("views")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)

      writer.name("bookmarked")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bookmarked)

      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)

    }

    val RESPONSE_NAMES: List<String> = listOf("rating", "downloads", "views", "bookmarked", "ratingCount")
  }
}
