/*
 * Loads, saves and updates poll content on top of QuizViewModel. Submissions pushed through
 * publishUpdate enter a ContentProgressProcessor, and observePoll exposes the state stream built
 * from them with pollScorer and a reload through getContent. applyOptionCounts fills the vote
 * fields of each option from the poll's count map and runs both on load and in the view on each
 * update.
 */
package com.caltavik.android.modules.content.quiz.poll

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.poll.PollVo
import io.reactivex.Observable
import io.reactivex.Single
import poll.ui.PollSubmission
import poll.ui.PollWrapper
import app.content.routing.WelbeTraApi
import app.error.state.pollScorer
import app.sync.SyncRepository
import viewmodel.AssistedViewModelFactory

class PollViewModel(
    private val handle: SavedStateHandle,
    contentDataSource: WelbeTraApi,
    galriTiaManager: SyncRepository,
) : QuizViewModel<PollVo>(handle, contentDataSource, galriTiaManager) {

    interface ViewModelFactory : AssistedViewModelFactory<PollViewModel>

    /**
     * Feeds submissions into the state pipeline that observePoll builds.
     */
    private val updateFlow = ContentProgressProcessor<PollSubmission, PollVo, PollWrapper>()

    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<PollVo> {
        /**
         * Counts are applied to each freshly fetched poll, so the first render already has its
         * vote fields set.
         */
        return contentRepository.fetchPoll(contentId).map { applyOptionCounts(it) }
    }

    fun observePoll(
        contentObject: ContentObject
    ): Observable<ContentState<PollVo>> {
        return updateFlow.buildProgressPipeline(
            pollScorer,
            { getContent(it) },
            getProgressUpdates(),
            contentObject
        )
    }

    fun publishUpdate(updatedValue: PollSubmission) {
        // Has no effect on the screen unless observePoll's pipeline is subscribed.
        updateFlow.payloadSubject.onNext(updatedValue)
    }

    fun applyOptionCounts(pollVo: PollVo): PollVo {
        // An empty count map is seeded in place with 0 for every option id; the cast assumes the
        // map is a HashMap at runtime.
        if (pollVo.optionCounts.isEmpty()) {
            //initialize data
            val options = pollVo.optionCounts as HashMap<Int, Int>
            pollVo.options.forEach {
                options[it.option_id] = 0
            }
        }
        // Unattempted polls come back unchanged apart from that seeding.
        if (!pollVo.attempted) return pollVo
        // For example, counts {7: 2, 9: 0} give a total of 2, and option 7 then gets count 2 of 2.
        val total = pollVo.optionCounts.values.sum()
        pollVo.options.forEach { option ->
            option.isSelected = pollVo.selectedOption.contains(option.option_id)
            option.attempted = pollVo.attempted
            option.showResults = pollVo.showResults
            // Needs an entry for every option id; a non-empty map that lacks one throws here.
            option.count = pollVo.optionCounts[option.option_id]!!
            option.totalCount = total
        }
        // Returns the same instance it was given, now changed.
        return pollVo
    }

    override fun saveContent(contentVo: PollVo, loId: String, entityId: String, sortId: Int) {
        contentRepository.savePoll(contentVo, loId, entityId, sortId)
    }
}
