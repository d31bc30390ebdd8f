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
 * Reads and writes the JSON of a WidgetEnvFrag, whose widget, request and layout fields are each
 * an optional list of items. Every item carries a __typename plus the fields of ConfigFrag. The
 * outer adapter reads each list with its own item adapter. Each item adapter reads __typename,
 * rewinds the buffered item object and hands the same object to
 * ConfigFragImpl_ResponseAdapter.ConfigFrag, so one JSON object yields both values. Writing runs
 * the same path the other way, and the three item adapters differ only in the type they build.
 */
object WidgetEnvFragImpl_ResponseAdapter {
  object WidgetEnvFrag : Adapter<com.caltavik.felix.widget.fragment.WidgetEnvFrag> {
    /**
     * The position in this list is the case number fromJson matches on, so renaming or reordering
     * an entry must go with the when branches below; for example a "request" key makes selectName
     * return 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("widget", "request", "layout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetEnvFrag {
      // Each local stays null if its key never appears, which the constructor accepts because all
      // three fields are nullable.
      var _widget: List<com.caltavik.felix.widget.fragment.WidgetEnvFrag.Widget>? = null
      var _request: List<com.caltavik.felix.widget.fragment.WidgetEnvFrag.Request>? = null
      var _layout: List<com.caltavik.felix.widget.fragment.WidgetEnvFrag.Layout>? = null

      // Keys may come in any order, a repeated key overwrites the earlier value, and the first
      // selectName result outside 0..2 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each item object so the item adapter can rewind it, list() reads a
          // JSON array, and nullable() turns a JSON null into a null list instead of failing.
          0 -> _widget = Widget.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _request = Request.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _layout = Layout.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.widget.fragment.WidgetEnvFrag(
        widget = _widget,
        request = _request,
        layout = _layout
      )
    }

    /**
     * Writes the three keys in RESPONSE_NAMES order, and the nullable() wrapper emits JSON null
     * for a null list.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetEnvFrag) {
      writer.name("widget")
      Widget.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.widget)

      writer.name("request")
      Request.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.request)

      writer.name("layout")
      Layout.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.layout)

    }
  }

  /**
   * Reads one item of the widget list; Request and Layout below repeat the same steps.
   */
  object Widget : Adapter<com.caltavik.felix.widget.fragment.WidgetEnvFrag.Widget> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetEnvFrag.Widget {
      var ___typename: String? = null

      // Only __typename is picked out in this pass; the item's other fields are left for the
      // ConfigFrag adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the buffered reader to the start of this item's object, so the
      // ConfigFrag adapter sees every field, including __typename and any the loop passed over; it
      // depends on the obj(true) buffering done by the caller.
      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      // __typename is required here: an item without it makes the !! throw a NullPointerException
      // and aborts the whole parse.
      return com.caltavik.felix.widget.fragment.WidgetEnvFrag.Widget(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    /**
     * Writes __typename first and then lets ConfigFrag add its own fields to the same object,
     * which the obj(true) wrapper in the caller opens and closes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetEnvFrag.Widget) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Same two-pass read as Widget, for items of the request list.
   */
  object Request : Adapter<com.caltavik.felix.widget.fragment.WidgetEnvFrag.Request> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetEnvFrag.Request {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.WidgetEnvFrag.Request(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetEnvFrag.Request) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Same two-pass read as Widget, for items of the layout list.
   */
  object Layout : Adapter<com.caltavik.felix.widget.fragment.WidgetEnvFrag.Layout> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.WidgetEnvFrag.Layout {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.WidgetEnvFrag.Layout(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.WidgetEnvFrag.Layout) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }
}
