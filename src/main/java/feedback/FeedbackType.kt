/*
 * Feedback kinds read from remote config; NONE is FeedbackConfig's default type.
 */
package feedback

enum class FeedbackType {
    INTERNAL, EXTERNAL, NONE
}
