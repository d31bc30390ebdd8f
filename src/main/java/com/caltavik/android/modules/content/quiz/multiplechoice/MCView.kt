/*
 * Renders a multiple choice question inside a quiz page. It obtains a fragment-scoped MCViewModel
 * and observes the viewer view model's current question, rebuilding the options list whenever a
 * non-null question arrives. Option clicks come from the recycler's click stream, are mapped back
 * to the option at that position and are switched into the click handler. Taps on the state text
 * run the visit-later stream on the IO scheduler. Image taps on image options open the supported
 * document screen. Both subscriptions are added to the inherited disposable.
 */
package com.caltavik.android.modules.content.quiz.multiplechoice

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import app.databinding3.MultipleChoiceBinding
import app.provider.ContentEventBus
import quiz.label.ImageClickListener
import quizview.QuizOptionRowHolder
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.util.handleThrowable
import com.jakewharton.rxbinding3.view.clicks
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class MCView(
    fragment: Fragment,
    welbeTraVo: WelbeTraDetailVo,
    private val viewModelFactory: MCViewModel.ViewModelFactory,
    emitter: ContentEventBus
) : QuizView<MCViewModel, MultipleChoiceBinding>(fragment, welbeTraVo, emitter) {

    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, MCOptionVO>

    override var questionFlowTextParent: FlowTextView = binding.questionText

    /**
     * Each call builds a new viewModels delegate, but the fragment's store returns the same
     * instance; the factory gets the fragment arguments, or an empty bundle when there are none.
     */
    override fun getViewModel(): MCViewModel
        = fragment.viewModels<MCViewModel> {
            FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
        }.value

    override fun getLayout(): Int
        = R.layout.mci_view

    override fun getNestedScrollingViews(): List<View>
        = listOf(binding.scrollView, binding.optionsList)

    override fun onBindingCreated() {

    }

    /**
     * Visibility changes in either direction clear the current question, after the base handling
     * runs.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        getViewModel().clearCurrentMcvo()
    }

    override fun onViewReady() {
        timber.log.Timber.tag("Assessment").d("View created for loid  ${content.contentId} $this")
        // Options are enabled only when the entity type is an assessment.
        binding.setEnabled(getViewModel().entityType == EntityType.ASSESSMENT)
        viewerViewModel.setReattemptAllowed(false)
        viewerViewModel.setContentObject(content)

        // Null emissions are ignored, so the last rendered question stays on screen.
        viewerViewModel.currentMcvoValue.observe(fragment) {
            it?.let { data -> renderQuestionAndOptions(data) }
        }
        // switchMap drops the result of an earlier click's handler once a newer click arrives.
        disposable?.addAll(
            binding.optionsList.itemClickObserver.map { clickEvent ->
                itemizedPagedRecyclerAdapter.getItemAt(clickEvent.position) as MCOptionVO
            }.switchMap {
                timber.log.Timber.i(
                    "ASSESSMENT MCView OPTION CLICKED::  %s %s", "OptionId: ${it.optionId} \n"
                            + " LOiD: ${it.welbeTraId}",
                    "Source: ${viewerViewModel.entityType}"
                )
                viewerViewModel.handleItemClicked(it)
            }.subscribe(),
            binding.stateText.clicks()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap {
                    // Errors from the visit-later stream are logged and replaced with an empty
                    // stream inside flatMap, so one failure does not end the outer click
                    // subscription.
                    viewerViewModel.visitLaterClicks
                        .doOnError { it.handleThrowable() }
                        .onErrorResumeNext(io.reactivex.Observable.empty())
                }
                .subscribe(
                    { timber.log.Timber.i("visit later updated") },
                    { it.handleThrowable() }
                )
        )
    }

    /**
     * Opens the document viewer for a single image, passed as a one-element list, with that
     * screen's bottom bar hidden.
     */
    private fun openSupportedDocument(imageId: String) {
        val supportedDocumentVo = SupportedDocumentVo.fromImageId(imageId)
        val intent = Intent(context, SupportedDocumentActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList("com.caltavik:ARGS:SupportedDocument:LIST", arrayListOf(supportedDocumentVo))
        bundle.putBoolean("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR", false)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Rows are chosen by predicate: image options get the small layout when there are more than
     * two options and the large layout otherwise, and text options get the plain layout, whose
     * image clicks do nothing. For example, four image options give small rows in two columns,
     * while two image options give large rows in one column.
     */
    private fun bindOptions(mcvo: MCVO) {
        val options = mcvo.options
        val builder = AdapterBuilder<String, MCOptionVO>().apply {
            add(QuizOptionRowHolder(
                    { it is MCIOptionVO && options.size > 2 },
                    R.layout.mci_options_small,
                    object :
                        ImageClickListener {
                        override fun onImageClick(mediaId: String?) {
                            // A null media id is ignored and nothing opens.
                            openSupportedDocument(mediaId ?: return)
                        }

                    }
                )
            )
            add(QuizOptionRowHolder(
                    { it is MCIOptionVO && options.size <= 2 },
                    R.layout.mci_option_large,
                    object :
                        ImageClickListener {
                        override fun onImageClick(mediaId: String?) {
                            openSupportedDocument(mediaId ?: return)
                        }

                    }
                )
            )
            add(QuizOptionRowHolder(
                    { it is MCQOptionVO },
                    R.layout.mcq_option,
                    object :
                        ImageClickListener {
                        override fun onImageClick(mediaId: String?) {

                        }

                    }
                )
            )
        }

        // Two columns are used only when there are more than two options and the question is not
        // an MCQVO; an MCQVO always gets one column.
        if (options.size > 2 && mcvo !is MCQVO) {
            binding.optionsList.layoutManager = GridLayoutManager(context, 2)
        } else {
            binding.optionsList.layoutManager = GridLayoutManager(context, 1)
        }
        // A new adapter is built for each question and assigned before items are set; the click
        // mapping reads this field, so positions resolve against the latest question's options.
        itemizedPagedRecyclerAdapter = ItemListAdapter<String, MCOptionVO>(builder)
        binding.optionsList.adapter = itemizedPagedRecyclerAdapter
        itemizedPagedRecyclerAdapter.setItems(options)
    }

    private fun renderQuestionAndOptions(mcvo: MCVO) {
        binding.setMultipleChoice(mcvo)
        renderQuestion(mcvo.quesText)
        bindOptions(mcvo)
    }

}
