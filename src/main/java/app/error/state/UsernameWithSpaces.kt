/*
 * Singleton validation error for a username that contains spaces.
 */
package app.error.state

import com.caltavik.login.R

object UsernameWithSpaces : ErrorMessage(titleRes = R.string.username_cannot_include_spaces)
