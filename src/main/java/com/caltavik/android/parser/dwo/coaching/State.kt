package com.caltavik.android.parser.dwo.coaching

import com.caltavik.android.parser.dwo.coaching.session.ReviewerState

/**
Representation of session data received from DWO. It is present inside node list of DWO.
Fields :
current - current state of the session
timestamp - timestamp
prev - previous state of the session
 */
data class State(val current: String, private val timestamp: Int, private val prev: String?) {

    /**
     * Creates a new State from a Reviewer State value where
     * * timestamp = 0
     * * prev = current
     * @param reviewerState One of the values from [ReviewerState]
     */
    internal constructor(reviewerState: ReviewerState) : this(
            reviewerState.name
            , 0
            , reviewerState.name
    )

}
