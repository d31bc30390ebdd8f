package com.caltavik.felix.basecoaching.type

import m9.n0_2

class ReviewerRule {
  companion object {
    /**
     * Unlike Reviews and Thumbnail, it is built without the extra .b(...) step.
     */
    val type: n0_2 = n0_2.a_2(
      "ReviewerRule"
    ).a()
  }
}
