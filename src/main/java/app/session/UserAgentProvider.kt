/*
 * Contract for supplying the user-agent string that FelixConfigProviderImpl reports.
 */
package app.session

interface UserAgentProvider {

    fun getUserAgent(): String
}
