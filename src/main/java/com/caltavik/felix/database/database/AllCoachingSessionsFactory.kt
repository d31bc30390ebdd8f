/*
 * Builds a FeedbackSession from the 36 decoded values of one session row by passing every
 * parameter straight to the constructor in the same order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession

/**
 * The lambda's signature matches the mapper parameter of AllCoachingSessionsRowMapper, so that
 * mapper can hand its decoded values here. Parameter pN becomes constructor argument N. If either
 * list is reordered, values can land in the wrong fields without a compile error, because many
 * slots share a type such as String or Long?.
 */
internal val AllCoachingSessionsFactory: (Int?, String, String, String, Int?, Int, EntityState?, RelationshipState?, Long?, Int?, Int?, Long?, Long?, Int?, String, String, Int, String, ReviewerSettings?, CoachingSessionType?, EntityType, Long?, Int?, Int?, Long?, Long?, Long?, ReviewerState?, String?, String, CompletionCriteria?, Boolean?, Long?, ReviewerState?, Boolean?, Long) -> FeedbackSession =
  {
    p1,
    p2,
    p3,
    p4,
    p5,
    p6,
    p7,
    p8,
    p9,
    p10,
    p11,
    p12,
    p13,
    p14,
    p15,
    p16,
    p17,
    p18,
    p19,
    p20,
    p21,
    p22,
    p23,
    p24,
    p25,
    p26,
    p27,
    p28,
    p29,
    p30,
    p31,
    p32,
    p33,
    p34,
    p35,
    p36,
    ->
    FeedbackSession(
      p1,
      p2,
      p3,
      p4,
      p5,
      p6,
      p7,
      p8,
      p9,
      p10,
      p11,
      p12,
      p13,
      p14,
      p15,
      p16,
      p17,
      p18,
      p19,
      p20,
      p21,
      p22,
      p23,
      p24,
      p25,
      p26,
      p27,
      p28,
      p29,
      p30,
      p31,
      p32,
      p33,
      p34,
      p35,
      p36
    )
  }
