package share

/**
 * Enum of the share options
 * */
enum class ShareOption(val id : Int) {
    /**
     * Ids run 1 to 5 in declaration order; a new option needs its own id.
     */
    SHARE_VIA_EMAIL(1),
    SHARE_VIA_LINK(2),
    SHARE_MORE_FROM_OTHER_HUBS(3),
    SAVE_OFFLINE(4),
    NO_SELECTION(5)
}
