/*
 * Converts ValueFrag to and from JSON with Apollo's JsonReader and JsonWriter. Reading first scans
 * the object for __typename. Then, for each variant whose type condition matches that name, it
 * rewinds the reader and hands the same object to that variant's nested adapter. Each nested
 * adapter looks for its single field and builds the variant from it. Writing runs the other way:
 * __typename first, then the field of each non-null variant, all into one object.
 */
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object ValueFragImpl_ResponseAdapter {
    object ValueFrag : Adapter<com.caltavik.felix.widget.fragment.ValueFrag> {
        /**
         * Only __typename is matched in the first pass; selectName gives it index 0, and any other
         * result ends the loop below.
         */
        val RESPONSE_NAMES: List<String> =
            listOf<String>("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.caltavik.felix.widget.fragment.ValueFrag {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // check throws IllegalStateException with this message when no __typename was read,
            // since both type tests below depend on it.
            check(__typename != null) { "__typename was not found" }

            // The two type tests are independent: __typename "BoolValue" fills onBoolValue and
            // leaves onStringValue null, while a name matching neither leaves both null.
            var _onBoolValue: com.caltavik.felix.widget.fragment.ValueFrag.OnBoolValue? = null

            // Each inline fragment is read again from the start of the object when its type condition matches
            if (possibleTypes("BoolValue").evaluate(
                customScalarAdapters.adapterContext.variables(),__typename,customScalarAdapters.adapterContext,null)
            ) {
                reader.rewind()
                _onBoolValue = OnBoolValue.fromJson(reader, customScalarAdapters)
            }

            var _onStringValue: com.caltavik.felix.widget.fragment.ValueFrag.OnStringValue? = null

            if(possibleTypes("StringValue").evaluate(   customScalarAdapters.adapterContext.variables(),__typename,customScalarAdapters.adapterContext,null))
            {
                reader.rewind()
                _onStringValue = OnStringValue.fromJson(reader, customScalarAdapters)
            }


            // __typename is smart-cast to a non-null String here because of the check above.
            return com.caltavik.felix.widget.fragment.ValueFrag(
                __typename = __typename,
                onBoolValue = _onBoolValue,
                onStringValue = _onStringValue
            )
        }

        /**
         * No beginObject or endObject is called, so the caller must already have an object open;
         * the variant adapters add their fields to that same object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.caltavik.felix.widget.fragment.ValueFrag
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Null variants are skipped, so a value with both variants null writes only
            // __typename.
            if (value.onBoolValue != null) {
                OnBoolValue.toJson(writer, customScalarAdapters, value.onBoolValue)
            }

            if(value.onStringValue != null){
                OnStringValue.toJson(writer, customScalarAdapters, value.onStringValue)
            }

        }
    }


    /**
     * Reads or writes just the boolValue field of the current object; when reading, ValueFrag
     * calls it after rewinding to the object's start.
     */
    object OnBoolValue : Adapter<com.caltavik.felix.widget.fragment.ValueFrag.OnBoolValue> {
        val RESPONSE_NAMES: List<String> =
            listOf<String>("boolValue")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.caltavik.felix.widget.fragment.ValueFrag.OnBoolValue {
            var boolValue: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> boolValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the loop ended without reading boolValue, the !! throws NullPointerException
            // instead of building a partial variant.
            return com.caltavik.felix.widget.fragment.ValueFrag.OnBoolValue(
                boolValue = boolValue!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.caltavik.felix.widget.fragment.ValueFrag.OnBoolValue
        ) {
            writer.name("boolValue")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.boolValue)
        }
    }

    /**
     * Same shape as OnBoolValue, for the stringValue field.
     */
    object OnStringValue : Adapter<com.caltavik.felix.widget.fragment.ValueFrag.OnStringValue>{

        val RESPONSE_NAMES: List<String> =
            listOf<String>("stringValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.ValueFrag.OnStringValue {
            var stringValue: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }


            // A missing stringValue likewise throws NullPointerException here.
            return com.caltavik.felix.widget.fragment.ValueFrag.OnStringValue(
                stringValue = stringValue!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.widget.fragment.ValueFrag.OnStringValue) {
            writer.name("stringValue")
            StringAdapter.toJson(writer, customScalarAdapters, value.stringValue)
        }

    }
}
