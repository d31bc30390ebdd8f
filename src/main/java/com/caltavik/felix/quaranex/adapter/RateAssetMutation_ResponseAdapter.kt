/*
 * Turns the JSON response of RateAssetMutation into its data classes and back, through four nested
 * adapters. Data holds an optional repAssetLibrary, which holds a required rateAsset, which holds
 * a required id and a stats object of nullable counters. Each fromJson walks the object's fields
 * with selectName against its RESPONSE_NAMES and hands each nested object to the next adapter, so
 * parsing runs Data, RepAssetLibrary, RateAsset, Stats. Each toJson writes the same fields in the
 * same order. The adapters keep no state beyond their constant name lists.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.RateAssetMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object RateAssetMutation_ResponseAdapter {
  object Data : Adapter<RateAssetMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateAssetMutation.Data {
      var repAssetLibrary: RateAssetMutation.RepAssetLibrary? = null

      // selectName gives the index of the next field found in RESPONSE_NAMES and -1 when none
      // remain, so index 0 means repAssetLibrary and anything else ends the object; a JSON null
      // becomes a null repAssetLibrary through nullable().
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RateAssetMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateAssetMutation.Data) {
      writer.name("repAssetLibrary")
      // obj(false) wraps RepAssetLibrary as a JSON object, and nullable() writes a JSON null when
      // value.repAssetLibrary is null.
      RepAssetLibrary.obj(false).nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<RateAssetMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateAssetMutation.RepAssetLibrary {
      var rateAsset: RateAssetMutation.RateAsset? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rateAsset = RateAsset.obj(false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rateAsset is required: if the response has no rateAsset field, the !! throws
      // NullPointerException instead of building a partial object.
      return RateAssetMutation.RepAssetLibrary(
        rateAsset = rateAsset!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateAssetMutation.RepAssetLibrary) {
      writer.name("rateAsset")
      RateAsset.obj(false).toJson(writer, customScalarAdapters, value.rateAsset)
    }

    val RESPONSE_NAMES: List<String> = listOf("rateAsset")
  }

  object RateAsset : Adapter<RateAssetMutation.RateAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateAssetMutation.RateAsset {
      var id: String? = null
      var stats: RateAssetMutation.Stats? = null

      // Fields may arrive in any order; index 0 is id and 1 is stats, matching RESPONSE_NAMES
      // below, so reordering that list without the branches would swap them.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stats = Stats.obj(false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both id and stats must have been read; a missing one makes its !! throw.
      return RateAssetMutation.RateAsset(
        id = id!!,
        stats = stats!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateAssetMutation.RateAsset) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stats")
      Stats.obj(false).toJson(writer, customScalarAdapters, value.stats)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "stats")
  }

  object Stats : Adapter<RateAssetMutation.Stats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateAssetMutation.Stats {
      var rating: Double? = null
      var downloads: Int? = null
      var views: Int? = null
      var bookmarked: Int? = null
      var ratingCount: Int? = null

      // Branch numbers follow RESPONSE_NAMES: for example a body {"views":3,"rating":4.5} sets
      // views at index 2 and rating at index 0, leaving downloads, bookmarked and ratingCount
      // null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> downloads = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> bookmarked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All five counters are nullable, so absent or JSON-null fields stay null rather than
      // failing the parse.
      return RateAssetMutation.Stats(
        rating = rating,
        downloads = downloads,
        views = views,
        bookmarked = bookmarked,
        ratingCount = ratingCount
      )
    }

    /**
     * Every name is written even when its value is null, so the output always has all five keys,
     * with JSON null for missing counters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateAssetMutation.Stats) {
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
