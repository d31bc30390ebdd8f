package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.RateAssetMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object RateAssetMutation_ResponseAdapter {
  object Data : b_2<RateAssetMutation.Data> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateAssetMutation.Data {
      var repAssetLibrary: RateAssetMutation.RepAssetLibrary? = null

      loop@ while (true) {
        // Branch numbers follow the order of RESPONSE_NAMES; any other result ends the loop, so a
        // missing field simply stays null.
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = d_2.b(d_2.c(RepAssetLibrary, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The result is built even if repAssetLibrary never appeared, leaving it null.
      return RateAssetMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateAssetMutation.Data) {
      writer.t("repAssetLibrary")
      d_2.b(d_2.c(RepAssetLibrary, false)).toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : b_2<RateAssetMutation.RepAssetLibrary> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateAssetMutation.RepAssetLibrary {
      var rateAsset: RateAssetMutation.RateAsset? = null

      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> rateAsset = d_2.c(RateAsset, false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rateAsset is required: if the field was never read, the non-null assertion throws
      // NullPointerException instead of returning a partial object.
      return RateAssetMutation.RepAssetLibrary(
        rateAsset = rateAsset!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateAssetMutation.RepAssetLibrary) {
      writer.t("rateAsset")
      d_2.c(RateAsset, false).toJson(writer, customScalarAdapters, value.rateAsset)
    }

    val RESPONSE_NAMES: List<String> = listOf("rateAsset")
  }

  object RateAsset : b_2<RateAssetMutation.RateAsset> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateAssetMutation.RateAsset {
      var id: String? = null
      var stats: RateAssetMutation.Stats? = null

      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> stats = d_2.c(Stats, false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both id and stats must have been read, or the non-null assertion throws.
      return RateAssetMutation.RateAsset(
        id = id!!,
        stats = stats!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateAssetMutation.RateAsset) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.t("stats")
      d_2.c(Stats, false).toJson(writer, customScalarAdapters, value.stats)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "stats")
  }

  object Stats : b_2<RateAssetMutation.Stats> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateAssetMutation.Stats {
      var rating: Double? = null
      var downloads: Int? = null
      var views: Int? = null
      var bookmarked: Int? = null
      var ratingCount: Int? = null

      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> rating = d_2.j.fromJson(reader, customScalarAdapters)
          1 -> downloads = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> views = d_2.k.fromJson(reader, customScalarAdapters)
          3 -> bookmarked = d_2.k.fromJson(reader, customScalarAdapters)
          4 -> ratingCount = d_2.k.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All five stats may be absent; each missing one is passed on as null rather than failing.
      return RateAssetMutation.Stats(
        rating = rating,
        downloads = downloads,
        views = views,
        bookmarked = bookmarked,
        ratingCount = ratingCount
      )
    }

    /**
     * Every key is written unconditionally, including those whose value is null.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateAssetMutation.Stats) {
      writer.t("rating")
      d_2.j.toJson(writer, customScalarAdapters, value.rating)
      writer.t("downloads")
      d_2.k.toJson(writer, customScalarAdapters, value.downloads)
      writer.t("views")
      d_2.k.toJson(writer, customScalarAdapters, value.views)
      writer.t("bookmarked")
      d_2.k.toJson(writer, customScalarAdapters, value.bookmarked)
      writer.t("ratingCount")
      d_2.k.toJson(writer, customScalarAdapters, value.ratingCount)
    }

    /**
     * The order here must match the branch numbers in fromJson: "rating" is 0 and "ratingCount" is
     * 4, so reordering silently swaps fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("rating", "downloads", "views", "bookmarked", "ratingCount")
  }
}
