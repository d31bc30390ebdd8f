/*
 * Wraps one certificate as a recycler row item, using the certificate's id as the row id.
 */
package app.certificate

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.readiness.beans.program.CertificationList

class CertificateListItem(val certificate: CertificationList.Certificate) : RecyclerRowItem<String> {

    override val itemId: String
        get() = certificate.id
}
