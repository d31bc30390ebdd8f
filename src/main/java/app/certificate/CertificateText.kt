/*
 * Builds the awarded line and the expiry line for a certificate row and binds them to TextViews
 * through data binding. Each text function builds a string from a resource label plus colorText
 * and boldText pieces, or returns an empty string when nothing applies. The two binding adapters
 * turn that string into styled text with toSpanned and hide the view when the string is blank.
 * Dates are read as epoch milliseconds through java.util.Date and printed with the pattern MMM dd,
 * yyyy.
 */
package app.certificate

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util.DateTimeUtils
import app.util.boldText
import app.util.colorText
import app.util.toDisplayString
import app.util.toSpanned
import app.util2.ResourceProvider
import com.caltavik.core.ui.R.color
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidityType
import com.caltavik.felix.readiness.beans.program.CertificationUtils
import com.caltavik.program.R
import java.util.Date

/**
 * Returns the awarded-on label followed by the date in bold title colour. This happens only when
 * an awarded date exists and the status is neither NONE nor RESCINDED, so a RESCINDED certificate
 * that has a date still yields an empty string.
 */
fun CertificateListItem.awardedText(resourceHelper: ResourceProvider): String {
    val awardedDate = certificate.awardedDate
    return if (awardedDate != null && certificate.userStatus != CertificationStatus.NONE
        && certificate.userStatus != CertificationStatus.RESCINDED
    ) {
        "${resourceHelper.getString(R.string.awarded_on)} ".plus(
            colorText(
                resourceHelper,
                color.title_color,
                boldText(DateTimeUtils.formatDateOrEmpty(Date(awardedDate.toLong()), "MMM dd, yyyy"))
            )
        )
    } else {
        ""
    }
}

/**
 * Backs the awardedDate layout attribute. A blank string sets the view to GONE so it takes no
 * space, and any other string sets it to VISIBLE, which shows a view hidden by an earlier bind
 * again.
 */
@BindingAdapter("awardedDate")
fun bindAwardedText(textView: TextView, certificationListItem: CertificateListItem) {
    // A new ResourceProvider is built from the TextView's context on every bind.
    val value = certificationListItem.awardedText(app.util2.ResourceProvider(textView.context))
    textView.text = value.toSpanned()
    textView.visibility =
        if (value.isBlank()) View.GONE else View.VISIBLE
}

/**
 * Works the same way as bindAwardedText, but for the expiryDate attribute and expiryText.
 */
@BindingAdapter("expiryDate")
fun bindExpiryText(textView: TextView, certificationListItem: CertificateListItem) {
    val value = certificationListItem.expiryText(app.util2.ResourceProvider(textView.context))
    textView.text = value.toSpanned()
    textView.visibility =
        if (value.isBlank()) View.GONE else View.VISIBLE
}

/**
 * With an expiration date, the label depends on the status and the recertification check. Without
 * one, the text comes from the certificate's validity settings instead.
 */
fun CertificateListItem.expiryText(resourceHelper: ResourceProvider): String {
    val expirationDate = certificate.expirationDate
    return if (expirationDate != null) {
        val date = Date(expirationDate.toLong())
        // EXPIRED is tested before the recertification period, so an expired certificate gets the
        // red expired-on label even when the recertification check would also pass.
        if (certificate.userStatus == CertificationStatus.EXPIRED) {
            colorText(
                resourceHelper,
                color.wrong_red,
                "${resourceHelper.getString(R.string.expired_on)} "
            ).plus(
                colorText(
                    resourceHelper,
                    color.title_color,
                    boldText(DateTimeUtils.formatDateOrEmpty(date, "MMM dd, yyyy"))
                )
            )
        } else if (CertificationUtils.isInRecertificationPeriod(
                certificate.isRecertificationEnabled,
                certificate.recertificationPeriod,
                certificate.userStatus
            )
        ) {
            // Only the label is orange here; the date keeps the title colour, as in the other two
            // branches.
            colorText(resourceHelper, color.orange, "${resourceHelper.getString(R.string.expiring_on)} ").plus(
                colorText(
                    resourceHelper,
                    color.title_color,
                    boldText(DateTimeUtils.formatDateOrEmpty(date, "MMM dd, yyyy"))
                )
            )
        } else {
            // This is the fallback for a dated certificate that is neither expired nor in its
            // recertification period: the label and the date are both in title colour.
            colorText(
                resourceHelper,
                color.title_color,
                "${resourceHelper.getString(R.string.valid_till)} "
            ).plus(
                colorText(
                    resourceHelper, color.title_color,
                    boldText(DateTimeUtils.formatDateOrEmpty(date, "MMM dd, yyyy"))
                )
            )
        }
    } else {
        // If validity is null, validityType is null and the plain let still runs, so the when
        // falls to else and returns an empty string. The trailing ?: "" covers the RELATIVE and
        // ABSOLUTE branches, whose ?.let gives null when their expiry field is missing.
        certificate.validity?.validityType.let { certificationValidityType ->
            when (certificationValidityType) {
                // ALWAYS_VALID needs no date; it shows the validity label followed by the
                // always-valid text in bold.
                CertificationValidityType.ALWAYS_VALID ->
                    "${resourceHelper.getString(R.string.validity)} "
                        .plus(
                            colorText(
                                resourceHelper,
                                color.title_color,
                                boldText(resourceHelper.getString(R.string.always_valid))
                            )
                        )

                // The relative range is shown only when canShow() is true. Otherwise the result is
                // empty and the binding adapter hides the view.
                CertificationValidityType.RELATIVE ->
                    certificate.validity?.relativeExpiryTime?.let { targetRangeValue ->
                        if (targetRangeValue.canShow()) {
                            "${resourceHelper
                                .getString(R.string.validity)} "
                                .plus(
                                    colorText(
                                        resourceHelper,
                                        color.title_color,
                                        boldText(targetRangeValue.toDisplayString(resourceHelper))
                                    )
                                )
                        } else {
                            ""
                        }
                    }

                // The absolute expiry time is formatted like an expiration date and shown under
                // the valid-till label.
                CertificationValidityType.ABSOLUTE ->
                    certificate.validity?.absoluteExpiryTime?.let { absoluteExpiryTime ->
                        "${resourceHelper
                            .getString(R.string.valid_till)} "
                            .plus(
                                colorText(
                                    resourceHelper,
                                    color.title_color,
                                    boldText(
                                        DateTimeUtils.formatDateOrEmpty(
                                            Date(absoluteExpiryTime.toLong()),
                                            "MMM dd, yyyy"
                                        )
                                    )
                                )
                            )
                    }

                else -> ""
            }
        } ?: ""
    }
}
