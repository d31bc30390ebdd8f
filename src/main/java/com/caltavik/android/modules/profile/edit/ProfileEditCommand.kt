package com.caltavik.android.modules.profile.edit

import com.caltavik.android.vos.profile.ProfileMode
import java.io.File

/** What the profile editor's view model is asked to do: load the profile, save it (on leaving edit), upload a picture. */
sealed class ProfileEditCommand {

    /** Loads the learner's profile and shows it in [mode]. */
    data class FetchData(val mode: ProfileMode) : ProfileEditCommand()

    /** Validates the edits and saves them when they are valid. */
    object Cancel : ProfileEditCommand()

    /** Uploads [file] as the profile picture. */
    data class UploadFile(val file: File) : ProfileEditCommand()
}
