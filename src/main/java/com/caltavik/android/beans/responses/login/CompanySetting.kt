/*
 * Holds one company's settings as read from JSON by Gson and offers three helpers over them. Most
 * fields are plain values that callers read directly, and several carry defaults, including the
 * mobile tab and sync module objects built by helper functions. The helpers turn raw fields into
 * results that are never null: the LinkedIn flag is returned as it is, and the transcription
 * lookups go through a list that is empty when the setting is absent.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

/**
 * Several properties read a JSON key that differs from their own name, such as defaultLandingPage
 * from mobileLandingPage and isResponsivePDFEnabled from reflowEnabled, so renaming a property
 * must keep its SerializedName. Most flags are nullable, which leaves null distinct from false. The
 * pending and completed mission and CS flags default to true.
 */
data class CompanySetting(
    val cname: String = "",
    val url: String = "",
    val orgId: String = "",
    val companyType: String = "",
    var coverImage: String? = null,
    var defaultLanguage: String? = null,
    var displayName: String? = null,
    var fbLink: String? = null,
    var gpLink: String? = null,
    var inLink: Any? = null,
    var isPartnerTraining: Boolean? = null,
    var languages: List<Any?>? = null,
    var loginMethods: List<LoginMethod>? = null,
    var logo: String? = null,
    var secure: Boolean? = null,
    var strongPassword: Long? = null,
    var tagLine: String? = null,
    var twLink: String? = null,
    var isRestrictedReg: Boolean? = null,
    var aggLBSettings: AggLeaderBoardSettings? = null,
    var seriesMilestonesEnabled: Boolean = false,
    val allowedDomains: List<String>? = null,
    val newCoachingEnabled: Boolean = false,
    val spacedLearningEnabled: Boolean = false,
    val nativeAssessmentEnabled: Boolean? = false,
    val banner: Banner? = null,
    val displayLearningSite: String? = null,
    val newUMEnabled: Boolean = false,
    val smartTranscriptionEnabled:Boolean? = null,
    val disabledLeaderBoardForAll: Boolean? = null,
    val accreditationsEnabled: Boolean? = null,
    @SerializedName("mobileLandingPage")
    val defaultLandingPage: String? = "",
    val callAIEnabledInLS: Boolean? = null,
    val eSignatureEnabledModuleTypes: List<Int>? = null,
    @SerializedName("enableTranscription")
    val enableTranscription: Boolean? = null,
    @SerializedName("reflowEnabled")
    val isResponsivePDFEnabled: Boolean? = null,
    @SerializedName("quaraNexEnabled")
    val isQuaraNexEnabled : Boolean? = null,
    val transcriptionLanguages: List<TranscriptionLanguage>? = null,
    val maintenanceConfig: MaintenanceConfig? = null,
    @SerializedName("isSeriesRatingEnabled")
    val isSeriesRatingEnabled: Boolean? = false,
    @SerializedName("loginExternally")
    val loginExternally: Boolean? = false,
    @SerializedName("enablePendingMissions")
    val enablePendingMissions: Boolean? = true,
    @SerializedName("enablePendingCS")
    val enablePendingCS: Boolean? = true,
    @SerializedName("enableCompletedMissions")
    val enableCompletedMissions: Boolean? = true,
    @SerializedName("enableCompletedCS")
    val enableCompletedCS: Boolean? = true,
    @SerializedName("alwaysStartWithLearnerSide")
    val alwaysStartWithLearnerSide: Boolean? = false,
    @SerializedName("isMobileWidgetEnabled")
    val isMobileWidgetEnabled: Boolean = false,

    @SerializedName("isProgramOverviewPageEnabled")
    val isProgramOverviewPageEnabled: Boolean = false,

    @SerializedName("isHomePageMigrated")
    val isHomePageMigrated: Boolean = false,

    @SerializedName("mobileTabs")
    val mobileTabs: MobileTab? = defaultMobileTab(),


    @SerializedName("syncEnabledModules")
    val syncEnabledModules: SyncEnabledModules? =  defaultSyncEnabledModules(),

    val mobileDefaultLandingTab:String? = null,
    val mobileDefaultLandingDeeplink:String? = null,
    @SerializedName("disableLinkedinXapiIntegration")
    val disableLinkedinXapiIntegration: Boolean = false
) {
    // Returns disableLinkedinXapiIntegration unchanged. That field is a non-null Boolean that
    // defaults to false, so the integration counts as enabled unless the settings set the flag to
    // true.
    fun isLinkedinLearningApiIntegrationDisabled(): Boolean {
        return disableLinkedinXapiIntegration
    }
    // Hands selectedLanguage, null included, to the List extension of the same name. That
    // extension runs on getTranscriptionLanguageList(), so it gets an empty list rather than null
    // when transcriptionLanguages is absent. The matching rule and the null result come from that
    // extension.
    fun getTranscriptionLanguage(selectedLanguage: String?): TranscriptionLanguage? {
        return getTranscriptionLanguageList().getTranscriptionLanguage(selectedLanguage)
    }

    // Turns a null transcriptionLanguages into an empty list, so callers can iterate without a
    // null check. This means an absent setting and an empty JSON array give the same result.
    fun getTranscriptionLanguageList(): List<TranscriptionLanguage> {
        return transcriptionLanguages ?: emptyList()
    }
}
