/*
 * Extension predicates that classify a ContentObject by its content type, its concrete class or
 * its settings. The responsive PDF check needs four things to hold: a PDF subtype, the detail
 * class, the company setting and the media preference.
 */
package content.types

import app.session.AppSessionStore
import com.caltavik.android.vos.ExternalAssetVo
import com.caltavik.android.vos.ExternalAudioVO
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.ExternalVideoVO
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

fun ContentObject.isWelbeTra(): Boolean {
    return contentType == ContentObject.ContentType.LEARNING_OBJECT
}

fun ContentObject.isExternalAsset(): Boolean {
    // True for any of the four external classes, whatever contentType says.
    return this is ExternalAudioVO || this is ExternalFileVo || this is ExternalAssetVo || this is ExternalVideoVO
}

fun ContentObject.isResponsivePdfViewable(userContext: AppSessionStore): Boolean {
    return if (contentSubtype?.isPDFDocument() == true && this is WelbeTraDetailVo) {
        val isResponsivePDFEnabledForCompany = userContext.companySettings.isResponsivePDFEnabled

        // A null setting or a null preference counts as disabled, because each is compared with
        // true.
        isResponsivePDFEnabledForCompany == true && mediaLoPreference?.isResponsivePDFEnabled == true
    } else false
}

fun ContentObject.isAlwaysViewable(): Boolean {
    // Returns true for every object and ignores its fields.
    return true
}
