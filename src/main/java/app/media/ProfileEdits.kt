/*
 * Prepares learner profile fields for viewing or editing and validates them. toProfileEditVo
 * builds a ProfileEditVo from a LearnerProfile, and the filter functions pick the fields shown in
 * view or edit mode, setting viewType on them in place. validateProfile sends each field to a
 * check chosen by its display type. Each check returns a Pair of validity and error text. Profile
 * fields come back as copies that carry their error message, while manager fields get errorMessage
 * written onto the objects themselves before being copied.
 */
@file:JvmName("ProfileEdits")

package app.media

import app.util.isValidEmail
import app.util.matchesPattern
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.database.entities.user.ProfileViewState
import com.caltavik.android.vos.profile.ProfileEditVo
import com.caltavik.android.vos.profile.ProfileMode
import com.caltavik.profile.R
import logging.Logger2

/**
 * Names the first element of the validation pairs: true means the field or form passed.
 */
typealias IsValid = Boolean

/**
 * Edit mode keeps the fields a learner may edit; view mode keeps the fields with a value, plus PIC
 * fields. viewType is set on the kept instances themselves, so the receiver's field objects change
 * too.
 */
fun ProfileEditVo.filterProfileFields(isEditMode: Boolean): List<ProfileFields> {
    return (if (isEditMode) {
        profileFields.filter { it.isEditableProfileField() }
    } else {
        profileFields.filter { it.hasDisplayValue() }
    }).onEach {
        it.viewType = if (isEditMode) ProfileViewState.EDIT else ProfileViewState.VIEW
    }
}

/**
 * Template for the synthetic name and pic fields: enabled, learner-editable and required, with
 * empty display and validation types that callers override through copy.
 */
private fun createField(name: String, displayName: String, value: String): ProfileFields {
    return ProfileFields(
        id = null,
        displayName = displayName,
        shortKey = name,
        value = value,
        displayType = "",
        validationType = "",
        isEnabled = true,
        learnersCanEdit = true,
        isRequired = true,
        displayParams = ArrayList(),
        errorMessage = ""
    )
}

/**
 * Orders the result as pic, name, all email fields, then the enabled non-email fields in their
 * original order. Only email fields get validDomains, which validateEmailDomain reads.
 */
fun LearnerProfile.toProfileEditVo(
    resourceHelper: app.util2.ResourceProvider,
    profileMode: ProfileMode = ProfileMode.VIEW_ONLY,
    validDomain: List<String>?
): ProfileEditVo {
    // Email fields are taken without the isEnabled filter that is applied to the other fields.
    val emailFields = profileFields
        .filter { it.displayType == "EMAIL" }
        .map { it.copy(validDomains = validDomain) }
    val nonEmailFields = profileFields
        .filter { it.isEnabled }
        .filter { it.displayType != "EMAIL" }.toMutableList()
    val name = createField("name", resourceHelper.getString(R.string.full_name), this.name ?: "")
        .copy(displayType = "TEXT")
    val pic = createField("pic", "", profilePic ?: "")
        .copy(displayType = "PIC", isEnabled = false)

    nonEmailFields.addAll(0, emailFields)
    // Inserting at index 0 in reverse order is what puts pic first and name second, ahead of the
    // email fields.
    nonEmailFields.add(0, name)
    nonEmailFields.add(0, pic)
    return ProfileEditVo(
        profileFields = nonEmailFields,
        profileMode = profileMode,
        managerFields = this.managerFields
    )
}

/**
 * Validates every field visible for edit and every manager field without stopping at the first
 * failure, so each one gets its own error message. The returned copy holds only the visible
 * fields, each replaced by its validated copy; fields rejected by isVisibleForEdit are not in it.
 */
