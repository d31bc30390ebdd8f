// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.widget.type.adapter.ConfigType_ResponseAdapter
import com.caltavik.felix.widget.type.adapter.RequestMethod_ResponseAdapter

/**
 * Converts a WidgetFrag between JSON and its data class. The top adapter matches twelve keys by
 * index and passes each one to a scalar adapter or to a nested adapter declared here. Data,
 * Layout, Config and Environment read __typename, rewind the buffered object and pass it whole to
 * the DataFrag, LayoutFrag, ConfigFrag or WidgetEnvFrag adapter. MobileMapper reads its three
 * fields directly. Required fields are checked with !! only after the loop, so a missing required
 * key fails once the whole object has been read.
 */
object WidgetFragImpl_ResponseAdapter {
  object WidgetFrag : Adapter<com.caltavik.felix.widget.fragment.WidgetFrag> {
    /**
     * The position in this list drives the when below; for example a "config" key gives selectName
     * 8 and lands in _config, so adding or moving a name needs the branches renumbered.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "learnerName", "learnerDescription", "name", "description", "localeUrl", "data", "layout", "config", "environment", "mobileMapper", "ruleMapper")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetFrag {
      // All twelve locals start null, and a key that never arrives leaves its local null.
      var _id: String? = null
      var _learnerName: String? = null
      var _learnerDescription: String? = null
      var _name: String? = null
      var _description: String? = null
      var _localeUrl: Any? = null
      var _data: com.caltavik.felix.widget.fragment.WidgetFrag.Data? = null
      var _layout: com.caltavik.felix.widget.fragment.WidgetFrag.Layout? = null
      var _config: List<com.caltavik.felix.widget.fragment.WidgetFrag.Config>? = null
      var _environment: com.caltavik.felix.widget.fragment.WidgetFrag.Environment? = null
      var _mobileMapper: List<com.caltavik.felix.widget.fragment.WidgetFrag.MobileMapper>? = null
      var _ruleMapper: String? = null

      // Keys may come in any order; the first selectName result outside 0..11 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _learnerName = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Nullable string adapter accepts a JSON null for the optional text fields, while
          // StringAdapter is used for the required ones.
          2 -> _learnerDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps whatever JSON value arrives (string, number, boolean, map or list) as
          // it is, and a JSON null here later fails the !! check.
          5 -> _localeUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the data object so Data.fromJson can rewind it and read it again for
          // DataFrag.
          6 -> _data = Data.obj(true).fromJson(reader, customScalarAdapters)
          7 -> _layout = Layout.obj(true).fromJson(reader, customScalarAdapters)
          // config may be null as a whole, but each element of the array must be an object.
          8 -> _config = Config.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // environment is a single optional object, not a list.
          9 -> _environment = Environment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // mobileMapper has no nullable() wrapper, so it must arrive as a JSON array, and plain
          // obj() suffices because MobileMapper never rewinds.
          10 -> _mobileMapper = MobileMapper.obj().list().fromJson(reader, customScalarAdapters)
          11 -> _ruleMapper = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! checks enforce the required fields: a response without id, learnerName, name,
      // localeUrl, data, layout or mobileMapper throws a NullPointerException here.
      return com.caltavik.felix.widget.fragment.WidgetFrag(
        id = _id!!,
        learnerName = _learnerName!!,
        learnerDescription = _learnerDescription,
        name = _name!!,
        description = _description,
        localeUrl = _localeUrl!!,
        data = _data!!,
        layout = _layout!!,
        config = _config,
        environment = _environment,
        mobileMapper = _mobileMapper!!,
        ruleMapper = _ruleMapper
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including the nullable ones, which go out as JSON
     * null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetFrag) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("learnerName")
      StringAdapter.toJson(writer, customScalarAdapters, value.learnerName)

      writer.name("learnerDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.learnerDescription)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("localeUrl")
      // Writes the stored value back in whatever JSON shape it holds.
      AnyAdapter.toJson(writer, customScalarAdapters, value.localeUrl)

      writer.name("data")
      Data.obj(true).toJson(writer, customScalarAdapters, value.data)

      writer.name("layout")
      Layout.obj(true).toJson(writer, customScalarAdapters, value.layout)

      writer.name("config")
      Config.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.config)

      writer.name("environment")
      Environment.obj(true).nullable().toJson(writer, customScalarAdapters, value.environment)

      writer.name("mobileMapper")
      MobileMapper.obj().list().toJson(writer, customScalarAdapters, value.mobileMapper)

      writer.name("ruleMapper")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruleMapper)

    }
  }

  /**
   * Builds a Data by reading one JSON object twice: first for __typename, then, after the rewind,
   * in full through the DataFrag adapter.
   */
  object Data : Adapter<com.caltavik.felix.widget.fragment.WidgetFrag.Data> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetFrag.Data {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind needs the buffered reader that obj(true) supplies in the caller; without it
      // DataFrag could not see the fields the first pass already went over.
      reader.rewind()
      val _dataFrag = DataFragImpl_ResponseAdapter.DataFrag.fromJson(reader, customScalarAdapters)

