/*
 * Immutable view data for one login option; loginMethods defaults to an empty list.
 */
package app.login

import com.caltavik.android.beans.responses.login.LoginMethod

data class LoginOptionViewData(
        val username: String,
        val logoImageUrl: String,
        val learningSite: String,
        val loginMethods: List<LoginMethod> = listOf()
)
