/*
 * Singleton title-only error built from the certificate processing string resource.
 */
package app.error.state

import com.caltavik.core.ui.R

object CertificateProcessing : ErrorMessage(titleRes = R.string.certificate_processing)
