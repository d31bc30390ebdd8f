package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.utils.getInitial

/**
 * The short name is the display name's initial from getInitial.
 */
fun FeedbackReviews.Session.getShortName() = displayName.getInitial()
