package com.caltavik.android.datasource.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Register this for an interface or base type so that each value is written using the fields of
 * its concrete class.
 */
public class InterfaceSerializer<T> implements JsonSerializer<T> {
    // Serializes by the runtime class so the concrete type's fields are written.
    @Override
    public JsonElement serialize(T t, Type type, JsonSerializationContext jsonSerializationContext) {
        // A null t would throw here, because getClass() is called on it.
        return jsonSerializationContext.serialize(t, t.getClass());
    }
}
