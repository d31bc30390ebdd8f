/*
 * Settings navigation events as data classes, each with a name property that defaults to a fixed
 * string and is passed to NavigationEvent as the event name. Their toString labels are upper case
 * and can differ from that default, e.g. RateApp prints RATE_APP.
 */
package app.navigation5

sealed class SettingsDestination(event: String) : NavigationEvent(event) {
    data class RateApp(val name : String = "RateApp") : SettingsDestination(name) {
        override fun toString(): String = "RATE_APP(name=$name)"
    }

    data class Licence(val name : String = "Licence") : SettingsDestination(name) {
        override fun toString(): String = "LICENCE(name=$name)"
    }

    data class LogoutApp(val fromScreen: String, val name: String = "LogoutApp") :
        SettingsDestination(name) {
        override fun toString(): String = "LOGOUT_APP(fromScreen=$fromScreen, name=$name)"
    }

    data class ChangePassword(val fromScreen: String, val name: String = "CHANGE_PASSWORD") :
        SettingsDestination(name) {
        override fun toString(): String = "CHANGE_PASSWORD(fromScreen=$fromScreen, name=$name)"
    }

    /**
     * name is declared second, so a positional argument after fromScreen fills name; url and
     * pageName are best passed by name.
     */
    data class InAppWebView(
        val fromScreen: String,
        val name: String = "IN_APP_WEBVIEW",
        val url: String,
        val pageName: String
    ) :
        SettingsDestination(name) {
        override fun toString(): String =
            "IN_APP_WEBVIEW(fromScreen=$fromScreen, name=$name, url=$url, pageName=$pageName)"
    }
}
