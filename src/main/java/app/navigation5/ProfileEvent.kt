package app.navigation5

import com.caltavik.android.vos.profile.ProfileMode

/**
 * Each subtype passes its own name property to the superclass.
 */
sealed class ProfileEvent(name: String) : NavigationEvent(name) {

  /**
   * @param fromScreen - who is requesting the settings open
   */
  data class Settings(val fromScreen: String, val name: String = "SETTINGS") :
    ProfileEvent(name)

  /**
   * @param fromScreen - who is requesting the feedback screen open
   */
  data class SendFeedback(val fromScreen: String, val name: String = "SEND_FEEDBACK") :
    ProfileEvent(name)

  /**
   * fromScreen comes last with no default, so callers that keep the defaults must pass it by name.
   */
  data class EditProfile(
    val name: String = "EDIT_PROFILE",
    val isBackPressAllowed : Boolean = true,
    val profileMode: ProfileMode = ProfileMode.VIEW_ONLY,
    val fromScreen: String
  ) : ProfileEvent(name)

  data class InAppWebview(
    val name: String = "IN_APP_WEBVIEW",
    val url: String,
    val pageName: String = "",
    val fromScreen: String
  ) : ProfileEvent(name)
}
