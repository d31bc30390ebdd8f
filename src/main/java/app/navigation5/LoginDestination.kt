package app.navigation5

import com.caltavik.android.deeplink.ResponseBranch

/**
 * Handles events related to various login and account management actions within the application.
 */
sealed class LoginDestination(eventName: String) : NavigationEvent(eventName) {

    /**
     * Event to navigate to the login learning site screen.
     * @param eventName The name of the event.
     * @param learningSite The selected learning site, if any.
     */
    data class LoginLearningSiteDestination(
        val eventName: String = "LOGIN_LEARNING_SITE",
        val learningSite: String = ""
    ) : LoginDestination(eventName) {
        /**
         * The LOGIN_LEARNING_SITE prefix is fixed text; overriding eventName changes only the
         * value printed after it.
         */
        override fun toString(): String = "LOGIN_LEARNING_SITE(eventName=$eventName, learningSite=$learningSite)"
    }

    /**
     * Event to navigate to the login option screen.
     * @param eventName The name of the event.
     * @param username The username of the user.
     * @param learningSite The selected learning site.
     * @param reLogin Whether the login is a re-login attempt.
     */
    data class LoginOptionDestination(
        val eventName: String = "LOGIN_OPTION",
        val username: String = "",
        val learningSite: String,
        val reLogin: Boolean = false
    ) : LoginDestination(eventName) {
        /**
         * LOGIN_OPTION is also the default event name of AccountPasswordDestination and
         * WebLoginDestination, so with defaults only the toString prefix tells these three apart.
         */
        override fun toString(): String =
            "LOGIN_OPTION(eventName=$eventName, username=$username, learningSite=$learningSite, reLogin=$reLogin)"
    }

    /**
     * Event to navigate to the account password screen.
     * @param eventName The name of the event.
     * @param username The username of the user.
     * @param learningSite The selected learning site.
     * @param name The name of the user.
     * @param profilePic The user's profile picture.
     * @param reLogin Whether the login is a re-login attempt.
     */
    data class AccountPasswordDestination(
        val eventName: String = "LOGIN_OPTION",
        val username: String = "",
        val learningSite: String,
        val name: String,
        val profilePic: String,
        val reLogin: Boolean = false
    ) : LoginDestination(eventName) {
        /**
         * Reports ACCOUNT_PASSWORD although the default eventName is LOGIN_OPTION; equality
         * compares eventName along with every other field.
         */
        override fun toString(): String =
            "ACCOUNT_PASSWORD(eventName=$eventName, username=$username, learningSite=$learningSite, name=$name" +
                ", profilePic=$profilePic, reLogin=$reLogin)"
    }

    /**
     * Event to navigate to the SSO verification screen.
     * @param name The name of the event.
     * @param verificationCode The verification code for the SSO process.
     */
    data class SsoVerificationDestination(
        val name: String = "SSO_VERIFICATION",
        val verificationCode: String
    ) : LoginDestination(name) {
        /**
         * name is a constructor property, so two instances with the same verificationCode but
         * different names are not equal.
         */
        override fun toString(): String = "SSO_VERIFICATION(name=$name, verificationCode=$verificationCode)"
    }

    /**
     * Event to navigate to the create password screen.
     * @param name The name of the event.
     * @param username The username of the user.
     * @param branchResponse The branch response, if available.
     */
    data class CreatePasswordDestination(
        val name: String = "CHANGE_PASSWORD",
        val username: String = "",
        val branchResponse: ResponseBranch?
    ) : LoginDestination(name) {
        /**
         * The CREATE_PASSWORD prefix is fixed text while the default name is CHANGE_PASSWORD. A
         * null branchResponse prints as null.
         */
        override fun toString(): String =
            "CREATE_PASSWORD(name=$name, username=$username, branchResponse=$branchResponse)"
    }

    /**
     * Event to navigate to the web login screen.
     * @param eventName The name of the event.
     * @param loginType The type of login.
     * @param reLogin Whether the login is a re-login attempt.
     */
    data class WebLoginDestination(
        val eventName: String = "LOGIN_OPTION",
        val loginType: String,
        val reLogin: Boolean = false
    ) : LoginDestination(eventName) {
        /**
         * Prints WEB_LOGIN while the default eventName is LOGIN_OPTION.
         */
        override fun toString(): String = "WEB_LOGIN(eventName=$eventName, loginType=$loginType, reLogin=$reLogin)"
    }

    /**
     * Event to navigate back to the previous activity.
     * @param resultCode The result code to return.
     * @param name The name of the event.
     */
    data class BackToPreviousActivityDestination(val resultCode: Int, val name:String = "BACK_TO_PREVIOUS_ACTIVITY"): LoginDestination(name) {
        /**
         * resultCode is carried as given, with no range check here.
         */
        override fun toString(): String = "BACK_TO_PREVIOUS_ACTIVITY(resultCode=$resultCode, name=$name)"
    }

    /**
     * Event to navigate to the home screen.
     * @param fromScreen The name of the screen from which the navigation originates.
     * @param name The name of the event.
     */
    data class HomeDestination(val fromScreen: String, val name: String = "LEARNER"): LoginDestination(name) {
        /**
         * The default event name is LEARNER, while toString always reports HOME.
         */
        override fun toString(): String = "HOME(fromScreen=$fromScreen, name=$name)"
    }

}