fun ProfileEditVo.validateProfile(
    resourceHelper: app.util2.ResourceProvider,
    validateForMandatory: Boolean
): Pair<IsValid, ProfileEditVo> {
    var isFormValid = true
    val profileFieldList = ArrayList<ProfileFields>()
    profileFields.filter { it.isVisibleForEdit() }.forEach { editField ->
        fun validate(): Pair<IsValid, ProfileFields> {
            // Types other than TEXT, EMAIL and DROPDOWN, such as PIC, pass unchanged.
            return when (editField.displayType) {
                "TEXT", "EMAIL" -> editField.validateTextField(
                    resourceHelper,
                    validateForMandatory
                )

                "DROPDOWN" -> editField.validateDropdownField(
                    resourceHelper,
                    validateForMandatory
                )

                else -> Pair(true, editField)
            }
        }

        val (isValid, field) = validate()
        profileFieldList.add(field)

        if (!isValid) {
            Logger2.logE("Validation Failed : ${editField.displayType} :  ${editField.displayName} : ${editField.value}")
        }
        // Same as isFormValid && isValid: once false it stays false, but later fields are still
        // validated.
        isFormValid = if (isFormValid) isValid else isFormValid
    }

    // validateManagerField writes errorMessage onto these manager objects directly.
    managerFields.forEach { managerField ->
        val isValid = managerField.validateManagerField(resourceHelper, validateForMandatory)
        if (!isValid) Logger2.logE("Validation Failed : ${managerField.type} :  ${managerField.displayName} : ${managerField.value}")
        isFormValid = if (isFormValid) isValid else isFormValid
    }


    // Copied after validation, so the copies carry the error messages just set.
    val copyOfManager = managerFields.map { it.copy() }
    return Pair(
        isFormValid,
        copy(profileFields = profileFieldList, managerFields = copyOfManager)
    )
}

/**
 * Returns true when the check fails, meaning value is null, and sets the mandatory message; a
 * non-null value returns false and leaves errorMessage untouched.
 */
fun ManagerField.validateManagerRequired(
    resourceHelper: app.util2.ResourceProvider
): Boolean {
    return if (value == null) {
        errorMessage =
            resourceHelper.getFormattedString(R.string.mandatory_field, displayName)
        true
    } else false
}

/**
 * With validateForMandatory, a non-required field passes at once with its error cleared; otherwise
 * the required check always runs but only counts for required fields. The option check runs last
 * and its message wins. Example: a required field with value X and displayParams [A, B] passes the
 * required check, then fails the option check, ending with select_valid_option.
 */
fun ProfileFields.validateDropdownField(
    resourceHelper: app.util2.ResourceProvider,
    validateForMandatory: Boolean
): Pair<Boolean, ProfileFields> {

    var errorMessage = ""

    fun displayParamCheck(): Pair<Boolean, String> {
        return validateDropdownValue(resourceHelper)
    }
    fun mandatoryFieldCheck(): Pair<Boolean, String>{
        return validateRequired(resourceHelper)
    }

    var isFormValid = true
    if (validateForMandatory) {
        if (!isRequired) return Pair(true, copy(errorMessage = ""))

        val (isValid, errMsg) = mandatoryFieldCheck()
        errorMessage = errMsg
        isFormValid = if (isValid) {
            if (isFormValid) isValid else isFormValid
        } else false

        val (isValidDisplay, errMsgDisplay) = displayParamCheck()
        errorMessage = if (isValidDisplay) errorMessage else errMsgDisplay
        isFormValid = if (isValidDisplay) isFormValid else false

        return Pair(isFormValid, copy(errorMessage = errorMessage))

    } else {

        val (isValid, errMsg) = mandatoryFieldCheck()
        // A non-required field keeps the empty message even when its value is blank.
        errorMessage = if (isRequired) errMsg else errorMessage
        isFormValid = if (isValid) {
            if (isFormValid) isValid else isFormValid
        } else {
            if (isRequired) false else true
        }

        val (isValidDisplay, errMsgDisplay) = displayParamCheck()
        errorMessage = if (isValidDisplay) errorMessage else errMsgDisplay
        isFormValid = if (isValidDisplay) isFormValid else false
    }

    return Pair(isFormValid, copy(errorMessage = errorMessage))

}

/**
 * Passes for a blank value, a null displayParams, or a field learners cannot edit; otherwise the
 * value must exactly equal one of displayParams.
 */
