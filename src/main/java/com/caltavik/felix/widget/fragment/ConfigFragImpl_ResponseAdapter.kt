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
 * Holds the adapters for ConfigFrag and its nested value object. The value is read in two passes
 * over one buffered object.
 */
object ConfigFragImpl_ResponseAdapter {
  object ConfigFrag : Adapter<com.caltavik.felix.widget.fragment.ConfigFrag> {
    /**
     * List positions are the when arms in fromJson: "key" is 0, "type" 1 and "value" 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("key", "type", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.ConfigFrag {
      var _key: String? = null
      var _type: com.caltavik.felix.widget.type.ConfigType? = null
      var _value: com.caltavik.felix.widget.fragment.ConfigFrag.Value? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // The type field is decoded by ConfigType_ResponseAdapter into a ConfigType, not kept as
          // a raw string.
          1 -> _type = ConfigType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that Value.fromJson can call reader.rewind()
          // and read it a second time. An unbuffered stream would give the rewind nothing to
          // return to.
          2 -> _value = Value.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // key, type and value are all required; if any of them is absent, `!!` throws.
      return com.caltavik.felix.widget.fragment.ConfigFrag(
        key = _key!!,
        type = _type!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.ConfigFrag) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("type")
      ConfigType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("value")
      // The same buffered wrapper as in fromJson opens and closes the nested object around
      // Value.toJson.
      Value.obj(true).toJson(writer, customScalarAdapters, value.value)

    }
  }

  /**
   * Reads the value object twice. The loop picks up only __typename, and then the whole object is
   * read again as a ValueFrag.
   */
  object Value : Adapter<com.caltavik.felix.widget.fragment.ConfigFrag.Value> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.ConfigFrag.Value {
      var ___typename: String? = null

      // Only __typename is wanted in this pass; any other selectName result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered object so that ValueFragImpl sees every key,
      // including those the first pass left alone.
      reader.rewind()
      val _valueFrag = ValueFragImpl_ResponseAdapter.ValueFrag.fromJson(reader, customScalarAdapters)

      // __typename must have been present, or `!!` throws; the ValueFrag part comes straight from
      // its adapter.
      return com.caltavik.felix.widget.fragment.ConfigFrag.Value(
        __typename = ___typename!!,
        valueFrag = _valueFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.ConfigFrag.Value) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object after __typename, not into a nested
      // object, which mirrors the two-pass read.
      ValueFragImpl_ResponseAdapter.ValueFrag.toJson(writer, customScalarAdapters, value.valueFrag)

    }
  }
}
