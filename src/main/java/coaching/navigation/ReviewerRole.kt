/*
 * Lists two roles, REVIEWER and SELF_REVIEW, as a closed set.
 */
package coaching.navigation

enum class ReviewerRole {
    REVIEWER,
    SELF_REVIEW
}
