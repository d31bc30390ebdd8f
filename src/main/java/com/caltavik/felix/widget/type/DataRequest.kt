package com.caltavik.felix.widget.type

import m9.v0_2

class DataRequest {
  companion object {
    /**
     * GetRequest.type and PostRequest.type are both read when this field initializes.
     */
    val type: v0_2 = v0_2("DataRequest", GetRequest.type, PostRequest.type)
  }
}
