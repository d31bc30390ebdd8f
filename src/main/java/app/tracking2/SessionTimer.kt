/*
 * Keeps one in-memory start time per session key and turns a start/stop pair into a map with the
 * start, end and elapsed milliseconds. Keys come from buildSessionKey, so callers must pass the
 * same name and unique id to both calls. A stop removes the key, so each start is reported at most
 * once. The name "do_not_track_me" is rejected by both calls.
 */
package app.tracking2

import logging.Logger2
import java.util.concurrent.TimeUnit

object SessionTimer {
    /**
     * Shared by every tracker in the process and not synchronised; entries are removed only by
     * stopSession.
     */
    private val startTimes: HashMap<String, Long> = HashMap()

    /**
     * Formats elapsed time as hours, minutes and seconds, each part the remainder after the larger
     * unit; 3,723,000 ms gives 01:02:03, and hours are not wrapped at 24.
     */
    private fun formatDuration(millis: Long): String {
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millis
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millis
                )
            )
        )
    }

    fun stopSession(
        sessionName: String,
        values: Map<String, String>,
        uniqueID: String
    ): MutableMap<String, String>? {
        if(sessionName == "do_not_track_me") return null

        val key = buildSessionKey(sessionName, uniqueID)
        // A stop with no recorded start returns null, which callers use to skip reporting.
        val startTime = startTimes[key] ?: return null

        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime

        Logger2.log(
            "(Stopped - $endTime) \n" +
                    "Unique Key - $key \n" +
                    "Played - ${formatDuration(duration)} Millisecond ${values.json()}"
        )

        // Copies the caller's values and adds timing fields as millisecond strings, so the
        // caller's map is left unchanged.
        return values.toMutableMap().apply {
            put("start_time", startTime.toString())
            put("end_time", endTime.toString())
            put("total_time_taken", duration.toString())
        }.also {
            // Removes the start only after the result is built, so a second stop for the same key
            // returns null.
            startTimes.remove(key)
        }
    }

    /**
     * A blank unique id leaves the key as the bare name; otherwise the key is name-uniqueID, for
     * example "home" and "x" give "home-x".
     */
    fun buildSessionKey(pageName: String, uniqueID: String) =
        if (uniqueID.isBlank()) {
            pageName
        } else pageName + "-" + uniqueID

    fun startSession(
        sessionName: String,
        values: Map<String, String>,
        uniqueID: String,
        allowRestart: Boolean,
        eventName: String
    ): Boolean {
        if(sessionName == "do_not_track_me") return false

        val key = buildSessionKey(sessionName, uniqueID)
        // An existing start is kept and false is returned unless allowRestart is set, in which
        // case the old start time is overwritten.
        if (startTimes[key] != null && !allowRestart) {
            Logger2.log(
                "Previous Session exists for Unique Key - " + key +
                        " at " + startTimes[key] + " startTracking called twice " + values.json() +
                        " \nEvent Name - " + eventName
            )

            return false
        } else {
            val currentTime = System.currentTimeMillis()
            Logger2.log(
                "Event Name - " + eventName + " \n(Started - " + currentTime + ")" +
                        " \nUnique Key - " + key + " " + values.json()
            )
            startTimes[key] = currentTime
            return true
        }
    }

}
