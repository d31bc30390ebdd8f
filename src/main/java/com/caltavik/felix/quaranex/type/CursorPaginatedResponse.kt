package com.caltavik.felix.quaranex.type

import m9.i0_2

class CursorPaginatedResponse {
  companion object {
    /**
     * Made with i0_2, as Edge and BaseMedia are, not with n0_2.
     */
    val type: i0_2 = i0_2.a_2(
    	"CursorPaginatedResponse"
    ).a()
  }
}
