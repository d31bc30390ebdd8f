/*
 * Shows a single-choice poll inside the quiz content screen and turns taps into answer
 * submissions. onBindingCreated sets up the option list, its single-select tracker and the submit
 * button. onViewReady then loads the poll, listens to list clicks and follows the view model's
 * progress stream. Each load or update goes through bindPoll, which stores pollVo and rebuilds the
 * option rows, so pollVo must be set there before clicks or hasSelectedOption read it. An answer
 * is sent either straight from a tap or from the submit button when the poll asks for
 * confirmation, and reaches the view model as a PollSubmission.
 */
package com.caltavik.android.modules.content.quiz.poll

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.QuizEvents
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.QuizOptionsVo
import com.caltavik.android.vos.content.quiz.poll.PollVo
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.android.widgets.recyclerview.R as RecyclerViewR
import com.caltavik.content.R
import app.databinding3.PollViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import poll.ui.PollItemSpacing
import poll.ui.PollOptionAdapter
import poll.ui.PollResultsAdapter
import poll.ui.PollSubmission
import app.provider.ContentEventBus
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.recycler2.ItemClickEvent
import app.reviewer.di.subscribeIoObserveMain
import selection.ItemSelector
import selection.SingleSelectTracker
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class PollView(
    fragment: Fragment,
    welbeTraVo: WelbeTraDetailVo,
    private val viewModelFactory: PollViewModel.ViewModelFactory,
    emitter: ContentEventBus
) :
    QuizView<PollViewModel, PollViewBinding>(fragment, welbeTraVo, emitter) {

    /**
     * Scopes the view model to the host fragment, so views built on that fragment share one
     * instance; the factory gets the fragment's arguments, or an empty Bundle when there are none.
     */
    override fun getViewModel(): PollViewModel {
            val fragment = fragment
            return fragment.viewModels<PollViewModel> {
                FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
            }.value
        }

    /**
     * Holds the last poll passed to bindPoll; the click filter and hasSelectedOption read it, so
     * it must be assigned before either runs.
     */
    lateinit var pollVo: PollVo

    override fun getNestedScrollingViews(): List<View> =
        listOf(binding.nestedLayout, binding.pollRecyclerView)


    /**
     * Assigned in setupRecyclerView during onBindingCreated, which must run before onViewReady
     * subscribes to clicks.
     */
    lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, QuizOptionsVo>
    lateinit var itemSelector: ItemSelector<String, QuizOptionsVo>
    override var questionFlowTextParent: FlowTextView = binding.pollQuestionTextView

    override fun getLayout(): Int {
        return R.layout.poll_view
    }

    override fun onBindingCreated() {
        setupRecyclerView()
        binding.submitButton.setOnClickListener(::onSubmitClicked)
    }

    /**
     * True when at least one listed option id appears in selectedOption; an empty option list
     * gives false.
     */
    private fun hasSelectedOption(): Boolean {
        return pollVo.options.filter { option -> pollVo.selectedOption.contains(option.option_id) }.isNotEmpty()
    }


    override fun onViewReady() {
        // All three subscriptions go into the shared disposable and are released with it.
        disposable?.addAll(
            viewerViewModel.getContent(content.contentId ?: "").subscribeIoObserveMain().subscribe(
                { pollVo: PollVo ->
                    renderQuestion(pollVo.quesText)
                    logHintUsed(pollVo)
                    publishUpdate(pollVo)
                    bindPoll(pollVo)
                    stopViewModel()
                }
            ) { trackContentClose() },

            binding.pollRecyclerView.itemClickObserver.filter {
                    // Clicks are ignored once the poll is completed or already attempted; the next
                    // filter toggles the selector as a side effect and always passes, so the
                    // mapped option already carries the new selection state.
                    pollVo.state != WelbeTraState.COMPLETED && !pollVo.attempted
                }
                .filter { clickEvent: ItemClickEvent -> itemSelector.toggle(clickEvent); true }
                .map { clickEvent ->
                    itemizedPagedRecyclerAdapter.getItemAt(clickEvent.position)!! as QuizOptionsVo

                }.subscribe(::handleOptionClick),
            viewerViewModel.observePoll(content)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each distinct state from the pipeline refreshes the screen config and
                    // rebinds the list with the counts re-applied.
                    publishUpdate(it.vo)
                    bindPoll(viewerViewModel.applyOptionCounts(it.vo))
                }
        )
    }

    private fun logHintUsed(pollVo: PollVo) {
        if (content is WelbeTraDetailVo) {
            // Tracks the view only for WelbeTraDetailVo content, passing the fixed "0" as the
            // third argument.
            QuizEvents.trackQuestionViewed(
                viewerViewModel.contentDataProvider,
                content,
                "0",
                pollVo.quesText,
                pollVo.hintUsedValue
            )
        }
    }

    private fun handleOptionClick(quizOptionsVo: QuizOptionsVo) {
        // In confirm mode a tap only enables Submit while the tapped option is selected after the
        // toggle, so tapping the selected option again disables it; otherwise the tap is submitted
        // at once.
        if (pollVo.pollConfirmBeforeSubmit) {
            binding.submitButton.isEnabled = quizOptionsVo.isSelected
        } else {
            submitAnswer(quizOptionsVo, content as WelbeTraDetailVo)
        }
    }

    private fun onSubmitClicked(view: View) {
        // Takes the first selected item and depends on Submit being enabled only while an option
        // is selected, since first() throws on an empty list.
        val option = itemSelector.getSelectedItems().first() as QuizOptionsVo
        submitAnswer(option, content as WelbeTraDetailVo)
    }


    private fun submitAnswer(
        quizOptionsVo: QuizOptionsVo,
        welbeTraDetailVo: WelbeTraDetailVo
    ) {
        // Sends the option id both alone and as a one-element list; the result of the submission
        // comes back through observePoll.
        viewerViewModel.publishUpdate(
            PollSubmission(
                welbeTraDetailVo.entityId,
                welbeTraDetailVo.id,
                quizOptionsVo.option_id,
                arrayListOf(quizOptionsVo.option_id)
            )
        )
    }

    private fun clearSelection() {
        itemSelector.clearSelection()
    }

    private fun bindPoll(pollVo: PollVo) {
        // Clears the tracker before rebinding; the selection shown afterwards comes from the
        // isSelected values set below.
        clearSelection()
        // Must come before hasSelectedOption, which reads this field and not the parameter.
        this.pollVo = pollVo
        renderQuestion(pollVo.quesText)


        // For example, optionCounts {1: 3, 2: 5} gives 8, which every option stores as totalCount.
        val totalVoteCount: Int = pollVo.optionCounts.values.sum()
        // Submit is shown only in confirm mode and starts disabled until a tap selects an option.
        if (pollVo.pollConfirmBeforeSubmit) {
            binding.submitButton.visibility = View.VISIBLE
            binding.submitButton.isEnabled = false
        } else binding.submitButton.visibility = View.GONE

        val hasSelectedOption = hasSelectedOption()

        pollVo.options.map { option ->
            option.totalCount = totalVoteCount
            option.attempted = true
            // With results shown, every option is marked attempted once any option is selected;
            // otherwise only the selected options are.
            option.attempted = if (pollVo.showResults) {
                hasSelectedOption
            } else pollVo.selectedOption.contains(option.option_id)

            pollVo.options.mapIndexed { index, optionVo ->
                if (option == optionVo) {
                    // The inner loop matches only the option itself, so this sets count from
                    // optionCounts, or 0 when the id has no entry; in the example above, option 1
                    // gets 3 of 8.
                    option.count = pollVo.optionCounts[option.option_id] ?: 0
                }
            }
            option.isSelected = pollVo.selectedOption.contains(option.option_id)
            option.showResults = pollVo.showResults
            option
        }.let {
            // The option objects are changed in place, and the adapter receives the mapped list.
            itemizedPagedRecyclerAdapter.updateItems(
                it
            )
        }
    }

    private fun setupRecyclerView() {
        val adapterBuilder = AdapterBuilder<String, QuizOptionsVo>()
        // Both layouts are registered on one builder, and the ItemListAdapter built from it backs
        // both the list and the selector.
        adapterBuilder.add(PollOptionAdapter())
        adapterBuilder.add(PollResultsAdapter())
        itemizedPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)

        binding.pollRecyclerView.adapter = itemizedPagedRecyclerAdapter
        binding.pollRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.pollRecyclerView.addItemDecoration(
            PollItemSpacing(
                resources.getDimension(RecyclerViewR.dimen.margin_10).toInt()
            )
        )

        // The tracker works over the same adapter and is initialized here, before any click can
        // toggle it.
        itemSelector = SingleSelectTracker(itemizedPagedRecyclerAdapter)
        itemSelector.initialize()
    }

    private fun publishUpdate(pollVo: PollVo) {
        // Posts a screen config built from the content and the poll, with the timer turned off.
        viewerViewModel.contentEventBus.postContentEvent(
            ContentEvent.Config2(
                ContentViewConfig.Factory.fromQuiz(content as WelbeTraDetailVo, pollVo)
                    .copy(showTimer = false)
            )
        )
    }
}
