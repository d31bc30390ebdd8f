package reattempt

/** What a new attempt of a reviewed mission is: another try, or a renewal of an expired certificate. */
enum class ReattemptType {
    RE_ATTEMPT,
    RE_CERTIFY
}
