package com.caltavik.android.vos.leaderboard

class LeaderboardFilter {
    /**
     * key which gives the unique id for filter
     */
    lateinit var shortKey: String

    /**
     * value which tells about the actual filter
     */
    lateinit var value: String
    /**
     * count associated with this filter
     */
    private var count = 0

    /**
     * filter types to identify type of filter
     */
    lateinit var filterType: LeaderboardFiltersType

    /**
     * name of the filter shown to the user
     */
    private lateinit var displayName: String

    /**
     * Compares all five fields, including private count and displayName. Reading an unset lateinit
     * field throws, so equals, hashCode and toString need every field assigned first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardFilter) return false
        if (shortKey != other.shortKey) return false
        if (value != other.value) return false
        if (count != other.count) return false
        if (filterType != other.filterType) return false
        if (displayName != other.displayName) return false
        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, so equal filters always hash alike.
     */
    override fun hashCode(): Int {
        return (((shortKey.hashCode() * 31 + value.hashCode()) * 31 + count) * 31 + filterType.hashCode()) * 31 +
                displayName.hashCode()
    }

    override fun toString(): String {
        return "LeaderboardFilter(shortKey=$shortKey, value=$value, count=$count, filterType=$filterType, displayName=$displayName)"
    }
}