      // __typename is required, and its absence throws here.
      return com.caltavik.felix.widget.fragment.WidgetFrag.Data(
        __typename = ___typename!!,
        dataFrag = _dataFrag
      )
    }

    /**
     * Writes __typename and then the DataFrag fields into the object that the obj(true) wrapper
     * opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetFrag.Data) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DataFragImpl_ResponseAdapter.DataFrag.toJson(writer, customScalarAdapters, value.dataFrag)

    }
  }

  /**
   * Same two-pass read as Data, with LayoutFrag as the fragment.
   */
  object Layout : Adapter<com.caltavik.felix.widget.fragment.WidgetFrag.Layout> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetFrag.Layout {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _layoutFrag = LayoutFragImpl_ResponseAdapter.LayoutFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.WidgetFrag.Layout(
        __typename = ___typename!!,
        layoutFrag = _layoutFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetFrag.Layout) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LayoutFragImpl_ResponseAdapter.LayoutFrag.toJson(writer, customScalarAdapters, value.layoutFrag)

    }
  }

  /**
   * Same two-pass read as Data, with ConfigFrag as the fragment; each element of the config list
   * goes through here.
   */
  object Config : Adapter<com.caltavik.felix.widget.fragment.WidgetFrag.Config> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetFrag.Config {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.WidgetFrag.Config(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetFrag.Config) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Same two-pass read as Data, with WidgetEnvFrag as the fragment, whose adapter then reads the
   * widget, request and layout lists of this object.
   */
  object Environment : Adapter<com.caltavik.felix.widget.fragment.WidgetFrag.Environment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetFrag.Environment {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _widgetEnvFrag = WidgetEnvFragImpl_ResponseAdapter.WidgetEnvFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.WidgetFrag.Environment(
        __typename = ___typename!!,
        widgetEnvFrag = _widgetEnvFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetFrag.Environment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      WidgetEnvFragImpl_ResponseAdapter.WidgetEnvFrag.toJson(writer, customScalarAdapters, value.widgetEnvFrag)

    }
  }

  /**
   * Reads one mobileMapper element field by field, with no fragment and no rewind.
   */
  object MobileMapper : Adapter<com.caltavik.felix.widget.fragment.WidgetFrag.MobileMapper> {
    val RESPONSE_NAMES: List<String> = listOf("mapTo", "mapPath", "isOptional")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetFrag.MobileMapper {
      var _mapTo: String? = null
      var _mapPath: String? = null
      var _isOptional: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mapTo = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mapPath = StringAdapter.fromJson(reader, customScalarAdapters)
          // isOptional may be absent or null, and both cases leave it null.
          2 -> _isOptional = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // mapTo and mapPath are required and throw here if missing.
      return com.caltavik.felix.widget.fragment.WidgetFrag.MobileMapper(
        mapTo = _mapTo!!,
        mapPath = _mapPath!!,
        isOptional = _isOptional
      )
    }

    /**
     * Writes all three keys, with isOptional as JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetFrag.MobileMapper) {
      writer.name("mapTo")
      StringAdapter.toJson(writer, customScalarAdapters, value.mapTo)

      writer.name("mapPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.mapPath)

      writer.name("isOptional")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOptional)

    }
  }
}
