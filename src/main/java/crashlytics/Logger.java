package crashlytics;

import android.util.Log;

import com.fullstory.instrumentation.InstrumentInjector;

/**
 * A logging delegate for the Crashlytics module.
 *
 * It is a thin wrapper around {@link Log android.util.Log}.
 */
@SuppressWarnings("WeakerAccess")
public  class Logger {

    /**
     * Shared instance returned by getInstance, tagged "FirebaseCrashlytics".
     */
    static final Logger defaultLogger = new Logger("FirebaseCrashlytics");

    private final String tag;
    /**
     * Messages at or above this level are always emitted. It starts at INFO.
     */
    private int minLevel;

    /**
     * Create a Logger instances tagged with the provided name.
     *
     * @param name argument forwarded to {@link Log Log.isLoggable}.
     */
    public Logger(String name) {
        tag = name;
        minLevel = Log.INFO;
    }

    /**
     * @param level argument forwarded to {@link Log Log.isLoggable}.
     * @return true if logs at the given level will be recorded
     */
    private boolean isLoggable(int level) {
        // Passing either test is enough. WARN and ERROR are at or above INFO, so they always pass
        // the first test. DEBUG and VERBOSE sit below INFO, so they pass only when Log.isLoggable
        // enables them for this tag.
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    /**
     * @return the default logger instance.
     */
    public static Logger getInstance() {
        return defaultLogger;
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param msg The message you would like logged.
     */
    public void debug(String msg) {
        // Delegates with no throwable, so only the message is sent.
        debug(msg, null);
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param msg The message you would like logged.
     * @param ex  An exception who's stack trace will be logged.
     */
    public void debug(String msg, Throwable ex) {
        if (isLoggable(Log.DEBUG)) {
            // The level check comes first, so a suppressed message never reaches the injector. The
            // caller has still built the message string by this point.
            InstrumentInjector.log_d(tag, msg, ex);
        }
    }

    /**
     * Send an {@link Log#ERROR} log message.
     *
     * @param msg The message you would like logged.
     */
    public void error(String msg) {
        error(msg, null);
    }

    /**
     * Send an {@link Log#ERROR} log message.
     *
     * @param msg The message you would like logged.
     * @param ex  An exception who's stack trace will be logged.
     */
    public void error(String msg, Throwable ex) {
        if (isLoggable(Log.ERROR)) {
            InstrumentInjector.log_e(tag, msg, ex);
        }
    }

    /**
     * Send a {@link Log#INFO} log message.
     *
     * @param msg The message you would like logged.
     */
    public void info(String msg) {
        info(msg, null);
    }

    /**
     * Send a {@link Log#INFO} log message.
     *
     * @param msg The message you would like logged.
     * @param ex  An exception who's stack trace will be logged.
     */
    public void info(String msg, Throwable ex) {
        if (isLoggable(Log.INFO)) {
            InstrumentInjector.log_i(tag, msg, ex);
        }
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param msg The message you would like logged.
     */
    public void verbose(String msg) {
        verbose(msg, null);
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param msg The message you would like logged.
     * @param ex  An exception who's stack trace will be logged.
     */
    public void verbose(String msg, Throwable ex) {
        // VERBOSE is the lowest level. With the INFO default, it depends entirely on
        // Log.isLoggable.
        if (isLoggable(Log.VERBOSE)) {
            InstrumentInjector.log_v(tag, msg, ex);
        }
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param msg The message you would like logged.
     */
    public void warn(String msg) {
        warn(msg, null);
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param msg The message you would like logged.
     * @param ex  An exception who's stack trace will be logged.
     */
    public void warn(String msg, Throwable ex) {
        if (isLoggable(Log.WARN)) {
            InstrumentInjector.log_w(tag, msg, ex);
        }
    }
}
