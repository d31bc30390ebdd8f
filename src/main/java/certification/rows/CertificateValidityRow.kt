/*
 * Row item holding certificate validity text, with a constant id.
 */
package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

class CertificateValidityRow(val validity: String) : RecyclerRowItem<String> {
    override val itemId: String get() = "cer_validity"
}
