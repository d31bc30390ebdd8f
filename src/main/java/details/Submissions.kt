package details

import com.caltavik.android.vos.mission.submission.CydaLiaVo
import io.reactivex.Flowable

/**
 * Orders each list of submissions from the newest session to the oldest, the order in which the
 * details screen numbers and shows them.
 */
fun Flowable<List<CydaLiaVo>>.transformSubmissions(): Flowable<List<CydaLiaVo>> =
    map { submissions -> submissions.sortedByDescending { it.sessionNo } }
