/*
 * Holds three boolean flags about certificate presence, certificate pass and reaching the passing
 * cut-off.
 */
package assessment2

data class AssessmentCompletedScoreDetails(
    val isCertificatePresent: Boolean,
    val isPassedCertificate: Boolean,
    val isPassingCutOffAchieved: Boolean,
)
