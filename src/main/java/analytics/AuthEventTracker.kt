/*
 * Builds analytics events for sign-in screens and electronic signatures. Most functions only
 * construct and return an AnalyticsEvent, so the caller has to send it. trackESignature is the one
 * function that sends its own event, through the private dispatchEvent wrapper around
 * Analytics.track.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.beans.responses.login.LoginMethod
import com.caltavik.android.vos.entity.ESignVo

object AuthEventTracker {

    private fun dispatchEvent(event: AnalyticsEvent) = Analytics.track(event)

    fun trackGetStartedClicked(): AnalyticsEvent =
        AnalyticsEvent("mobileapp_get_started_clicked")

    fun trackForgotPasswordClicked(): AnalyticsEvent =
        AnalyticsEvent("platform_forgot_password_clicked")

    /**
     * A login method whose type is null is reported with sign_in_type "UNKNOWN" instead of being
     * dropped.
     */
    fun trackSignIn(loginMethod: LoginMethod): AnalyticsEvent = AnalyticsEvent(
        "platform_signin", mapOf(
            "sign_in_type" to (loginMethod.type ?: "UNKNOWN")
        )
    )

    fun trackPrivacyAndTermsClicked(): AnalyticsEvent =
        AnalyticsEvent("platform_privacy_and_terms_clicked")

    fun trackESignature(eSignVo: ESignVo, loginType: String, succeeded: Boolean) {
        val props = hashMapOf(
            "module_type" to eSignVo.moduleType,
            "module_id" to eSignVo.entityId,
            "module_name" to eSignVo.moduleName,
            "series_id" to eSignVo.seriesId,
            "sign_in_type" to loginType
        )
        // Success and failure share one property map and differ only in the event name.
        if (succeeded)
            dispatchEvent(
                AnalyticsEvent(
                    "module_esignature_success", props
                )
            )
        else
            dispatchEvent(
                AnalyticsEvent(
                    "module_esignature_failed", props
                )
            )
    }
}
