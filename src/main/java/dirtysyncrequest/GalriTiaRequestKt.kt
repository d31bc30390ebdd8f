package dirtysyncrequest

import com.caltavik.sync.service.data.GalriTiaRequest
import com.google.gson.Gson

/** Reads back a request that GalriTiaRequest.toJson wrote into a worker's input data. */
fun String.toGalriTiaRequest(gson: Gson): GalriTiaRequest = gson.fromJson(this, GalriTiaRequest::class.java)
