package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * The literal name must be edited by hand if this class is renamed.
 */
class CoachingCallAiSfnExecutionData {
  companion object {
    val type: n0_2 = n0_2.a_2("CoachingCallAiSfnExecutionData").a()

  }
}
