package com.caltavik.felix.core.network

/**
 * Configuration class for Felix.
 * @param endpoint:String                - graphql endpoint
 * @param userId:String                  - identifier for current user.
 * @param cname:String                   - current user cname
 * @param orgId:String                   - current user orgId.
 * @param region:String                  - current user region.
 * @param learningSite:String            - current user learning site.
 */

class FelixConfig(
    val endpoint: String,
    val userId: String,
    val cname: String,
    val orgId: String,
    val region: String,
    val learningSite: String
)
