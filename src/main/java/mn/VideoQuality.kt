package mn

/** The video renditions a player can switch between, lowest resolution first. */
enum class VideoQuality {
    LOW,
    MID,
    HIGH
}
