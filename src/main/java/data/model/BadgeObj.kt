package data.model

import kl.c_2

/**
 * Every field is non-null and mutable, and each annotation key matches its property name.
 */
data class BadgeObj(

    @field:c_2("score")
    var score: Int,

    @field:c_2("thumbnailId")
    var thumbnailId: String,

    @field:c_2("url")
    var url: String,

    @field:c_2("enabled")
    var enabled: Boolean

)
