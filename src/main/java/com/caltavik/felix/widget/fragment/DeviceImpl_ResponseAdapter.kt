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
 * Holds the adapters for Device and its nested lists. Lanes are read directly, while config
 * entries, groupers and elements are each read twice over a buffered object: once for __typename,
 * then by their fragment adapter.
 */
object DeviceImpl_ResponseAdapter {
  object Device : Adapter<com.caltavik.felix.widget.fragment.Device> {
    /**
     * List positions are the when arms in fromJson: "totalWidgets" is 0, "config" 1 and "lanes" 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("totalWidgets", "config", "lanes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Device {
      // No field here is forced with `!!`, so missing keys never throw at this level; they simply
      // stay null.
      var _totalWidgets: Int? = null
      var _config: List<com.caltavik.felix.widget.fragment.Device.Config>? = null
      var _lanes: List<com.caltavik.felix.widget.fragment.Device.Lane>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _totalWidgets = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // config entries are buffered with obj(true) because Config.fromJson rewinds. A JSON
          // null list gives null, but each entry must be an object.
          1 -> _config = Config.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Lanes use plain obj() because Lane.fromJson never rewinds. Its own groupers and
          // elements are buffered one level down instead.
          2 -> _lanes = Lane.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"totalWidgets":3} the result is Device(3, null, null).
      return com.caltavik.felix.widget.fragment.Device(
        totalWidgets = _totalWidgets,
        config = _config,
        lanes = _lanes
      )
    }

    /**
     * Writes all three keys; null values come out as explicit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.Device) {
      writer.name("totalWidgets")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalWidgets)

      writer.name("config")
      Config.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.config)

      writer.name("lanes")
      Lane.obj().list().nullable().toJson(writer, customScalarAdapters, value.lanes)

    }
  }

  /**
   * Runs once for each config entry: it reads __typename, then rewinds so that ConfigFragImpl
   * reads the same object in full.
   */
  object Config : Adapter<com.caltavik.felix.widget.fragment.Device.Config> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Device.Config {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind depends on the obj(true) buffering chosen in Device.fromJson for this list.
      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      // __typename is required even though the other Device fields are all optional.
      return com.caltavik.felix.widget.fragment.Device.Config(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.Device.Config) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Reads a lane field by field. colspan and both lists are optional, so {} gives Lane(null, null,
   * null).
   */
  object Lane : Adapter<com.caltavik.felix.widget.fragment.Device.Lane> {
    val RESPONSE_NAMES: List<String> = listOf("colspan", "groupers", "elements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Device.Lane {
      var _colspan: Int? = null
      var _groupers: List<com.caltavik.felix.widget.fragment.Device.Grouper>? = null
      var _elements: List<com.caltavik.felix.widget.fragment.Device.Element>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _colspan = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Groupers and elements are buffered per entry here because their adapters rewind, even
          // though the lane itself was read unbuffered.
          1 -> _groupers = Grouper.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _elements = Element.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No `!!`, so a lane never fails for a missing key at this level.
      return com.caltavik.felix.widget.fragment.Device.Lane(
        colspan = _colspan,
        groupers = _groupers,
        elements = _elements
      )
    }

    /**
     * Writes colspan and both lists, using explicit nulls where values are absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.Device.Lane) {
      writer.name("colspan")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.colspan)

      writer.name("groupers")
      Grouper.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.groupers)

      writer.name("elements")
      Element.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.elements)

    }
  }

  /**
   * Reads each grouper entry twice: __typename first, then GrouperImpl over the same buffered
   * object.
   */
  object Grouper : Adapter<com.caltavik.felix.widget.fragment.Device.Grouper> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Device.Grouper {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the entry buffered by obj(true) in Lane.fromJson.
      reader.rewind()
      val _grouper = GrouperImpl_ResponseAdapter.Grouper.fromJson(reader, customScalarAdapters)

      // __typename must be present, or `!!` throws.
      return com.caltavik.felix.widget.fragment.Device.Grouper(
        __typename = ___typename!!,
        grouper = _grouper
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.Device.Grouper) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The Grouper fragment's fields join the same object after __typename.
      GrouperImpl_ResponseAdapter.Grouper.toJson(writer, customScalarAdapters, value.grouper)

    }
  }

  /**
   * Reads each lane element twice: __typename first, then LaneElementImpl over the same buffered
   * object.
   */
  object Element : Adapter<com.caltavik.felix.widget.fragment.Device.Element> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Device.Element {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the entry buffered by obj(true) in Lane.fromJson so the second
      // pass sees every key.
      reader.rewind()
      val _laneElement = LaneElementImpl_ResponseAdapter.LaneElement.fromJson(reader, customScalarAdapters)

      // __typename must be present, or `!!` throws.
      return com.caltavik.felix.widget.fragment.Device.Element(
        __typename = ___typename!!,
        laneElement = _laneElement
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.Device.Element) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The LaneElement fields are written into the same object after __typename, matching the
      // two-pass read.
      LaneElementImpl_ResponseAdapter.LaneElement.toJson(writer, customScalarAdapters, value.laneElement)

    }
  }
}
