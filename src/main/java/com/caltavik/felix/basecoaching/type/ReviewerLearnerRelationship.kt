package com.caltavik.felix.basecoaching.type

import m9.n0_2

class ReviewerLearnerRelationship {
  companion object {
    /**
     * The class declares no fields, so callers can reach only this companion value.
     */
    val type: n0_2 = n0_2.a_2(
      "ReviewerLearnerRelationship"
    ).a()
  }
}
