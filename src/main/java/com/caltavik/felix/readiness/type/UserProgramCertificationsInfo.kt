/*
 * Exposes only a type descriptor naming the schema object UserProgramCertificationsInfo, without
 * interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class UserProgramCertificationsInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserProgramCertificationsInfo").build()
    }
}
