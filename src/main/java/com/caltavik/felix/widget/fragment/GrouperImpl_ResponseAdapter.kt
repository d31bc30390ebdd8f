/*
 * Converts Grouper and its nested types to and from Apollo JSON. Grouper.fromJson reads the config
 * and widgetLayouts lists and hands each element to the Config or WidgetLayout adapter.
 * WidgetLayout in turn reads its externals and widget through the External and Widget adapters.
 * Config, External and Widget read __typename, rewind the reader and pass the same object to a
 * fragment adapter, so their call sites wrap them with obj(true), which buffers the object so it
 * can be read twice. toJson writes the fields in the same order.
 */
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable


object GrouperImpl_ResponseAdapter {
  object WidgetLayout : Adapter<com.caltavik.felix.widget.fragment.Grouper.WidgetLayout> {
    /**
     * The order of this list sets the indices that selectName returns and that the when branches
     * below match: isVisible is 0 and widget is 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("isVisible", "colspan", "externals", "widget")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Grouper.WidgetLayout {
      // Each field starts as null so the return step can tell which keys were seen, whatever order
      // the JSON gives them in.
      var _isVisible: Boolean? = null
      var _colspan: Int? = null
      var _externals: List<com.caltavik.felix.widget.fragment.Grouper.External>? = null
      var _widget: com.caltavik.felix.widget.fragment.Grouper.Widget? = null
      // Reads one recognised key per pass and stops at the else branch, when selectName gives no
      // further index from the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _colspan = IntAdapter.fromJson(reader, customScalarAdapters)
          // A nullable list of buffered External objects: a JSON null or a missing key leaves
          // externals null.
          2 -> _externals = External.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Widget rewinds its reader, so obj(true) buffers the object first.
          3 -> _widget = Widget.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks throw if isVisible, colspan or widget never appeared, while externals may
      // stay null.
      return com.caltavik.felix.widget.fragment.Grouper.WidgetLayout(
        isVisible = _isVisible!!,
        colspan = _colspan!!,
        externals = _externals,
        widget = _widget!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.widget.fragment.Grouper.WidgetLayout
    ) {
      // Only the fields are written here; the enclosing obj() wrapper opens and closes the JSON
      // object around them.
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)

      writer.name("colspan")
      IntAdapter.toJson(writer, customScalarAdapters, value.colspan)

      writer.name("externals")
      // Uses the same nullable list wrapper as fromJson, so a null externals is written as a JSON
      // null.
      External.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.externals)

      writer.name("widget")
      Widget.obj(true).toJson(writer, customScalarAdapters, value.widget)
    }
  }

  object Grouper : Adapter<com.caltavik.felix.widget.fragment.Grouper> {
    val RESPONSE_NAMES: List<String> = listOf("config", "widgetLayouts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Grouper {
      var _config: List<com.caltavik.felix.widget.fragment.Grouper.Config>? = null
      var _widgetLayouts: List<com.caltavik.felix.widget.fragment.Grouper.WidgetLayout>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Config elements are buffered because Config rewinds to read each object a second time
          // for ConfigFrag.
          0 -> _config = Config.obj(true).list().fromJson(reader, customScalarAdapters)
          // WidgetLayout never rewinds, so its elements are read straight from the stream with
          // obj(false).
          1 -> _widgetLayouts = WidgetLayout.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both lists are required and a missing key throws here, while an empty JSON array gives an
      // empty list.
      return com.caltavik.felix.widget.fragment.Grouper(
        config = _config!!,
        widgetLayouts = _widgetLayouts!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.widget.fragment.Grouper
    ) {
      writer.name("config")
      Config.obj(true).list().toJson(writer, customScalarAdapters, value.config)

      writer.name("widgetLayouts")
      WidgetLayout.obj(false).list().toJson(writer, customScalarAdapters, value.widgetLayouts)
    }
  }

  object Config : Adapter<com.caltavik.felix.widget.fragment.Grouper.Config> {
    /**
     * Only __typename is read in the first pass, and every other key is left for the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Grouper.Config {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind so the fragment adapter reads the same object again
      reader.rewind()
      // The fragment adapter starts again from the object's first key, so it sees __typename along
      // with its own fields.
      val configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.Grouper.Config(
        __typename = __typename!!,
        configFrag = configFrag
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.widget.fragment.Grouper.Config
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object straight after __typename, with no
      // nesting, which matches how fromJson reads them back.
      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)
    }
  }

  object External : Adapter<com.caltavik.felix.widget.fragment.Grouper.External> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass read as Config: it collects __typename, rewinds, then parses the
     * whole object as a ConfigFrag, which relies on the obj(true) buffering at the call site.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Grouper.External {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind so the fragment adapter reads the same object again
      reader.rewind()
      val configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.Grouper.External(
        __typename = __typename!!,
        configFrag = configFrag
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.widget.fragment.Grouper.External
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)
    }
  }

  object Widget : Adapter<com.caltavik.felix.widget.fragment.Grouper.Widget> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass read as Config, but the second pass builds a DashboardWidgetFrag from
     * the same object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.Grouper.Widget {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind so the fragment adapter reads the same object again
      reader.rewind()
      val dashboardWidgetFrag = DashboardWidgetFragImpl_ResponseAdapter.DashboardWidgetFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.Grouper.Widget(
        __typename = __typename!!,
        dashboardWidgetFrag = dashboardWidgetFrag
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.widget.fragment.Grouper.Widget
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The DashboardWidgetFrag fields share the object with __typename, so each widget is written
      // as one flat object.
      DashboardWidgetFragImpl_ResponseAdapter.DashboardWidgetFrag.toJson(writer, customScalarAdapters, value.dashboardWidgetFrag)
    }
  }
}
