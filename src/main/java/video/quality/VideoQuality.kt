/*
 * Qualities numbered 0 to 5 in rising order. findByIndex(3) returns Q_480, and an unknown index
 * throws NoSuchElementException.
 */
package video.quality

enum class VideoQuality(var qualityIndex: Int) {
    Q_144(0),
    Q_240(1),
    Q_360(2),
    Q_480(3),
    Q_720(4),
    Q_1080(5);

    companion object {
        fun findByIndex(index: Int): VideoQuality{
            return values().first { it.qualityIndex == index }
        }
    }
}
