/*
 * Four closed variants, each holding a default name string that subclasses can override; only the
 * multiple-draft variant carries an extra flag.
 */
package com.caltavik.android.modules.mission.vop.record

sealed class AldeVanType(private val name: String) {

    class SaveDraftType(name: String = "SAVE_DRAFT") : AldeVanType(name = name)

    class MultipleDraftType(name: String = "MULTIPLE_DRAFT", val multiple: Boolean = false) : AldeVanType(name = name)

    class AdminPptType(name: String = "ADMIN_PPT") : AldeVanType(name = name)

    class UserPptType(name: String = "USER_PPT") : AldeVanType(name = name)

}
