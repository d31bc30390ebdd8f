/*
 * Turns a length in seconds into localized text. The seconds are split into hours, minutes and
 * seconds, and the result picks one of four string resources depending on whether hours and
 * seconds are non-zero. Minutes are always passed, even when zero. formatMediaDuration does the
 * same split but zero-pads each part, and the other two entry points delegate to it.
 */
package app.util

import android.content.Context
import com.caltavik.core.ui.R

/**
 * Splits the value by integer division, for example 3725 gives hour 1, min 2, sec 5 and uses the
 * hour, minute and second resource. 3600 gives 1, 0, 0 and uses the hour and minute resource with
 * minutes 0.
 */
fun formatDuration(context: Context, durationInSeconds: Int): String {
  val hour = durationInSeconds / 3600
  val min = durationInSeconds % 3600 / 60
  val sec = durationInSeconds % 60
  return if (hour > 0) {
    if (sec > 0) {
      context.getString(R.string.duration_in_hour_and_min_and_seconds, hour, min, sec)
    } else {
      context.getString(R.string.duration_in_hour_and_min, hour, min)
    }
  } else {
    if (sec > 0) {
      context.getString(R.string.duration_in_min_and_seconds, min, sec)
    } else {
      context.getString(R.string.duration_in_min, min)
    }
  }
}

/**
 * Same split and branch choice as formatDuration, but the parts are passed as strings padded to
 * two digits. For example, 3725 passes "01", "02", "05" and 45 passes "00", "45"; hours of 10 or
 * more stay unpadded.
 */
fun formatMediaDuration(context: Context, durationInSeconds: Int): String {
  val hour = durationInSeconds / 3600
  val min = durationInSeconds % 3600 / 60
  val sec = durationInSeconds % 60

  var hourStr = hour.toString()
  var minStr = min.toString()
  var secStr = sec.toString()

  if (hour < 10) {
    hourStr = "0$hourStr"
  }

  if (min < 10) {
    minStr = "0$minStr"
  }

  if (sec < 10) {
    secStr = "0$secStr"
  }

  return if (hour > 0) {
    if (sec > 0) {
      context.getString(R.string.learning_object_media_in_hour_and_min_and_seconds, hourStr, minStr, secStr)
    } else {
      context.getString(R.string.learning_object_media_in_hour_and_min, hourStr, minStr)
    }
  } else {
    if (sec > 0) {
      context.getString(R.string.learning_object_media_in_min_and_seconds, minStr, secStr)
    } else {
      context.getString(R.string.learning_object_media_in_min, minStr)
    }
  }
}

/** The media duration under the name the learning-object descriptions call. */
fun getMediaDuration(context: Context, durationInSeconds: Int): String = formatMediaDuration(context, durationInSeconds)

/**
 * The same formatting in the MediaDurationFormatter.x form.
 */
object MediaDurationFormatter {
    // Forwards to the top-level function; the qualified name is needed because this member has the
    // same name.
    fun formatMediaDuration(context: Context, durationInSeconds: Int): String =
        app.util.formatMediaDuration(context, durationInSeconds)
}
