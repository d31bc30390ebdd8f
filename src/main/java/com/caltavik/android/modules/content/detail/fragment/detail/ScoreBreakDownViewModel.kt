/*
 * Builds recycler rows for a score breakdown from two IDs read out of the SavedStateHandle. It
 * fetches the embed to learn the child IDs, then observes the parent and those children and
 * rebuilds the rows on each emission. A warning row comes first when a child's timestamp lies
 * beyond the parent's scaled contentParts. The parent's score row follows, then one row per child.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.content.R
import app.contentplayer.ScoreBreakDownInfoItem
import app.contentplayer.ScoreBreakDownParentInfoItem
import app.contentplayer.ScoreBreakDownWarningVo
import viewmodel.AssistedViewModelFactory
import app.content.routing.WelbeTraApi
import app.util2.ResourceProvider
import app.reviewer.di.subscribeIoObserveIo
import io.reactivex.Observable

class ScoreBreakDownViewModel(
    private val handle: SavedStateHandle,
    private var contentDataRepository: WelbeTraApi,
    private val resourceHelper: ResourceProvider
) : BaseViewModel() {
    /**
     * A missing argument yields an empty string rather than null, and that string is passed on to
     * the repository as is.
     */
    private val entityId: String
        get() = handle.get<String>("entityId") ?: ""

    private val welbeTraId: String
        get() = handle.get<String>("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID") ?: ""

    interface Factory : AssistedViewModelFactory<ScoreBreakDownViewModel>

    fun getQuestionScoreBreakdown(): Observable<List<RecyclerRowItem<String>>> {
        /**
         * Emits the embed's child IDs once on the IO scheduler, or an empty list when the embed or
         * its children are null; the block never calls onComplete.
         */
        val embedLoIds = Observable.create<List<String>> { emitter ->
            val welbeTraEmbedVo =
                contentDataRepository.fetchWelbeTraEmbed(welbeTraId, entityId)

            emitter.onNext(welbeTraEmbedVo?.children?.map { it.getId() } ?: emptyList())
        }.subscribeIoObserveIo()
        return embedLoIds.flatMap {
            // switchMap drops the children subscription whenever the parent re-emits, so each row
            // list pairs the latest parent with its children.
            contentDataRepository.observeWelbeTra(welbeTraId).switchMap { parentWelbeTra ->
                contentDataRepository.observeLearningObjects(it).map { embedLos ->
                    buildScoreRowsList(parentWelbeTra, embedLos)
                }
            }.q0()
        }
    }


    private fun buildScoreRowsList(
        parentWelbeTra: WelbeTraDetailVo,
        embedLos: List<WelbeTraDetailVo>
    ): MutableList<RecyclerRowItem<String>> {
        val scoreRows = mutableListOf<RecyclerRowItem<String>>()
        if (hasTimedPartBeyondParts(parentWelbeTra, embedLos)) {
            scoreRows.add(ScoreBreakDownWarningVo())
        }
        scoreRows.add(
            ScoreBreakDownParentInfoItem(
                "P1",
                resourceHelper.getString(R.string.video_score),
                "${parentWelbeTra.score}/${parentWelbeTra.maxScore}"
            )
        )

        // Titles are matched to children by id; a child with no matching title gets an empty
        // string.
        val quizTitleList = contentDataRepository.fetchQuizTitles(embedLos.map { it.id })
        // Row ids are zero-based indices while the shown number is index + 1, so the third child
        // gets id "2" and number 3.
        embedLos.forEachIndexed { index, it ->
            scoreRows.add(
                ScoreBreakDownInfoItem(
                    index.toString(),
                    index + 1,
                    quizTitleList.find { title -> title.id == it.id }?.title ?: "",
                    "${it.score}/${it.maxScore}"
                )
            )
        }
        return scoreRows
    }

    override fun getTrackingPageName(): String = "do_not_track_me"

    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "redirected_from" to getFromScreen()
    )

    override fun getFromScreen(): String =
        handle.get<String>("fromScreen") ?: ""

    private fun hasTimedPartBeyondParts(parent: WelbeTraDetailVo, parts: List<WelbeTraDetailVo>) : Boolean {
        parts.forEach {
            // contentParts is scaled by 1000 before the comparison, so contentParts 30 gives 30000
            // and a timestamp of 31000 returns true.
            if (it.timeStamp != null && (it.timeStamp ?: 0L) > (parent.contentParts * 1000)) {
                return true
            }
        }
        return false
    }
}
