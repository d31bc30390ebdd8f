package com.caltavik.felix.widget.fragment

import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object GrouperImpl_ResponseAdapter {
  object WidgetLayout : b_2<com.caltavik.felix.widget.fragment.Grouper.WidgetLayout> {
    /**
     * reader.v2 returns a key's position in this list, so reordering it means renumbering the when
     * branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("isVisible", "colspan", "externals", "widget")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.widget.fragment.Grouper.WidgetLayout {
      var _isVisible: Boolean? = null
      var _colspan: Int? = null
      var _externals: List<com.caltavik.felix.widget.fragment.Grouper.External>? = null
      var _widget: com.caltavik.felix.widget.fragment.Grouper.Widget? = null
      while (true) {
        // Any index other than 0 to 3 ends the loop, so keys not listed in RESPONSE_NAMES are
        // never stored.
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _isVisible = d_2.f.fromJson(reader, customScalarAdapters)
          1 -> _colspan = d_2.b.fromJson(reader, customScalarAdapters)
          2 -> _externals = d_2.b(d_2.a(d_2.c(External, true))).fromJson(reader, customScalarAdapters)
          3 -> _widget = d_2.c(Widget, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws NullPointerException when isVisible, colspan or widget never appeared; externals
      // alone may stay null.
      return com.caltavik.felix.widget.fragment.Grouper.WidgetLayout(
        isVisible = _isVisible!!,
        colspan = _colspan!!,
        externals = _externals,
        widget = _widget!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: com.caltavik.felix.widget.fragment.Grouper.WidgetLayout
    ) {
      // Keys are written in RESPONSE_NAMES order, each name immediately before its value.
      writer.t("isVisible")
      d_2.f.toJson(writer, customScalarAdapters, value.isVisible)

      writer.t("colspan")
      d_2.b.toJson(writer, customScalarAdapters, value.colspan)

      writer.t("externals")
      d_2.b(d_2.a(d_2.c(External, true))).toJson(writer, customScalarAdapters, value.externals)

      writer.t("widget")
      d_2.c(Widget, true).toJson(writer, customScalarAdapters, value.widget)
    }
  }

  object Grouper : b_2<com.caltavik.felix.widget.fragment.Grouper> {
    val RESPONSE_NAMES: List<String> = listOf("config", "widgetLayouts")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.widget.fragment.Grouper {
      var _config: List<com.caltavik.felix.widget.fragment.Grouper.Config>? = null
      var _widgetLayouts: List<com.caltavik.felix.widget.fragment.Grouper.WidgetLayout>? = null
      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _config = d_2.a(d_2.c(Config, true)).fromJson(reader, customScalarAdapters)
          // This wraps WidgetLayout with false where config uses true; toJson below must keep the
          // same composition.
          1 -> _widgetLayouts = d_2.a(d_2.c(WidgetLayout, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both lists are required, so a response missing either key throws here.
      return com.caltavik.felix.widget.fragment.Grouper(
        config = _config!!,
        widgetLayouts = _widgetLayouts!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: com.caltavik.felix.widget.fragment.Grouper
    ) {
      writer.t("config")
      d_2.a(d_2.c(Config, true)).toJson(writer, customScalarAdapters, value.config)

      writer.t("widgetLayouts")
      d_2.a(d_2.c(WidgetLayout, false)).toJson(writer, customScalarAdapters, value.widgetLayouts)
    }
  }

  /**
   * Reads __typename, then hands the whole object to ConfigFrag, so both values come from one JSON
   * object.
   */
  object Config : b_2<com.caltavik.felix.widget.fragment.Grouper.Config> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.widget.fragment.Grouper.Config {
      // Only __typename is picked out on this pass; every other key is left for ConfigFrag.
      var __typename: String? = null

      while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind so the fragment adapter reads the same object again
      reader.z()
      val configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.Grouper.Config(
        __typename = __typename!!,
        configFrag = configFrag
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: com.caltavik.felix.widget.fragment.Grouper.Config
    ) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same JSON object, matching how fromJson reads
      // both from one object.
      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)
    }
  }

  /**
   * Same two-pass read as Config, also ending in ConfigFrag.
   */
  object External : b_2<com.caltavik.felix.widget.fragment.Grouper.External> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.widget.fragment.Grouper.External {
      var __typename: String? = null

      while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind so the fragment adapter reads the same object again
      reader.z()
      val configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.Grouper.External(
        __typename = __typename!!,
        configFrag = configFrag
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: com.caltavik.felix.widget.fragment.Grouper.External
    ) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)
    }
  }

  /**
   * Same two-pass read as Config, but the rest of the object goes to DashboardWidgetFrag.
   */
  object Widget : b_2<com.caltavik.felix.widget.fragment.Grouper.Widget> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.widget.fragment.Grouper.Widget {
      var __typename: String? = null

      while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind so the fragment adapter reads the same object again
      reader.z()
      val dashboardWidgetFrag = DashboardWidgetFragImpl_ResponseAdapter.DashboardWidgetFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.Grouper.Widget(
        __typename = __typename!!,
        dashboardWidgetFrag = dashboardWidgetFrag
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: com.caltavik.felix.widget.fragment.Grouper.Widget
    ) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      DashboardWidgetFragImpl_ResponseAdapter.DashboardWidgetFrag.toJson(writer, customScalarAdapters, value.dashboardWidgetFrag)
    }
  }
}
