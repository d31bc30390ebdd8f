/*
 * Four singleton authentication events, each passing a fixed event name to NavigationEvent.
 */
package app.navigation5

sealed class AuthEntryPoint(event: String) : NavigationEvent(event) {
    object Login : AuthEntryPoint("LOGIN")
    object Setup : AuthEntryPoint("SETUP")
    object Reset : AuthEntryPoint("RESET")
    object Deeplink: AuthEntryPoint("DEEPLINK")
}
