/*
 * Factory functions for platform and settings events, each returning a new AnalyticsEvent without
 * logging it. Only the save-on-wifi event carries a parameter; the rest have just a name.
 */
package analytics

import app.analytics2.AnalyticsEvent

object PlatformEvents {

    fun settingClickedEvent() = AnalyticsEvent("mobileapp_setting_clicked")

    fun logoutEvent() = AnalyticsEvent("platform_logout")

    fun profileEditClickedEvent() = AnalyticsEvent("learner_profile_edit_clicked")

    fun profileEditSavedEvent() = AnalyticsEvent("learner_profile_edit_saved")

    fun removeSavedContentSuccessEvent() = AnalyticsEvent("learner_settings_remove_saved_content_success")

    fun rateAppSuccessEvent() = AnalyticsEvent("learner_settings_rate_app_success")

    /**
     * The flag is sent under default_page as "on" for true and "off" for false.
     */
    fun saveOnWifiClickedEvent(defaultPage: Boolean) = AnalyticsEvent(
        "learner_settings_save_on_wifi_clicked", mapOf(
            "default_page" to (if (defaultPage) "on" else "off")
        )
    )

    fun privacyAndTermsClickedEvent() = AnalyticsEvent("platform_privacy_and_terms_clicked")

    fun faqHelpClickedEvent() = AnalyticsEvent("platform_faq_help_clicked")

    fun passwordChangedEvent() = AnalyticsEvent("learner_settings_password_changed")
}
