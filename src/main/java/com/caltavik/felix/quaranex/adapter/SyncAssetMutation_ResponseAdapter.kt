package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SyncAssetMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Response adapters for the sync mutation, one per nested object. Data is the root and wraps
 * RepAssetLibrary, which holds a list of InsertInteraction entries.
 */
public object SyncAssetMutation_ResponseAdapter {
  public object Interaction : b_2<SyncAssetMutation.Interaction> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SyncAssetMutation.Interaction {
      var _isBookmarked: Boolean? = null
      var _rating: Int? = null
      // Keys are read until reader.v2 returns a value with no branch. Branch numbers line up with
      // positions in RESPONSE_NAMES, so the two must be reordered together.
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _isBookmarked = d_2.l.fromJson(reader, customScalarAdapters)
          1 -> _rating = d_2.k.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Either field may be absent from the response and then stays null.
      return SyncAssetMutation.Interaction(isBookmarked = _isBookmarked, rating = _rating)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: SyncAssetMutation.Interaction,
    ) {
      writer.t("isBookmarked")
      d_2.l.toJson(writer, customScalarAdapters, value.isBookmarked)
      writer.t("rating")
      d_2.k.toJson(writer, customScalarAdapters, value.rating)
    }

    /**
     * Order matters here: fromJson matches branch numbers to these positions, and toJson writes
     * keys under the same names.
     */
    public val RESPONSE_NAMES: List<String> = listOf("isBookmarked", "rating")
  }

  public object Stats : b_2<SyncAssetMutation.Stats> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SyncAssetMutation.Stats {
      // Rating is a Double here, unlike the Int rating in Interaction; the four counts are Int.
      var _rating: Double? = null
      var _downloads: Int? = null
      var _views: Int? = null
      var _bookmarked: Int? = null
      var _ratingCount: Int? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _rating = d_2.j.fromJson(reader, customScalarAdapters)
          1 -> _downloads = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> _views = d_2.k.fromJson(reader, customScalarAdapters)
          3 -> _bookmarked = d_2.k.fromJson(reader, customScalarAdapters)
          4 -> _ratingCount = d_2.k.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Any stat not present in the response is passed on as null.
      return SyncAssetMutation.Stats(
          rating = _rating,
          downloads = _downloads,
          views = _views,
          bookmarked = _bookmarked,
          ratingCount = _ratingCount
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: SyncAssetMutation.Stats,
    ) {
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

    public val RESPONSE_NAMES: List<String> = listOf(
      "rating",
      "downloads",
      "views",
      "bookmarked",
      "ratingCount"
    )
  }

  public object InsertInteraction : b_2<SyncAssetMutation.InsertInteraction> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SyncAssetMutation.InsertInteraction {
      var _id: String? = null
      var _stats: SyncAssetMutation.Stats? = null
      var _interaction: SyncAssetMutation.Interaction? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> _stats = d_2.d(Stats, false, 1, null).fromJson(reader,
              customScalarAdapters)
          2 -> _interaction = d_2.b(d_2.d(Interaction, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // id and stats are required. If either key never appeared, the !! throws
      // NullPointerException. interaction may remain null.
      return SyncAssetMutation.InsertInteraction(
          id = _id!!,
          stats = _stats!!,
          interaction = _interaction
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: SyncAssetMutation.InsertInteraction,
    ) {
      // Every key is written, nullable ones included, in the same order as RESPONSE_NAMES.
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.t("stats")
      d_2.d(Stats, false, 1, null).toJson(writer, customScalarAdapters, value.stats)
      writer.t("interaction")
      d_2.b(d_2.d(Interaction, false, 1, null)).toJson(writer,
          customScalarAdapters, value.interaction)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "stats", "interaction")
  }

  public object RepAssetLibrary : b_2<SyncAssetMutation.RepAssetLibrary> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SyncAssetMutation.RepAssetLibrary {
      var _insertInteractions: List<SyncAssetMutation.InsertInteraction?>? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _insertInteractions = d_2.b(d_2.a(d_2.b(d_2.d(InsertInteraction, false, 1, null)))).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing insertInteractions key leaves the list null rather than empty.
      return SyncAssetMutation.RepAssetLibrary(insertInteractions = _insertInteractions)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: SyncAssetMutation.RepAssetLibrary,
    ) {
      writer.t("insertInteractions")
      d_2.b(d_2.a(d_2.b(d_2.d(InsertInteraction, false, 1, null)))).toJson(writer,
          customScalarAdapters, value.insertInteractions)
    }

    public val RESPONSE_NAMES: List<String> = listOf("insertInteractions")
  }

  public object Data : b_2<SyncAssetMutation.Data> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SyncAssetMutation.Data {
      var _repAssetLibrary: SyncAssetMutation.RepAssetLibrary? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _repAssetLibrary = d_2.b(d_2.d(RepAssetLibrary, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // The root object is built even when repAssetLibrary is absent.
      return SyncAssetMutation.Data(repAssetLibrary = _repAssetLibrary)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: SyncAssetMutation.Data,
    ) {
      writer.t("repAssetLibrary")
      d_2.b(d_2.d(RepAssetLibrary, false, 1, null)).toJson(writer,
          customScalarAdapters, value.repAssetLibrary)
    }

    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }
}
