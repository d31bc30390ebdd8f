package contract

/** The user shown on the account password screen. */
data class LoginUserInfo(
    val userName: String,
    val fullName: String,
    val userPic: String
)
