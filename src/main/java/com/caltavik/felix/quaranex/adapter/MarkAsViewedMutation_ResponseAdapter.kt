/*
 * Converts the JSON response of MarkAsViewedMutation to and from its model classes. Data reads an
 * optional repAssetLibrary, which holds one required viewedAsset object rather than a list; that
 * object carries a required id and a required stats object, whose five counters are each optional.
 * Every fromJson maps RESPONSE_NAMES positions to fields through its when branches, and every
 * toJson writes those fields in list order through the same nested adapters.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsViewedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object MarkAsViewedMutation_ResponseAdapter {

  object Data : Adapter<MarkAsViewedMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.Data {
      var repAssetLibrary: MarkAsViewedMutation.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null repAssetLibrary, and a missing name leaves it
          // null too.
          0 -> repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAsViewedMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.Data) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<MarkAsViewedMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.RepAssetLibrary {
      var viewedAsset: MarkAsViewedMutation.ViewedAsset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // viewedAsset is a single object, not a list, and obj() without nullable() expects a
          // JSON object here rather than null.
          0 -> viewedAsset = ViewedAsset.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // viewedAsset!! throws NullPointerException when the name never appeared.
      return MarkAsViewedMutation.RepAssetLibrary(viewedAsset!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.RepAssetLibrary) {
      writer.name("viewedAsset")
      ViewedAsset.obj().toJson(writer, customScalarAdapters, value.viewedAsset)
    }

    val RESPONSE_NAMES = listOf("viewedAsset")
  }

  object ViewedAsset : Adapter<MarkAsViewedMutation.ViewedAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.ViewedAsset {
      var id: String? = null
      var stats: MarkAsViewedMutation.Stats? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stats = Stats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id and stats are required, so a response missing either makes the matching !! throw
      // NullPointerException.
      return MarkAsViewedMutation.ViewedAsset(
        id = id!!,
        stats = stats!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.ViewedAsset) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("stats")
      Stats.obj().toJson(writer, customScalarAdapters, value.stats)
    }

    val RESPONSE_NAMES = listOf("id", "stats")
  }

  object Stats : Adapter<MarkAsViewedMutation.Stats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation.Stats {
      // All five counters start null and stay null unless their name appears, so missing fields
      // are not an error here.
      var rating: Double? = null
      var downloads: Int? = null
      var views: Int? = null
      var bookmarked: Int? = null
      var ratingCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Branch numbers follow RESPONSE_NAMES: 0 rating, 1 downloads, 2 views, 3 bookmarked, 4
          // ratingCount.
          0 -> rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> downloads = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> bookmarked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"rating":4.5,"views":12} only branches 0 and 2 run, giving Stats(rating=4.5,
      // downloads=null, views=12, bookmarked=null, ratingCount=null).
      return MarkAsViewedMutation.Stats(
        rating = rating,
        downloads = downloads,
        views = views,
        bookmarked = bookmarked,
        ratingCount = ratingCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation.Stats) {
      // All five names are written even when their values are null, so the output always has the
      // same keys.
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

    /**
     * Reordering this list without changing the when branches in fromJson would put values into
     * the wrong fields.
     */
    val RESPONSE_NAMES = listOf("rating", "downloads", "views", "bookmarked", "ratingCount")
  }
}
