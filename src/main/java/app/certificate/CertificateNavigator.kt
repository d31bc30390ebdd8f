/*
 * A marker interface that adds nothing to NavigationHandler.
 */
package app.certificate

import app.navigation5.NavigationHandler

interface CertificateNavigator : NavigationHandler
