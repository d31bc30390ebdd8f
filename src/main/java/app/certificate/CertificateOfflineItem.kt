/*
 * A recycler row item whose id is always the fixed string certificate_offline.
 */
package app.certificate

import com.caltavik.android.vos.RecyclerRowItem

class CertificateOfflineItem : RecyclerRowItem<String> {

    override val itemId: String
        get() = "certificate_offline"
}
