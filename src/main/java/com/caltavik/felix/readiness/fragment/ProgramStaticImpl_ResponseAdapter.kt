/*
 * Converts the ProgramStatic fragment and its nested Rating, OverviewPage, Thumbnail and Settings
 * objects between Apollo JSON streams and Kotlin data classes. Each nested object has its own
 * adapter. Its fromJson fills local variables by the index that selectName returns for a name in
 * RESPONSE_NAMES, and its toJson writes the same fields back in list order. The ProgramStatic
 * adapter reaches the nested adapters through obj(false), which opens and closes each nested JSON
 * object around their field-only reading and writing. It adds nullable() where the field may be
 * JSON null. Enum fields are handled by the SeriesDefaultView and SeriesVisibilityType adapters.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.SeriesDefaultView
import com.caltavik.felix.readiness.type.SeriesVisibilityType
import com.caltavik.felix.readiness.type.adapter.SeriesDefaultView_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.SeriesVisibilityType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ProgramStaticImpl_ResponseAdapter {
  object Rating : Adapter<com.caltavik.felix.readiness.fragment.ProgramStatic.Rating> {
    /**
     * Positions in this list are the numbers the when branches below test, so adding or reordering
     * a name means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("average", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramStatic.Rating {
      var average: Double? = null
      var totalCount: Int? = null

      while (true) {
        // A name found in RESPONSE_NAMES yields its index, so "totalCount" yields 1 and is read as
        // an Int, while any other result ends the loop; this adapter never begins or ends an
        // object itself.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> average = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either name never appeared, its variable stays null and the
      // !! throws NullPointerException rather than building a partial Rating.
      return com.caltavik.felix.readiness.fragment.ProgramStatic.Rating(
        average = average!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramStatic.Rating) {
      // Only field names and values are written here; the enclosing object's braces come from the
      // obj wrapper or from whoever calls this.
      writer.name("average")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.average)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object OverviewPage : Adapter<com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The id is read with the non-null StringAdapter, so the response must hold a string
          // here, not JSON null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramStatic.OverviewPage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Thumbnail : Adapter<com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("processedUrl", "processedUrl180x120", "processedUrl600x360")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail {
      var processedUrl: String? = null
      var processedUrl180x120: String? = null
      var processedUrl600x360: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> processedUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> processedUrl180x120 = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> processedUrl600x360 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three URL variants are required strings; a missing one leaves its variable null and
      // the matching !! throws.
      return com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail(
        processedUrl = processedUrl!!,
        processedUrl180x120 = processedUrl180x120!!,
        processedUrl600x360 = processedUrl600x360!!
      )
    }

    /**
     * Writes the three URLs in RESPONSE_NAMES order; fromJson matches by name, so reading them
     * back does not depend on this order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramStatic.Thumbnail) {
      writer.name("processedUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl)

      writer.name("processedUrl180x120")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl180x120)

      writer.name("processedUrl600x360")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl600x360)
    }
  }

  object Settings : Adapter<com.caltavik.felix.readiness.fragment.ProgramStatic.Settings> {
    val RESPONSE_NAMES: List<String> = listOf("sequentialUnlockingEnabled", "sectionsDefaultView",
        "seriesRatingEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramStatic.Settings {
      var sequentialUnlockingEnabled: Boolean? = null
      var sectionsDefaultView: SeriesDefaultView? = null
      var seriesRatingEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sequentialUnlockingEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // sectionsDefaultView is decoded into the SeriesDefaultView enum by its own adapter
          // rather than kept as a raw string.
          1 -> sectionsDefaultView = SeriesDefaultView_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> seriesRatingEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Missing any of the three settings throws at the matching !!, so this adapter never returns
      // a Settings with an unset field.
      return com.caltavik.felix.readiness.fragment.ProgramStatic.Settings(
        sequentialUnlockingEnabled = sequentialUnlockingEnabled!!,
        sectionsDefaultView = sectionsDefaultView!!,
        seriesRatingEnabled = seriesRatingEnabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramStatic.Settings) {
      writer.name("sequentialUnlockingEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sequentialUnlockingEnabled)

      writer.name("sectionsDefaultView")
      SeriesDefaultView_ResponseAdapter.toJson(writer, customScalarAdapters, value.sectionsDefaultView)

      writer.name("seriesRatingEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.seriesRatingEnabled)
    }
  }

  object ProgramStatic : Adapter<com.caltavik.felix.readiness.fragment.ProgramStatic> {
    /**
     * Nine names, indexed 0 to 8 in the when below; "settings", for example, is index 7 and goes
     * to the Settings adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "overviewPage", "rating",
        "thumbnail", "visibilityType", "settings", "publishTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramStatic {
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
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // name and description use NullableStringAdapter, so JSON null or an absent key both
          // leave them null, and the constructor takes them without !!.
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // overviewPage, rating and thumbnail get the extra IntAdapter wrapping, while settings, which
          // is asserted non-null, does not. toJson must use the identical adapter chain so that
          // written JSON reads back.
          3 -> overviewPage = OverviewPage.obj(false).nullable().fromJson(reader, customScalarAdapters)
          4 -> rating = Rating.obj(false).nullable().fromJson(reader, customScalarAdapters)
          5 -> thumbnail = Thumbnail.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // visibilityType has no nullable() wrapper, and the !! in the constructor call makes it
          // required.
          6 -> visibilityType = SeriesVisibilityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> settings = Settings.obj(false).fromJson(reader, customScalarAdapters)
          // publishTime is read as an Int and is asserted non-null below, so an absent key throws.
          8 -> publishTime = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id, visibilityType, settings and publishTime are asserted with !!; the other five
      // fields may be null in the result.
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
     * Writes every field, nulls included, in RESPONSE_NAMES order, using the same adapter chain
     * per field as fromJson so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramStatic) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("overviewPage")
      // For a null overviewPage, nullable() writes JSON null; otherwise obj(false) wraps the id in
      // its own object.
      OverviewPage.obj(false).nullable().toJson(writer, customScalarAdapters, value.overviewPage)

      writer.name("rating")
      Rating.obj(false).nullable().toJson(writer, customScalarAdapters, value.rating)

      writer.name("thumbnail")
      Thumbnail.obj(false).nullable().toJson(writer, customScalarAdapters, value.thumbnail)

      writer.name("visibilityType")
      SeriesVisibilityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.visibilityType)

      writer.name("settings")
      // No nullable() here, matching how fromJson reads settings.
      Settings.obj(false).toJson(writer, customScalarAdapters, value.settings)

      writer.name("publishTime")
      IntAdapter.toJson(writer, customScalarAdapters, value.publishTime)
    }
  }
}
