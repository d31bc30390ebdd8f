/*
 * Marker navigation type for attachment screens; it adds nothing to NavigationHandler.
 */
package attachment

import app.navigation5.NavigationHandler

interface AttachmentNavigation : NavigationHandler
