package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * Has no instance members; it only exposes a type value built from "ReviewerEvaluationVo".
 */
class ReviewerEvaluationVo {
  companion object {
    val type: n0_2 = n0_2.a_2("ReviewerEvaluationVo").a()
  }
}
