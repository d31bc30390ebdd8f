package com.caltavik.felix.coaching.type

import m9.i0_2

public class ModuleReviewerSession {
  public companion object {
    /**
     * Created once with the companion object; every read shares this instance.
     */
    public val type: i0_2 = i0_2.a_2("ModuleReviewerSession").a()
  }
}
