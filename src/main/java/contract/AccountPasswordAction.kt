package contract

/** What the account password screen asks its view model to do. */
enum class AccountPasswordAction {
    SUBMIT_PASSWORD,
    RE_AUTH_SUBMIT_PASSWORD,
    RESET_PASSWORD
}
