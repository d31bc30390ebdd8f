package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.InterfaceType


class CursorPaginatedResponse {
  companion object {
    /**
     * Made with InterfaceType, as Edge and BaseMedia are, not with n0_2.
     */
    val type: InterfaceType = InterfaceType.Builder(
    	"CursorPaginatedResponse"
    ).build()
  }
}
