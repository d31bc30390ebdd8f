/*
 * Converts the GetWidgetByIdQuery response between JSON and its Kotlin model classes through
 * Apollo's Adapter interface. Data reads the top-level "user" and "company" objects and hands each
 * one to the User or Company adapter. User passes its "getWidget" object to GetWidget, which reads
 * __typename and then rewinds so the fragment adapter can parse the same object. Writing mirrors
 * reading and emits keys in the order of the model fields.
 */
package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetWidgetByIdQuery
import com.caltavik.felix.widget.fragment.WidgetFragImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object GetWidgetByIdQuery_ResponseAdapter {

    object Data : Adapter<GetWidgetByIdQuery.Data> {
        /**
         * The position in this list is what selectName returns, so 0 means "user" and 1 means
         * "company".
         */
        val RESPONSE_NAMES = listOf("user", "company")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWidgetByIdQuery.Data {
            var _user: GetWidgetByIdQuery.User? = null
            var _company: GetWidgetByIdQuery.Company? = null
            // Keys are read until selectName returns an index that is not handled; a key that
            // never appears leaves its variable null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null field without calling User.
                    0 -> _user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    1 -> _company = Company.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields may be null here, either from a JSON null or from a key that was absent.
            return GetWidgetByIdQuery.Data(
                    user = _user,
                    company = _company
                    )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWidgetByIdQuery.Data) {
            // Keys are always written in the order user, then company, and null values come out as
            // JSON null.
            writer.name("user")
            User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
            writer.name("company")
            Company.obj(false).nullable().toJson(writer, customScalarAdapters, value.company)
        }
    }

    object User : Adapter<GetWidgetByIdQuery.User> {
        val RESPONSE_NAMES = listOf("getWidget")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWidgetByIdQuery.User {
            var _getWidget: GetWidgetByIdQuery.GetWidget? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers this object so that GetWidget can call reader.rewind() on
                    // it; an unbuffered reader could not be read twice.
                    0 -> _getWidget = GetWidget.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The model field is non-null, so a response without "getWidget" throws a
            // NullPointerException here.
            return GetWidgetByIdQuery.User(
                    getWidget = _getWidget!!
                    )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWidgetByIdQuery.User) {
            writer.name("getWidget")
            GetWidget.obj(true).toJson(writer, customScalarAdapters, value.getWidget)
        }
    }

    object GetWidget : Adapter<GetWidgetByIdQuery.GetWidget> {
        /**
         * Only __typename is read by name; the fragment's own fields are taken on the second pass
         * after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWidgetByIdQuery.GetWidget {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // The fragment adapter reads the whole object again from its start, so both __typename
            // and the fragment fields come from one JSON object.
            val _widgetFrag = WidgetFragImpl_ResponseAdapter.WidgetFrag.fromJson(reader, customScalarAdapters)
            // A missing __typename makes `!!` throw, because StringAdapter is only called when the
            // key is present.
            return GetWidgetByIdQuery.GetWidget(
                    __typename = __typename!!,
                    widgetFrag = _widgetFrag
                    )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWidgetByIdQuery.GetWidget) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object after __typename, without a
            // key of their own.
            WidgetFragImpl_ResponseAdapter.WidgetFrag.toJson(writer, customScalarAdapters, value.widgetFrag)
        }
    }

    object Company : Adapter<GetWidgetByIdQuery.Company> {
        val RESPONSE_NAMES = listOf("mobileWidgetsConfig")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWidgetByIdQuery.Company {
            var _mobileWidgetsConfig: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null, so mobileWidgetsConfig is null
                    // when its value is null or its key is absent.
                    0 -> _mobileWidgetsConfig = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetWidgetByIdQuery.Company(
                    mobileWidgetsConfig = _mobileWidgetsConfig
                    )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWidgetByIdQuery.Company) {
            writer.name("mobileWidgetsConfig")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWidgetsConfig)
        }
    }
}
