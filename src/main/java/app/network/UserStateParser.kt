/*
 * Maps a nullable state code to UserState, turning null into UNKNOWN.
 */
package app.network

import com.caltavik.android.core.beans.UserState

class UserStateParser {
    companion object {
        fun parse(code: String?): UserState {
            return code?.let {
                UserState.from(code)
            } ?: run {
                UserState.UNKNOWN
            }
        }
    }
}
