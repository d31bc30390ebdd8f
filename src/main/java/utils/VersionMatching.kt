package utils

/** True when a session id and an entity version were both handed in: a known version of a session is open. */
fun isVersionMatching(sessionId: Int?, entityVersion: Int?): Boolean = sessionId != null && entityVersion != null
