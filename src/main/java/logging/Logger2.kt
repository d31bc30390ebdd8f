package logging

import timber.log.Timber

/**
 * The app's log facade over Timber. Called on the class (Logger2.log(...)) it logs without a tag;
 * tag(name) and getLogger(name) give a logger whose every message carries that tag. Messages may
 * hold format arguments, as in Timber.
 */
open class Logger2(private val tag: String?) {

    companion object : Logger2(null) {
        fun tag(tag: String?): Logger2 = Logger2(tag)

        fun getLogger(name: String): Logger2 = Logger2(name)
    }

    private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.asTree()

    fun log(message: String, vararg args: Any?) = tree().d(message, *args)

    fun log(throwable: Throwable?) = tree().d(throwable)

    fun log(throwable: Throwable?, message: String) = tree().d(throwable, message)

    fun logMessage(message: String) = tree().d(message)

    fun debug(message: String, vararg args: Any?) = tree().d(message, *args)

    fun d(message: String, vararg args: Any?) = tree().d(message, *args)

    fun verbose(message: String, vararg args: Any?) = tree().v(message, *args)

    fun info(message: String, vararg args: Any?) = tree().i(message, *args)

    fun i(message: String, vararg args: Any?) = tree().i(message, *args)

    fun i(throwable: Throwable?, message: String) = tree().i(throwable, message)

    fun logInfo(message: String) = tree().i(message)

    fun warn(message: String, vararg args: Any?) = tree().w(message, *args)

    /**
     * Logs under the given tag instead of this logger's own.
     */
    fun w(tag: String, message: String) = Timber.tag(tag).w(message)

    fun logWarning(message: String = "", exception: Throwable? = null) = tree().w(exception, message)

    fun e(message: String, vararg args: Any?) = tree().e(message, *args)

    fun e(throwable: Throwable?) = tree().e(throwable)

    fun e(throwable: Throwable?, message: String) = tree().e(throwable, message)

    fun error(message: String) = tree().e(message)

    fun error(throwable: Throwable?) = tree().e(throwable)

    fun error(throwable: Throwable?, message: String) = tree().e(throwable, message)

    fun errorWithMessage(throwable: Throwable?, message: String) = tree().e(throwable, message)

    fun logError(throwable: Throwable?) = tree().e(throwable)

    fun logError(message: String) = tree().e(message)

    fun logError(throwable: Throwable?, message: String) = tree().e(throwable, message)

    fun logE(message: String) = tree().e(message)

    fun logErrorWithMessage(throwable: Throwable?, message: String) = tree().e(throwable, message)

    fun logException(throwable: Throwable?, message: String) = tree().e(throwable, message)

    fun exception(throwable: Throwable?) = tree().e(throwable)

    /**
     * Logs under the given tag instead of this logger's own.
     */
    fun message(tag: String, message: String?) = Timber.tag(tag).d(message)
}
