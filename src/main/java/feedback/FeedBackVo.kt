/*
 * Immutable value carrying a feedback id, atFrequency, build number, rating and description text.
 */
package feedback

data class FeedBackVo(val feedbackID: String,
                      val atFrequency: Int,
                      val buildNumber: Int,
                      val rating: Int,
                      val description: String)
