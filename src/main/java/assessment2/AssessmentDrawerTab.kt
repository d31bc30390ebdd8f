/*
 * Describes one drawer tab by title, selection flag and tab type, with equals and hashCode
 * covering only title and type so that two tabs differing only in isSelected compare equal.
 */
package assessment2

data class AssessmentDrawerTab(
    val title: String,
    val isSelected: Boolean,
    val assessmentDrawerTabType: AssessmentDrawerTabType,
) {
    // Selection state is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AssessmentDrawerTab
        if (title != other.title) return false
        return assessmentDrawerTabType == other.assessmentDrawerTabType
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, so equal tabs always produce equal
        // hashes.
        return title.hashCode() * 31 + assessmentDrawerTabType.hashCode()
    }
}
