package app.coaching.destination

import com.caltavik.felix.coaching.dashboard.beans.ReviewTabMetadata.ReviewTab

/** The tabs the coaching dashboard shows: the kinds of review the user has sessions of. */
data class ReviewTabsState(val tabs: List<ReviewTab>)
