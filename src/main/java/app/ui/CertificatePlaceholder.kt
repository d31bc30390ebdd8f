/*
 * Exposes the certificate placeholder drawable resource ID through a Java-static method.
 */
package app.ui

import androidx.annotation.DrawableRes
import com.caltavik.core.ui.R

class CertificatePlaceholder {
    companion object {
        @JvmStatic
        @DrawableRes
        fun placeholderResId() = R.drawable.certificate_placeholder
    }
}
