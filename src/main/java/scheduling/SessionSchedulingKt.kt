package scheduling

import utils.toDate
import com.caltavik.android.vos.coaching.session.isAllDay
import com.caltavik.felix.coaching.dashboard.beans.SessionSchedulingInfo

/** Whether the session is scheduled for a whole day (00:00:00 to 23:59:59 of one day); its times in seconds or milliseconds. */
fun isAllDay(info: SessionSchedulingInfo): Boolean = isAllDay(info.scheduledFrom.toDate(), info.scheduledUntil.toDate())