fun ProfileFields.validateDropdownValue(
    resourceHelper: app.util2.ResourceProvider
): Pair<Boolean, String> {
    var isValid = true
    var errorMessage = ""
    if (value.isBlank()) return Pair(true, errorMessage)
    if (displayParams?.contains(value) == false && learnersCanEdit) {
        isValid = false
        errorMessage = resourceHelper.getString(R.string.select_valid_option)
    }
    return Pair(isValid, errorMessage)
}

// Runs the required, alphabet, character, email and email domain checks; the last failing check sets the error message
fun ProfileFields.validateTextField(
    resourceHelper: app.util2.ResourceProvider,
    validateForMandatory: Boolean
): Pair<Boolean, ProfileFields> {
    var isFormValid = true
    var errorMessage = ""

    fun mandatoryFieldCheck(): Pair<Boolean, String> {
        return validateRequired(resourceHelper)
    }

    fun validateAlphaOnly(): Pair<Boolean, String> {
        return this.validateAlphaOnly(resourceHelper)
    }

    // In mandatory mode the required and alphabet checks run only for required fields; otherwise
    // the alphabet check always runs and a failed required check counts only when the field is
    // required.
    if (validateForMandatory) {
        if (isRequired) {
            val mandatoryResult = mandatoryFieldCheck()
            isFormValid = mandatoryResult.first
            if (!isFormValid) errorMessage = mandatoryResult.second

            val alphaOnlyResult = validateAlphaOnly()
            if (!alphaOnlyResult.first) {
                isFormValid = false
                errorMessage = alphaOnlyResult.second
            }
        }
    } else {

        val mandatoryResult = mandatoryFieldCheck()
        if (!mandatoryResult.first && isRequired) {
            isFormValid = false
            errorMessage = mandatoryResult.second
        }

        val alphaOnlyResult = validateAlphaOnly()
        if (!alphaOnlyResult.first) {
            isFormValid = false
            errorMessage = alphaOnlyResult.second
        }
    }

    // The remaining checks run in both modes. Because each failing check overwrites errorMessage,
    // an editable ALPHA_ONLY value <b> first fails the alphabet check, then this one, and ends
    // with not_allowed_chars.
    val angleBracketResult = validateNoAngleBrackets(resourceHelper)
    if (!angleBracketResult.first) {
        isFormValid = false
        errorMessage = angleBracketResult.second
    }

    // For non-email fields both email checks pass, so they only matter for displayType EMAIL.
    val emailResult = validateEmail(resourceHelper)
    if (!emailResult.first) {
        isFormValid = false
        errorMessage = emailResult.second
    }

    val emailDomainResult = validateEmailDomain(resourceHelper)
    if (!emailDomainResult.first) {
        isFormValid = false
        errorMessage = emailDomainResult.second
    }

    return Pair(isFormValid, copy(errorMessage = errorMessage))

}

fun ProfileFields.validateEmailDomain(
    resourceHelper: app.util2.ResourceProvider
): Pair<IsValid, String> {
    if (displayType != "EMAIL") return Pair(true, "")
    val emailCheck = validateEmail(resourceHelper)
    if (!emailCheck.first) return emailCheck


    var isValidEmailDomain = false
    var message = ""
    if (!validationType.isNullOrBlank()
        && "DOMAIN" == validationType && learnersCanEdit
    ) {
        if (validDomains.isNullOrEmpty()){
            isValidEmailDomain = emailCheck.first
            message = emailCheck.second
        }
        else {
            // A blank value is not skipped here: validateEmail passes it, and its empty remainder
            // is then matched against validDomains.
            val emailDomain = value.trim().split("@").last()
            val isValid = validDomains!!.any { each -> each.equals(emailDomain, ignoreCase = true) }
            isValidEmailDomain = isValid
            // emailCheck.first is already true at this point, so the message is empty on a match
            // and the domain restriction text otherwise.
            message = if (isValid || !emailCheck.first) emailCheck.second else
                resourceHelper.getString(com.caltavik.user.base.R.string.email_restricted_to_certain_domains)
        }
    } else {
        isValidEmailDomain = emailCheck.first
        message = emailCheck.second
    }

    return Pair(isValidEmailDomain, message)
}

/**
 * Applies only to editable fields with validationType ALPHA_ONLY. The trimmed value may hold only
 * ASCII letters and spaces, so Ann Lee passes and Ann3 fails; blank values pass.
 */
