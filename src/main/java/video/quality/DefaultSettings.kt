/*
 * Returns fixed defaults: level MID and quality Q_480.
 */
package video.quality

class DefaultSettings {
    fun getDefaultLevel(): Level {
        return Level.MID
    }

    fun getDefaultQuality(): VideoQuality {
        return VideoQuality.Q_480
    }
}
