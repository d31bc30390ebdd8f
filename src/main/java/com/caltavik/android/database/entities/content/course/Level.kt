/*
 * Combines a level's static data and user data under one id.
 */
package com.caltavik.android.database.entities.content.course

import com.caltavik.android.parser.dwo.module.course.LevelStatic
import com.caltavik.android.parser.dwo.module.course.LevelUser

data class Level(
    val id: String,
    var levelStatic: LevelStatic?,
    var levelUser: LevelUser?
) {

    /**
     * Takes the id from levelStatic.staticLevelId, so this form needs non-null static data.
     */
    constructor(
        levelStatic: LevelStatic,
        user: LevelUser?
    ) : this(levelStatic.staticLevelId, levelStatic, user)
}
