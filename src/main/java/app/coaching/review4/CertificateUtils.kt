@file:JvmName("CertificateUtils")

package app.coaching.review4

import com.caltavik.felix.beans.enity.form.FormData

/**
 * Checks if certificate data should be shown to a user.
 * Returns true only if:
 * 1. Not accessed via reviewer panel
 * 2. The user is the form's learner
 * 3. Certificate is available
 */
fun isCertificateAvailableForLearner(
    formData: FormData?,
    userId: String?,
    isFromReviewerPanel: Boolean
): Boolean {
    // The reviewer panel returns false before the data is checked.
    if (isFromReviewerPanel) return false

    // A null formData, userId or learner gives false, and a null certificateAvailable also counts
    // as false.
    return formData?.let { data ->
        userId?.let { id ->
            // Check if user is learner and certificate is available
            id == data.learner?.id &&
                    data.entityLearnerSummary?.certificateAvailable == true
        } ?: false
    } ?: false
}
