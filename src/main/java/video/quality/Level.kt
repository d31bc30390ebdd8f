/*
 * Three levels whose ordinal order runs from LOW to HIGH.
 */
package video.quality

enum class Level{
    LOW,
    MID,
    HIGH;
}
