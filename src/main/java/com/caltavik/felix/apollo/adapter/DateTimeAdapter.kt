package com.caltavik.felix.apollo.adapter

import g90.o
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2
import u90.h_2

// Numeric strings are read as-is, other values are converted through h_2, a missing value reads as 0.
val DateTimeAdapter: b_2<Long> = object : b_2<Long>{
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): Long
    { val v =  reader.v()
        // A missing value and a real 0 both come back as 0, so callers cannot tell them apart.
        return if(v!= null) {
            if(v.o()!= null)
                v.toLong()
            else
                (h_2.f(v)).g()
        } else
            0
    }
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: Long) {
        writer.I(value)
    }
}
