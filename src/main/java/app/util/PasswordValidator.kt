package app.util

import android.text.TextUtils
import com.caltavik.android.exceptions.ValidationException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Validates passwords entered by the user.
 */
object PasswordValidator {

    /**
     * Eight or more characters of any kind. For example, "abcdefgh" passes and "abcdefg" fails.
     */
    private const val LOW_SECURE_PATTERN = "^.{8,}$"
    /**
     * Each lookahead needs one of: an upper-case letter, one of !@#$&*, a digit, and a lower-case
     * letter. The length must also be 8 or more. "Abcdef1!" passes; "Abcdefg1" fails because it
     * has no listed symbol, and "%" does not count as one.
     */
    private const val MEDIUM_SECURE_PATTERN = "^(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9])(?=.*[a-z]).{8,}$"

    /**
     * Validate password on length/matching.
     *
     * @param securityLevel          1 requires upper and lower case letters, a digit and a special
     *                               character; any other level only checks the minimum length.
     * @param password               entered on view.
     * @param passwordConfirmation   second password.
     * @return                       [Observable] emitting true in case check is passed,
     *                               or failing with a [ValidationException].
     */
    fun validatePassword(
        securityLevel: Long,
        password: String?,
        passwordConfirmation: String?,
    ): Observable<Boolean> {
        // Checks run at subscription, not at call time. Each subscriber reruns them and gets
        // either a single true or a single ValidationException.
        return Observable.create { e: ObservableEmitter<Boolean> ->
            checkPasswordEmitter(password, passwordConfirmation, securityLevel, e)
        }
    }

    /**
     * Validate password on length/matching.
     *
     * @param securityLevel          1 requires upper and lower case letters, a digit and a special
     *                               character; any other level only checks the minimum length.
     * @param oldPassword            entered on view.
     * @param password               new password entered in view.
     * @param passwordConfirmation   second password.
     * @return                       [Observable] emitting true in case check is passed,
     *                               or failing with a [ValidationException].
     */
    fun validateNewPassword(
        securityLevel: Long,
        oldPassword: String?,
        password: String?,
        passwordConfirmation: String?,
    ): Observable<Boolean> {
        return Observable.create { e: ObservableEmitter<Boolean> ->
            checkNewPasswordEmitter(
                oldPassword,
                password,
                passwordConfirmation,
                securityLevel,
                e,
            )
        }
    }

    private fun checkPasswordEmitter(
        password: String?,
        passwordConfirmation: String?,
        securityLevel: Long,
        e: ObservableEmitter<Boolean>,
    ) {
        // Branch order decides which error the user sees: empty fields first, then mismatch, then
        // strength. So a mismatched weak pair reports the mismatch.
        when {
            TextUtils.isEmpty(password) -> {
                e.onError(ValidationException(NewPasswordItem))
            }

            TextUtils.isEmpty(passwordConfirmation) -> {
                e.onError(ValidationException(ConfirmPasswordItem))
            }

            // Both values are non-empty here; the comparison is exact and case-sensitive.
            password != passwordConfirmation -> {
                e.onError(ValidationException(PasswordMismatchMessage))
            }

            // Only level 1 uses the strict pattern; 0, 2 and every other value get the length-only
            // check.
            securityLevel == 1L -> {
                // The !! cannot fail because the emptiness check above already caught null.
                val b = matchesPattern(password!!, MEDIUM_SECURE_PATTERN)
                if (!b) {
                    e.onError(ValidationException(StrongPasswordRequiredMessage))
                } else {
                    e.onNext(true)
                }
            }

            else -> {
                val b = matchesPattern(password!!, LOW_SECURE_PATTERN)
                if (!b) {
                    e.onError(ValidationException(PasswordRequiredMessage))
                } else {
                    e.onNext(true)
                }
            }
        }
    }

    /**
     * Same order as checkPasswordEmitter, but the old password is checked first and the reuse test
     * comes after the match test.
     */
    private fun checkNewPasswordEmitter(
        oldPassword: String?,
        password: String?,
        passwordConfirmation: String?,
        securityLevel: Long,
        e: ObservableEmitter<Boolean>,
    ) {
        when {
            TextUtils.isEmpty(oldPassword) -> {
                e.onError(ValidationException(OldPasswordError))
            }

            TextUtils.isEmpty(password) -> {
                e.onError(ValidationException(NewPasswordItem))
            }

            TextUtils.isEmpty(passwordConfirmation) -> {
                e.onError(ValidationException(ConfirmPasswordItem))
            }

            password != passwordConfirmation -> {
                e.onError(ValidationException(PasswordMismatchMessage))
            }

            // Exact comparison, so a new password that differs from the old one only in letter
            // case passes this branch.
            password == oldPassword -> {
                e.onError(ValidationException(SameOldNewPasswordError))
            }

            securityLevel == 1L -> {
                val b = matchesPattern(password!!, MEDIUM_SECURE_PATTERN)
                if (!b) {
                    e.onError(ValidationException(StrongPasswordRequiredMessage))
                } else {
                    e.onNext(true)
                }
            }

            else -> {
                val b = matchesPattern(password!!, LOW_SECURE_PATTERN)
                if (!b) {
                    e.onError(ValidationException(PasswordRequiredMessage))
                } else {
                    e.onNext(true)
                }
            }
        }
    }
}
