/*
 * Converts CurrentSessionState to and from a JSON string: reading maps the next string through
 * safeValueOf, and writing emits the value's rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.CurrentSessionState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentSessionState_ResponseAdapter : Adapter<CurrentSessionState> {
    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): CurrentSessionState = CurrentSessionState.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CurrentSessionState) {
        writer.value(value.rawValue)
    }
}
