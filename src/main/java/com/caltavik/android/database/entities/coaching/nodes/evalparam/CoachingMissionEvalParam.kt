/*
 * Pairs a user evaluation parameter with its static counterpart, keyed by the user parameter's id.
 */
package com.caltavik.android.database.entities.coaching.nodes.evalparam

import com.caltavik.android.parser.dwo.coaching.StaticEvalParam
import com.caltavik.android.parser.dwo.coaching.UserEvalParam

data class CoachingMissionEvalParam(
    val id: String,
    val userSection: UserEvalParam?,
    val staticSection: StaticEvalParam?
) {
    /**
     * param must not be null, because the !! operator throws a NullPointerException.
     */
    constructor(
        param: UserEvalParam?,
        staticEvalParam: StaticEvalParam?
    ) : this (param!!.id, param, staticEvalParam)
}
