package com.caltavik.felix.beans.enums

enum class FilterCriteria{
    // For fetching the list of items based on user's profile
    PROFILE,
    //For fetching the list of items independent of user's profile
    ALL
}
