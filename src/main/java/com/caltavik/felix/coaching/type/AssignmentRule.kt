package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * The name string repeats the class name; renaming the class leaves it unchanged.
 */
class AssignmentRule {
  companion object {
    val type: n0_2 = n0_2.a_2("AssignmentRule").a()

  }
}
