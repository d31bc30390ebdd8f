package app.navigation5

/**
 * Unlike sibling events, the caller-supplied name becomes the superclass label.
 */
sealed class CertificationsEvent(name: String) : NavigationEvent(name){

  /**
   * @param fromScreen - who is requesting the certifications open
   */
  data class Certifications(val fromScreen : String,val name: String) : CertificationsEvent(name)
}
