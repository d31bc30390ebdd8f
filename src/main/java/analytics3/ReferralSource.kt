/*
 * The sources an event can be attributed to when logging referrals.
 */
package analytics3

enum class ReferralSource {
    DIRECT,
    PUSH_NOTIFICATION,
    DEEP_LINK
}