fun ProfileFields.validateAlphaOnly(
    resourceHelper: app.util2.ResourceProvider
): Pair<Boolean, String> {
    var isFormValid = true
    var errorMessage = ""

    if (value.isBlank()) {
        return Pair(true, errorMessage)
    }


    if (!validationType.isNullOrBlank()
        && "ALPHA_ONLY" == validationType && learnersCanEdit
    ) {
        val matched = matchesPattern(value.trim(), "^[a-zA-Z ]*$")
        if (!matched) {
            isFormValid = false
            errorMessage = resourceHelper.getString(R.string.only_alphabets)
        }
    }
    return Pair(isFormValid, errorMessage)
}

/**
 * Checks the trimmed value with isValidEmail only for editable EMAIL fields; blank values pass,
 * leaving emptiness to validateRequired.
 */
fun ProfileFields.validateEmail(
    resourceHelper: app.util2.ResourceProvider
): Pair<Boolean, String> {
    var isFormValid = true
    var errorMessage = ""

    if (value.isBlank()) {
        return Pair(true, errorMessage)
    }

    if ("EMAIL" == displayType && learnersCanEdit) {
        val emailValid = isValidEmail(value.trim())
        if (!emailValid) {
            isFormValid = false
            errorMessage = resourceHelper.getString(com.caltavik.user.base.R.string.error_enter_valid_email)
        }
    }
    return Pair(isFormValid, errorMessage)
}

/**
 * Fails only for a blank value on an editable field, giving the mandatory message formatted with
 * displayName; a blank value on a non-editable field passes. Whether the field is required is
 * decided by the callers.
 */
fun ProfileFields.validateRequired(resourceHelper: app.util2.ResourceProvider): Pair<Boolean, String> {
    var isFormValid = true
    var errorMessage = ""

    if (value.isBlank()) {
        if (learnersCanEdit) {
            isFormValid = false
            errorMessage = resourceHelper.getFormattedString(
                R.string.mandatory_field,
                displayName
            )
        }
    }
    return Pair(isFormValid, errorMessage)
}

/**
 * For editable, non-blank fields, rejects any < or > anywhere in the trimmed value.
 */
fun ProfileFields.validateNoAngleBrackets(
    resourceHelper: app.util2.ResourceProvider
): Pair<Boolean, String> {
    var isFormValid = true
    var errorMessage = ""

    if (value.isBlank()) {
        return Pair(isFormValid, errorMessage)
    }

    if (learnersCanEdit) {
        val matched = matchesPattern(value.trim(), "^[^<>]*$")
        if (!matched) {
            isFormValid = false
            errorMessage = resourceHelper.getString(R.string.not_allowed_chars)
        }
    }
    return Pair(isFormValid, errorMessage)
}

/**
 * Clears errorMessage first so a corrected field loses its old error; the field is then valid when
 * it is not required or its value is non-null.
 */
fun ManagerField.validateManagerField(
    resourceHelper: app.util2.ResourceProvider,
    isMandatoryFields: Boolean
): IsValid {
    errorMessage = ""

    return if (isMandatoryFields) !isRequired || !validateManagerRequired(
        resourceHelper
    )
    else !isRequired || !validateManagerRequired(resourceHelper)
}

/**
 * Edit mode keeps the manager fields that isManagerFieldEditable accepts; view mode keeps those
 * with a non-null value. viewType is set on the shared instances.
 */
fun ProfileEditVo.filterManagerFields(isEditMode: Boolean): List<ManagerField> {
    return (if (isEditMode) {
        managerFields.filter { it.isManagerFieldEditable() }
            .onEach { it.viewType = ProfileViewState.EDIT }
    } else {
        managerFields.filter { it.value != null }
            .onEach { it.viewType = ProfileViewState.VIEW }
    })
}

/** The same validation, in the form the profile editor calls it (the profile first). */
@JvmName("validateProfileOf")
fun validateProfile(
    profileEditVo: ProfileEditVo,
    resourceHelper: app.util2.ResourceProvider,
    validateForMandatory: Boolean
): Pair<IsValid, ProfileEditVo> = profileEditVo.validateProfile(resourceHelper, validateForMandatory)
