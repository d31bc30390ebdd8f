package ie

import javax.inject.Inject

/**
 * Injected into MTApplication; nothing in the app calls a member of it.
 */
class AppHelper @Inject constructor()
