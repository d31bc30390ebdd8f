package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.SeriesDefaultView
import com.caltavik.felix.readiness.type.SeriesVisibilityType
import com.caltavik.felix.readiness.type.adapter.SeriesDefaultView_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.SeriesVisibilityType_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Adapters for the ProgramStatic fragment and its nested objects. Each fromJson fills nullable
 * locals by field index and then builds the value. Each toJson writes the same names in the same
 * order.
 */
object ProgramStaticImpl_ResponseAdapter {
  object Rating : b_2<com.caltavik.felix.readiness.fragment.ProgramStatic.Rating> {
    /**
     * Index positions here must match the when branches below: 0 fills average and 1 fills
     * totalCount. Reordering the list without the branches would swap the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("average", "totalCount")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.ProgramStatic.Rating {
      var average: Double? = null
      var totalCount: Int? = null

      while (true) {
        // The returned index picks the field. Any index without a branch ends the loop, so a field
        // absent from the input leaves its local null.
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> average = d_2.c.fromJson(reader, customScalarAdapters)
          1 -> totalCount = d_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. A missing one throws NullPointerException at the !! rather than
      // yielding a partial Rating.
      return com.caltavik.felix.readiness.fragment.ProgramStatic.Rating(
        average = average!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.ProgramStatic.Rating) {
      writer.t("average")
      d_2.c.toJson(writer, customScalarAdapters, value.average)

      writer.t("totalCount")
      d_2.b.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object OverviewPage : b_2<com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage {
      var id: String? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage(
        id = id!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Thumbnail : b_2<com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("processedUrl", "processedUrl180x120", "processedUrl600x360")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail {
      var processedUrl: String? = null
      var processedUrl180x120: String? = null
      var processedUrl600x360: String? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> processedUrl = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> processedUrl180x120 = d_2.a.fromJson(reader, customScalarAdapters)
          2 -> processedUrl600x360 = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three URL variants are required, so one absent size fails the whole Thumbnail.
      return com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail(
        processedUrl = processedUrl!!,
        processedUrl180x120 = processedUrl180x120!!,
        processedUrl600x360 = processedUrl600x360!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail) {
      writer.t("processedUrl")
      d_2.a.toJson(writer, customScalarAdapters, value.processedUrl)

      writer.t("processedUrl180x120")
      d_2.a.toJson(writer, customScalarAdapters, value.processedUrl180x120)

      writer.t("processedUrl600x360")
      d_2.a.toJson(writer, customScalarAdapters, value.processedUrl600x360)
    }
  }

  object Settings : b_2<com.caltavik.felix.readiness.fragment.ProgramStatic.Settings> {
    /**
     * Index order is 0 sequentialUnlockingEnabled, 1 sectionsDefaultView, 2 seriesRatingEnabled,
     * matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("sequentialUnlockingEnabled", "sectionsDefaultView",
        "seriesRatingEnabled")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.ProgramStatic.Settings {
      var sequentialUnlockingEnabled: Boolean? = null
      var sectionsDefaultView: SeriesDefaultView? = null
      var seriesRatingEnabled: Boolean? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> sequentialUnlockingEnabled = d_2.f.fromJson(reader, customScalarAdapters)
          1 -> sectionsDefaultView = SeriesDefaultView_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> seriesRatingEnabled = d_2.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.readiness.fragment.ProgramStatic.Settings(
        sequentialUnlockingEnabled = sequentialUnlockingEnabled!!,
        sectionsDefaultView = sectionsDefaultView!!,
        seriesRatingEnabled = seriesRatingEnabled!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.ProgramStatic.Settings) {
      writer.t("sequentialUnlockingEnabled")
      d_2.f.toJson(writer, customScalarAdapters, value.sequentialUnlockingEnabled)

      writer.t("sectionsDefaultView")
      SeriesDefaultView_ResponseAdapter.toJson(writer, customScalarAdapters, value.sectionsDefaultView)

      writer.t("seriesRatingEnabled")
      d_2.f.toJson(writer, customScalarAdapters, value.seriesRatingEnabled)
    }
  }

  object ProgramStatic : b_2<com.caltavik.felix.readiness.fragment.ProgramStatic> {
    /**
     * There are nine names with indexes 0 to 8, matching the branches below. Adding a field means
     * adding both a name and a branch at the same position.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "overviewPage", "rating",
        "thumbnail", "visibilityType", "settings", "publishTime")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.ProgramStatic {
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var overviewPage: com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage? = null
      var rating: com.caltavik.felix.readiness.fragment.ProgramStatic.Rating? = null
      var thumbnail: com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail? = null
      var visibilityType: SeriesVisibilityType? = null
      var settings: com.caltavik.felix.readiness.fragment.ProgramStatic.Settings? = null
      var publishTime: Int? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> description = d_2.i.fromJson(reader, customScalarAdapters)
          // overviewPage, rating and thumbnail get the extra d_2.b wrapping, while settings, which
          // is asserted non-null, does not. toJson must use the identical adapter chain so that
          // written JSON reads back.
          3 -> overviewPage = d_2.b(d_2.c(OverviewPage, false)).fromJson(reader, customScalarAdapters)
          4 -> rating = d_2.b(d_2.c(Rating, false)).fromJson(reader, customScalarAdapters)
          5 -> thumbnail = d_2.b(d_2.c(Thumbnail, false)).fromJson(reader, customScalarAdapters)
          6 -> visibilityType = SeriesVisibilityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> settings = d_2.c(Settings, false).fromJson(reader, customScalarAdapters)
          8 -> publishTime = d_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, visibilityType, settings and publishTime are required, and a missing one throws
      // NullPointerException here. name, description, overviewPage, rating and thumbnail pass
      // through even when null.
      return com.caltavik.felix.readiness.fragment.ProgramStatic(
        id = id!!,
        name = name,
        description = description,
        overviewPage = overviewPage,
        rating = rating,
        thumbnail = thumbnail,
        visibilityType = visibilityType!!,
        settings = settings!!,
        publishTime = publishTime!!
      )
    }

    /**
     * Writes every field unconditionally, optional ones included, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.ProgramStatic) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)

      writer.t("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.t("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)

      writer.t("overviewPage")
      d_2.b(d_2.c(OverviewPage, false)).toJson(writer, customScalarAdapters, value.overviewPage)

      writer.t("rating")
      d_2.b(d_2.c(Rating, false)).toJson(writer, customScalarAdapters, value.rating)

      writer.t("thumbnail")
      d_2.b(d_2.c(Thumbnail, false)).toJson(writer, customScalarAdapters, value.thumbnail)

      writer.t("visibilityType")
      SeriesVisibilityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.visibilityType)

      writer.t("settings")
      d_2.c(Settings, false).toJson(writer, customScalarAdapters, value.settings)

      writer.t("publishTime")
      d_2.b.toJson(writer, customScalarAdapters, value.publishTime)
    }
  }
}
