package app.session

import app.util2.ResourceProvider
import com.caltavik.core.ui.R

/**
 * HelpConfig provides configuration settings for help-related features.
 *
 * It reads values from resources to determine whether feedback and the
 * help section should be enabled and provides access to the privacy and
 * terms of service URLs.
 */

class HelpConfig(private val resourceHelper: ResourceProvider) {

    /**
     * Retrieves the URL for the Privacy Policy.
     */
    fun getPrivacyUrl(): String {
        return resourceHelper.getString(R.string.privacy_url)
    }

    /**
     * Retrieves the URL for the Terms of Service.
     */
    fun getTermsOfServiceUrl(): String {
        return resourceHelper.getString(R.string.term_of_service_url)
    }

    /**
     * Checks if feedback feature is enabled.
     */
    fun isFeedbackEnabled(): Boolean {
        // Read from a bool resource, so the value can differ per build or resource configuration.
        return resourceHelper.getBoolean(R.bool.enableFeedback)
    }

    /**
     * Checks if help section should be displayed.
     */
    fun isHelpSectionEnabled(): Boolean {
        return resourceHelper.getBoolean(R.bool.enableHelpSection)
    }

    /**
     * Returns the fixed help domain.
     */
    fun getHelpDomain(): String {
        // Fixed value, not read from resources like the URLs above.
        return "learning-portal.example"
    }

    /**
     * Help resources are always available.
     */
    fun isHelpAvailable(): Boolean {
        // Always true, whatever isHelpSectionEnabled returns.
        return true
    }
}
