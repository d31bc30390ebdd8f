package com.caltavik.android.database.entities.coaching

import com.caltavik.felix.beans.enums.RelationshipState

/**
 * The state of a reviewer-learner relationship, as stored in
 * mt_coaching_mission_reviewer_learner_relationship.
 */
typealias RLRState = RelationshipState
