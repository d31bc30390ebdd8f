/*
 * Adds a Flowable operator that sorts each emitted submission list by id and then may mark the
 * previous session's submission as the latest one.
 */
package app.entity

import com.caltavik.android.vos.mission.submission.CydaLiaVo

import io.reactivex.Flowable

fun Flowable<List<CydaLiaVo>>.prepareSubmissions():
    Flowable<List<CydaLiaVo>> {
  return processSubmissions()
}

private fun Flowable<List<CydaLiaVo>>.processSubmissions():
    Flowable<List<CydaLiaVo>> {
  // Ids must parse as integers, or toInt throws inside map and the Flowable errors.
  return this.map(sortById())
      .map(filterLatest())
}

// Highest numeric id first
private fun sortById() = { list: List<CydaLiaVo> ->
  list.sortedWith(Comparator { submission1, submission2 ->
    compareValues(submission2.id.toInt(), submission1.id.toInt())
  })
}

// Flags the submission of the previous session when the latest session has no submission yet
private fun filterLatest(): (List<CydaLiaVo>) -> List<CydaLiaVo> {
  return { list: List<CydaLiaVo> ->
    if (list.isNotEmpty() && list.size >= list.last().latestSessionNo - 1 && list.size != list.last().latestSessionNo) {
      list.map { submission ->
        if (submission.id.toInt() == submission.latestSessionNo - 1)
          submission.copy(isLatestSubmission = true)
        else
          submission
      }
    } else {
      list
    }
  }
}
