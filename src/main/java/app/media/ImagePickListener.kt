/*
 * Declares an image pick listener that adds nothing to NavigationHandler.
 */
package app.media

import app.navigation5.NavigationHandler

interface ImagePickListener : NavigationHandler {

}
