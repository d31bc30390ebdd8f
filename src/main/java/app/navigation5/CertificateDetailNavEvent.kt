/*
 * A navigation event carrying certificate id, rule id and origin screen.
 */
package app.navigation5

class CertificateDetailNavEvent(
    val certificateID: String,
    val ruleId: String,
    val fromScreen: String,
) : NavigationEvent(
    "CertificateDetailNavEvent"
)
