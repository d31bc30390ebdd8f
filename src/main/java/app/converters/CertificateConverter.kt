/*
 * Room converter that stores a Certificate as JSON text through the shared Gson.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.Certificate

class CertificateConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null input yields null, since Gson returns null for a null string.
     */
    @TypeConverter
    fun parseCertificate(content: String?): Certificate? =
        gson.fromJson(content, Certificate::class.java)

    /**
     * A null certificate becomes the text "null".
     */
    @TypeConverter
    fun formatCertificate(certificate: Certificate?): String? = gson.toJson(certificate)

}
