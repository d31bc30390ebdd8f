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
 * Converts LayoutFrag values to and from JSON. LayoutFrag.fromJson reads its seven fields by name
 * in a single loop, then builds the data class and fails on any missing required field. The
 * Component, Config and Environment adapters each read an object's __typename, rewind, and let the
 * shared ComponentFrag or ConfigFrag adapter read the same object again. Nested objects go through
 * obj(true), so they are buffered and can be rewound. toJson writes every key in a fixed order and
 * delegates nested values to those same fragment adapters.
 */
object LayoutFragImpl_ResponseAdapter {
  object LayoutFrag : Adapter<com.caltavik.felix.widget.fragment.LayoutFrag> {
    /**
     * Positions in this list are the indices that selectName returns and that the when branches
     * below match, so reordering an entry means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "localeUrl", "component", "config", "environment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LayoutFrag {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _localeUrl: Any? = null
      var _component: com.caltavik.felix.widget.fragment.LayoutFrag.Component? = null
      var _config: List<com.caltavik.felix.widget.fragment.LayoutFrag.Config>? = null
      var _environment: List<com.caltavik.felix.widget.fragment.LayoutFrag.Environment>? = null

      // Fields may arrive in any order, and a key that is returned twice overwrites its earlier
      // value; the loop ends once selectName returns an index not handled below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter takes whatever JSON value sits at localeUrl, such as a string or a nested
          // object, and stores it untyped.
          3 -> _localeUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
          // component is required and has no nullable() wrapper; obj(true) buffers it because the
          // Component adapter rewinds inside it.
          4 -> _component = Component.obj(true).fromJson(reader, customScalarAdapters)
          // config and environment accept JSON null, and each present item is read as one buffered
          // object.
          5 -> _config = Config.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _environment = Environment.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, name, localeUrl and component are required, so if any key never appeared, its !!
      // throws a NullPointerException; description, config and environment stay null when absent.
      return com.caltavik.felix.widget.fragment.LayoutFrag(
        id = _id!!,
        name = _name!!,
        description = _description,
        localeUrl = _localeUrl!!,
        component = _component!!,
        config = _config,
        environment = _environment
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including explicit nulls for description, config
     * and environment; beginObject and endObject are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LayoutFrag) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("localeUrl")
      AnyAdapter.toJson(writer, customScalarAdapters, value.localeUrl)

      writer.name("component")
      Component.obj(true).toJson(writer, customScalarAdapters, value.component)

      writer.name("config")
      Config.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.config)

      writer.name("environment")
      Environment.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.environment)

    }
  }

  /**
   * Reads only __typename, then rewinds so ComponentFragImpl_ResponseAdapter can read the same
   * object from its start; a missing __typename throws at the !! below.
   */
  object Component : Adapter<com.caltavik.felix.widget.fragment.LayoutFrag.Component> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LayoutFrag.Component {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _componentFrag = ComponentFragImpl_ResponseAdapter.ComponentFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.LayoutFrag.Component(
        __typename = ___typename!!,
        componentFrag = _componentFrag
      )
    }

    /**
     * Writes __typename followed by the ComponentFrag fields into one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LayoutFrag.Component) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ComponentFragImpl_ResponseAdapter.ComponentFrag.toJson(writer, customScalarAdapters, value.componentFrag)

    }
  }

  /**
   * Item adapter for LayoutFrag.config; it uses the same rewind-and-delegate steps as Component,
   * but with the ConfigFrag adapter.
   */
  object Config : Adapter<com.caltavik.felix.widget.fragment.LayoutFrag.Config> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LayoutFrag.Config {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.LayoutFrag.Config(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LayoutFrag.Config) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Item adapter for LayoutFrag.environment; its code matches Config line for line but builds
   * LayoutFrag.Environment.
   */
  object Environment : Adapter<com.caltavik.felix.widget.fragment.LayoutFrag.Environment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LayoutFrag.Environment {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.LayoutFrag.Environment(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LayoutFrag.Environment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }
}
