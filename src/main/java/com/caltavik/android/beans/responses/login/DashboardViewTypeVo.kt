package com.caltavik.android.beans.responses.login

import java.util.Locale

enum class DashboardViewTypeVo {
    NATIVE, WEBVIEW, WIDGET, NONE;

    companion object {
        /**
         * The input is uppercased with the root locale before matching; any name that does not
         * match gives NONE.
         */
        fun from(findValue: String): DashboardViewTypeVo {
            return values().find { it.name == findValue.uppercase(Locale.ROOT) } ?: NONE
        }
    }
}
