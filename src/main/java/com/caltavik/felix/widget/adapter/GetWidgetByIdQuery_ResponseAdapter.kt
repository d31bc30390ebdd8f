package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetWidgetByIdQuery
import com.caltavik.felix.widget.fragment.WidgetFragImpl_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Reads and writes the GetWidgetByIdQuery response, with one adapter object for each nested
 * selection.
 */
object GetWidgetByIdQuery_ResponseAdapter {

    object Data : b_2<GetWidgetByIdQuery.Data> {
        val RESPONSE_NAMES = listOf("user", "company")

        override fun fromJson(reader: f_2, customScalarAdapters: z_2): GetWidgetByIdQuery.Data {
            var _user: GetWidgetByIdQuery.User? = null
            var _company: GetWidgetByIdQuery.Company? = null
            // Branch numbers are positions in RESPONSE_NAMES, so reorder both together. Any other
            // result ends the loop, and fields never seen stay null.
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> _user = d_2.b(d_2.c(User, false)).fromJson(reader, customScalarAdapters)
                    1 -> _company = d_2.b(d_2.c(Company, false)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetWidgetByIdQuery.Data(
                    user = _user,
                    company = _company
                    )
        }

        /**
         * Both keys are always written, in this order, even when a value is null.
         */
        override fun toJson(writer: g_2, customScalarAdapters: z_2, value: GetWidgetByIdQuery.Data) {
            writer.t("user")
            d_2.b(d_2.c(User, false)).toJson(writer, customScalarAdapters, value.user)
            writer.t("company")
            d_2.b(d_2.c(Company, false)).toJson(writer, customScalarAdapters, value.company)
        }
    }

    object User : b_2<GetWidgetByIdQuery.User> {
        val RESPONSE_NAMES = listOf("getWidget")

        override fun fromJson(reader: f_2, customScalarAdapters: z_2): GetWidgetByIdQuery.User {
            var _getWidget: GetWidgetByIdQuery.GetWidget? = null
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> _getWidget = d_2.c(GetWidget, true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws NullPointerException if the response had no getWidget field.
            return GetWidgetByIdQuery.User(
                    getWidget = _getWidget!!
                    )
        }

        override fun toJson(writer: g_2, customScalarAdapters: z_2, value: GetWidgetByIdQuery.User) {
            writer.t("getWidget")
            d_2.c(GetWidget, true).toJson(writer, customScalarAdapters, value.getWidget)
        }
    }

    object GetWidget : b_2<GetWidgetByIdQuery.GetWidget> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: f_2, customScalarAdapters: z_2): GetWidgetByIdQuery.GetWidget {
            var __typename: String? = null
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.z()
            val _widgetFrag = WidgetFragImpl_ResponseAdapter.WidgetFrag.fromJson(reader, customScalarAdapters)
            // A response without __typename fails here with NullPointerException.
            return GetWidgetByIdQuery.GetWidget(
                    __typename = __typename!!,
                    widgetFrag = _widgetFrag
                    )
        }

        override fun toJson(writer: g_2, customScalarAdapters: z_2, value: GetWidgetByIdQuery.GetWidget) {
            writer.t("__typename")
            d_2.a.toJson(writer, customScalarAdapters, value.__typename)
            // No field name is written before the fragment, so it shares this object with
            // __typename.
            WidgetFragImpl_ResponseAdapter.WidgetFrag.toJson(writer, customScalarAdapters, value.widgetFrag)
        }
    }

    object Company : b_2<GetWidgetByIdQuery.Company> {
        val RESPONSE_NAMES = listOf("mobileWidgetsConfig")

        override fun fromJson(reader: f_2, customScalarAdapters: z_2): GetWidgetByIdQuery.Company {
            var _mobileWidgetsConfig: String? = null
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> _mobileWidgetsConfig = d_2.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing mobileWidgetsConfig gives null rather than an error.
            return GetWidgetByIdQuery.Company(
                    mobileWidgetsConfig = _mobileWidgetsConfig
                    )
        }

        override fun toJson(writer: g_2, customScalarAdapters: z_2, value: GetWidgetByIdQuery.Company) {
            writer.t("mobileWidgetsConfig")
            d_2.i.toJson(writer, customScalarAdapters, value.mobileWidgetsConfig)
        }
    }
}
