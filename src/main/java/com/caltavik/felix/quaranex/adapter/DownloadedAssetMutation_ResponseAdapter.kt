/*
 * Converts the response of the download mutation between JSON and the nested
 * DownloadedAssetMutation model. Data holds an optional RepAssetLibrary, which holds a required
 * DownloadedAsset made of an id and a required Stats. Each level has its own adapter object, and a
 * parent reaches its child through obj(), which brackets the child's JSON object. toJson walks the
 * same chain in the same key order, and no state is shared beyond the constant name lists.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.DownloadedAssetMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object DownloadedAssetMutation_ResponseAdapter {
  object Data : Adapter<DownloadedAssetMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadedAssetMutation.Data {
      var _repAssetLibrary: DownloadedAssetMutation.RepAssetLibrary? = null
      while (true) {
        // Keys are matched against RESPONSE_NAMES in whatever order they arrive. A result other
        // than 0 stops the loop, and a key seen twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // With nullable(), a JSON null here yields a Data whose repAssetLibrary is null instead
          // of an error.
          0 -> _repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DownloadedAssetMutation.Data(
        repAssetLibrary = _repAssetLibrary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DownloadedAssetMutation.Data
    ) {
      // The enclosing object is not opened in this method, so the caller must have begun it before
      // calling.
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    /**
     * Positions in this list drive the when branches in fromJson; adding a name means adding a
     * matching branch at the same index.
     */
    val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<DownloadedAssetMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadedAssetMutation.RepAssetLibrary {
      var _downloadedAsset: DownloadedAssetMutation.DownloadedAsset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _downloadedAsset = DownloadedAsset.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If downloadedAsset never appeared, _downloadedAsset is still null and the !! throws a
      // NullPointerException.
      return DownloadedAssetMutation.RepAssetLibrary(
        downloadedAsset = _downloadedAsset!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DownloadedAssetMutation.RepAssetLibrary
    ) {
      writer.name("downloadedAsset")
      // Written without nullable(), matching the non-null field that fromJson requires.
      DownloadedAsset.obj().toJson(writer, customScalarAdapters, value.downloadedAsset)
    }

    val RESPONSE_NAMES: List<String> = listOf("downloadedAsset")
  }

  object DownloadedAsset : Adapter<DownloadedAssetMutation.DownloadedAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadedAssetMutation.DownloadedAsset {
      var _id: String? = null
      var _stats: DownloadedAssetMutation.Stats? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stats = Stats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and stats are required; a response missing either fails on its !! here instead of
      // producing a partial object.
      return DownloadedAssetMutation.DownloadedAsset(
        id = _id!!,
        stats = _stats!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DownloadedAssetMutation.DownloadedAsset
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("stats")
      Stats.obj().toJson(writer, customScalarAdapters, value.stats)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "stats")
  }

  object Stats : Adapter<DownloadedAssetMutation.Stats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadedAssetMutation.Stats {
      var _rating: Double? = null
      var _downloads: Int? = null
      var _views: Int? = null
      var _bookmarked: Int? = null
      var _ratingCount: Int? = null
      // All five stats are optional. Given {"downloads": 3, "ratingCount": 7}, selectName returns
      // 1 and then 4, which leaves rating, views and bookmarked null, and the object is built
      // without any !! check.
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
      return DownloadedAssetMutation.Stats(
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
      value: DownloadedAssetMutation.Stats
    ) {
      // Each stat name is emitted even for a null value, so the written object always has all five
      // keys in list order.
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
