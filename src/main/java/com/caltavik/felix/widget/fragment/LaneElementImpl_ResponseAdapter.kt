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
 * Converts LaneElement values to and from JSON through Apollo's Adapter interface.
 * LaneElement.fromJson reads __typename first, then, for each type condition that matches, rewinds
 * the reader and hands the same object to OnGrouper or OnPageSection. Those rewind again and pass
 * it on to the shared Grouper and ConfigFrag fragment adapters. Because of these repeated rewinds,
 * every nested object is read through obj(true), which buffers it so it can be read again. toJson
 * walks the same tree but writes only names and values, never beginObject or endObject, so the
 * caller opens and closes each object.
 */
object LaneElementImpl_ResponseAdapter {
  object LaneElement : Adapter<com.caltavik.felix.widget.fragment.LaneElement> {
    /**
     * Only __typename is selected here; every other field is left to the branch adapters, which
     * read the object again after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LaneElement {
      var ___typename: String? = null

      while (true) {
        // selectName returns the index of a matched name in RESPONSE_NAMES, and any result other
        // than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with an IllegalStateException carrying this message,
      // because the type conditions below cannot be evaluated without it; the branch adapters use
      // !! instead.
      check(___typename != null) {
        "__typename was not found"
      }

      var _onGrouper: com.caltavik.felix.widget.fragment.LaneElement.OnGrouper? = null
      // evaluate is true when ___typename is one of the listed possible types, here only Grouper,
      // so any other typename leaves _onGrouper null.
      if (possibleTypes("Grouper").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already moved through the fields, so rewind returns to the start of
        // this object and the branch adapter can read it whole.
        reader.rewind()
        _onGrouper = OnGrouper.fromJson(reader, customScalarAdapters)
      }

      var _onPageSection: com.caltavik.felix.widget.fragment.LaneElement.OnPageSection? = null
      // Example: {"__typename":"PageSection","id":"a","config":[]} fails the Grouper test, passes
      // this one, and yields onPageSection with id "a", name and groupers null and an empty config
      // list.
      if (possibleTypes("PageSection").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onPageSection = OnPageSection.fromJson(reader, customScalarAdapters)
      }

      return com.caltavik.felix.widget.fragment.LaneElement(
        __typename = ___typename,
        onGrouper = _onGrouper,
        onPageSection = _onPageSection
      )
    }

    /**
     * Writes __typename, then the fields of each non-null branch into the same object; a null
     * branch writes nothing, so a value with both branches null becomes an object holding only
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LaneElement) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onGrouper != null) {
        OnGrouper.toJson(writer, customScalarAdapters, value.onGrouper)
      }

      if (value.onPageSection != null) {
        OnPageSection.toJson(writer, customScalarAdapters, value.onPageSection)
      }

    }
  }

  /**
   * Reads a Grouper-typed object: it keeps the __typename, then reads the whole object again as
   * the shared Grouper fragment.
   */
  object OnGrouper : Adapter<com.caltavik.felix.widget.fragment.LaneElement.OnGrouper> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LaneElement.OnGrouper {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter selects its own fields from the start of the object, so the reader
      // must be rewound first.
      reader.rewind()
      val _grouper = GrouperImpl_ResponseAdapter.Grouper.fromJson(reader, customScalarAdapters)

      // __typename is not checked before this point, so an object without it throws a
      // NullPointerException here instead of the check message used in LaneElement.
      return com.caltavik.felix.widget.fragment.LaneElement.OnGrouper(
        __typename = ___typename!!,
        grouper = _grouper
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LaneElement.OnGrouper) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      GrouperImpl_ResponseAdapter.Grouper.toJson(writer, customScalarAdapters, value.grouper)

    }
  }

  /**
   * Reads the page-section fields directly from the object, with no rewind, because all four are
   * named in RESPONSE_NAMES.
   */
  object OnPageSection : Adapter<com.caltavik.felix.widget.fragment.LaneElement.OnPageSection> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "config", "groupers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LaneElement.OnPageSection {
      var _id: String? = null
      var _name: String? = null
      var _config: List<com.caltavik.felix.widget.fragment.LaneElement.Config>? = null
      var _groupers: List<com.caltavik.felix.widget.fragment.LaneElement.Grouper>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // config has no nullable() wrapper, so it is required; each element is buffered by
          // obj(true) because the Config adapter rewinds inside it.
          2 -> _config = Config.obj(true).list().fromJson(reader, customScalarAdapters)
          // groupers may be JSON null or absent, and both leave _groupers null; any present item
          // is a buffered object.
          3 -> _groupers = Grouper.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and config are required, so if either key never appeared, its !! throws a
      // NullPointerException; name and groupers pass through as null.
      return com.caltavik.felix.widget.fragment.LaneElement.OnPageSection(
        id = _id!!,
        name = _name,
        config = _config!!,
        groupers = _groupers
      )
    }

    /**
     * Every key is written even when its value is null, so a null name or groupers becomes an
     * explicit JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LaneElement.OnPageSection) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("config")
      Config.obj(true).list().toJson(writer, customScalarAdapters, value.config)

      writer.name("groupers")
      Grouper.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.groupers)

    }
  }

  /**
   * Item adapter for OnPageSection.config; it follows the same steps as OnGrouper, but the shared
   * fragment here is ConfigFrag.
   */
  object Config : Adapter<com.caltavik.felix.widget.fragment.LaneElement.Config> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LaneElement.Config {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so ConfigFragImpl_ResponseAdapter reads the item from its start, including the
      // __typename just read.
      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.LaneElement.Config(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LaneElement.Config) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Item adapter for OnPageSection.groupers; it has the same shape as OnGrouper but wraps the
   * Grouper fragment in a list item instead of a type condition.
   */
  object Grouper : Adapter<com.caltavik.felix.widget.fragment.LaneElement.Grouper> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.LaneElement.Grouper {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so GrouperImpl_ResponseAdapter reads this list item from its start; a missing
      // __typename throws at the !! below.
      reader.rewind()
      val _grouper = GrouperImpl_ResponseAdapter.Grouper.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.LaneElement.Grouper(
        __typename = ___typename!!,
        grouper = _grouper
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.LaneElement.Grouper) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      GrouperImpl_ResponseAdapter.Grouper.toJson(writer, customScalarAdapters, value.grouper)

    }
  }
}
