package com.caltavik.felix.apollo.adapter

import g90.o
import u90.h_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Numeric strings are read as-is, other values are converted through h_2, a missing value reads as 0.
val DateTimeAdapter: Adapter<Long> = object : Adapter<Long>{
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Long
    { val v =  reader.nextString()
        // A missing value and a real 0 both come back as 0, so callers cannot tell them apart.
        return if(v!= null) {
            if(v.o()!= null)
                v.toLong()
            else
                (h_2.f(v)).g()
        } else
            0
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Long) {
        writer.value(value)
    }
}
