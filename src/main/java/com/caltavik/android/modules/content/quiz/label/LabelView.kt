/*
 * LabelView shows a labelling quiz question inside a QuizView and picks one of two adapter sets
 * depending on whether the view model's entity type is ASSESSMENT. onViewReady registers the
 * chosen adapters in an AdapterBuilder and wraps them in an ItemListAdapter. It then observes
 * labelVoLiveData to render the question text and submit the label items. Click streams from the
 * recycler, the visit-later button and the reset button are added to the shared disposable. Image
 * taps open SupportedDocumentActivity for the tapped media id.
 */
package com.caltavik.android.modules.content.quiz.label

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import quiz.label.adapter.LabelImageOptionAdapter
import app.quiz.label.CorrectMatchLabelAdapter
import quiz.label.ui.LabelOptionAdapter as LabelOptionAssessmentAdapter
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import app.databinding3.QuizLabelBinding
import app.util.handleThrowable
import app.provider.ContentEventBus
import app.recycler.ItemListAdapter
import quiz.label.CorrectImageLabelAdapter
import quiz.label.ImageClickListener
import quiz.label.LabelImageAdapter
import quiz.label2.CorrectLabelAdapter
import quiz.label2.LabelOptionAdapter
import logging.Logger2
import app.recycler.AdapterBuilder
import app.util2.ResourceProvider
import viewmodel2.FragmentViewModelFactory
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

@SuppressLint("ViewConstructor")
class LabelView(
  fragment: Fragment,
  welbeTraVo: WelbeTraDetailVo,
  private val viewModelFactory: LabelViewModel.Factory,
  emitter: ContentEventBus
) : QuizView<LabelViewModel, QuizLabelBinding>(fragment, welbeTraVo, emitter) {

  override fun getLayout(): Int
    = R.layout.label_view

  /**
   * The adapter fields are lateinit and only the set for the active mode is assigned, so reading a
   * field from the other mode throws UninitializedPropertyAccessException.
   */
  private lateinit var optionsAdapterPresenter: LabelOptionAdapter
  private lateinit var optionsCorrectAdapterPresenter: CorrectLabelAdapter
  private lateinit var imageOptionsAdapterPresenter: LabelImageAdapter
  private lateinit var imageOptionsCorrectAdapterPresenter: CorrectImageLabelAdapter
  private lateinit var optionsAdapterPresenterAssessment: LabelOptionAssessmentAdapter
  private lateinit var imageOptionsAdapterPresenterAssessment: LabelImageOptionAdapter
  private lateinit var correctMatchPresenterAssessment: CorrectMatchLabelAdapter
  private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, LabelItem>
  override var questionFlowTextParent: FlowTextView

  override fun getNestedScrollingViews(): List<View>
    = listOf(binding.nestedLayout, binding.optionsRecyclerView)

  /**
   * questionFlowTextParent has no initializer, so it is assigned here from the binding and the
   * binding must already exist when the view is constructed.
   */
  init {
    questionFlowTextParent = binding.questionFlowText
  }

  /**
   * Wraps the single image id in a one-element list and hides the document viewer's bottom bar.
   */
  private fun openSupportedDocument(imageId: String) {
    val intent = Intent(context, SupportedDocumentActivity::class.java)
    val args = Bundle()
    val supportedDocumentVos = SupportedDocumentVo.fromImageId(imageId)
    args.putParcelableArrayList(
      "com.caltavik:ARGS:SupportedDocument:LIST", arrayListOf(supportedDocumentVos)
    )
    args.putBoolean("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR", false)
    intent.putExtras(args)

    context.startActivity(intent)
  }

  /**
   * The lambda supplies the factory for the delegate, so repeated calls resolve through the
   * fragment's ViewModelStore instead of building a separate view model each time.
   */
  override fun getViewModel(): LabelViewModel
    = fragment.viewModels<LabelViewModel> {
      FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
    }.value

  private fun bindAdapters(
    resourceHelper: ResourceProvider,
    mAdapterBuilder: AdapterBuilder<String, LabelItem>
  ) {
    // Entity type alone decides the adapter set, the layout manager and, later, whether option
    // selections are subscribed.
    if (getViewModel().entityType == EntityType.ASSESSMENT) {
      bindAssessmentAdapters(resourceHelper, mAdapterBuilder)
    } else {
      bindLearningAdapters(resourceHelper, mAdapterBuilder)
    }
  }

  private fun bindAssessmentAdapters(
    resourceHelper: ResourceProvider,
    mAdapterBuilder: AdapterBuilder<String, LabelItem>
  ) {
    binding.nestedLayout.requestLayout()

    optionsAdapterPresenterAssessment = LabelOptionAssessmentAdapter(resourceHelper)
    imageOptionsAdapterPresenterAssessment =
      LabelImageOptionAdapter(resourceHelper, object : ImageClickListener {
        override fun onImageClick(mediaId: String?) {
          openSupportedDocument(mediaId ?: return)
        }
      })
    correctMatchPresenterAssessment = CorrectMatchLabelAdapter(resourceHelper)

    val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    binding.optionsRecyclerView.layoutManager = layoutManager
    // Correct-match rows take the full width of the two-column grid.
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        val item = itemizedPagedRecyclerAdapter.getItemAt(position) as LabelItem?
        return if (item?.getType() == LabelOptionType.CORRECT_MATCH) {
          2
        } else 1
      }
    }

    mAdapterBuilder.add(optionsAdapterPresenterAssessment)
    mAdapterBuilder.add(imageOptionsAdapterPresenterAssessment)
    mAdapterBuilder.add(correctMatchPresenterAssessment)
  }

  private fun bindLearningAdapters(
    resourceHelper: ResourceProvider,
    mAdapterBuilder: AdapterBuilder<String, LabelItem>
  ) {
    // Learning mode clears the nested layout's bottom margin before relayout, and assessment mode
    // leaves the margin as inflated.
    val layoutParams = binding.nestedLayout.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = 0
    binding.nestedLayout.requestLayout()

    optionsAdapterPresenter = LabelOptionAdapter(resourceHelper)
    optionsCorrectAdapterPresenter = CorrectLabelAdapter(resourceHelper)
    imageOptionsAdapterPresenter = LabelImageAdapter(resourceHelper, object : ImageClickListener {
      override fun onImageClick(mediaId: String?) {
        openSupportedDocument(mediaId ?: return)
      }
    })
    imageOptionsCorrectAdapterPresenter =
      CorrectImageLabelAdapter(resourceHelper, object : ImageClickListener {
        override fun onImageClick(mediaId: String?) {
          openSupportedDocument(mediaId ?: return)
        }
      })

    // A staggered grid lets option cells of different heights pack into two columns without a span
    // lookup.
    val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    binding.optionsRecyclerView.layoutManager = layoutManager

    mAdapterBuilder.add(optionsAdapterPresenter)
    mAdapterBuilder.add(optionsCorrectAdapterPresenter)
    mAdapterBuilder.add(imageOptionsAdapterPresenter)
    mAdapterBuilder.add(imageOptionsCorrectAdapterPresenter)
  }

  private fun bindQuestionText() = binding.setQuestionText(getViewModel().getQuestionText().get())

  /**
   * A null or empty list returns early, leaving the previous adapter and items on screen.
   * Otherwise the adapter is reattached before the new items are set.
   */
  private fun submitLabelItems(items: List<LabelItem>?) {
    if (items.isNullOrEmpty()) return
    val adapter = itemizedPagedRecyclerAdapter
    binding.optionsRecyclerView.adapter = adapter
    adapter.setItems(items)
  }

  override fun onVisibilityChanged(isShown: Boolean) {
    super.onVisibilityChanged(isShown)
    // The label data is cleared on every visibility change, both when the view is shown and when
    // it is hidden.
    getViewModel().clearLabelVo()
  }

  override fun onViewReady() {
    // Correctness indicators are shown only in assessments.
    binding.setShowCorrectness(getViewModel().entityType == EntityType.ASSESSMENT)
    val mAdapterBuilder = AdapterBuilder<String, LabelItem>()
    val resourceHelper = ResourceProvider(context)
    bindAdapters(resourceHelper, mAdapterBuilder)
    // Built after bindAdapters so that the builder already holds every adapter for the chosen
    // mode.
    itemizedPagedRecyclerAdapter = ItemListAdapter(mAdapterBuilder)

    viewerViewModel.setScored(false)

    // Option selection events are only handled outside assessments.
    if (getViewModel().entityType != EntityType.ASSESSMENT) {
      subscribeOptionSelections()
    }
    viewerViewModel.setContentObject(content)

    // setLabel and bindQuestionText run even for a null value, but rendering and item submission
    // happen only when a label is present.
    viewerViewModel.labelVoLiveData
      .observe(fragment as LifecycleOwner, { value ->
        binding.setLabel(value)
        bindQuestionText()
        if (value != null) {
          renderQuestion(value.quesText)
          submitLabelItems(value.labelItems)
        }
      })


    // When disposable is null, none of these click subscriptions is created.
    disposable?.run {
      val optionItemClick = binding.optionsRecyclerView.itemClickObserver
          .throttleFirst(100, TimeUnit.MILLISECONDS)
          .subscribe {
            var position = it.position
            val item = itemizedPagedRecyclerAdapter.getItemAt(position) as LabelItem
            viewerViewModel.onItemClicked(position, item)
          }

      val visitLaterDisposable = binding.root.findViewById<View>(R.id.visitLaterButton).clicks()
          .observeOn(io.reactivex.schedulers.Schedulers.io())
          .flatMap {
            viewerViewModel.observeVisitLater()
              .doOnError(::handleThrowable)
              .onErrorResumeNext(io.reactivex.Observable.empty())
          }
          .subscribe({
            Logger2.log("visit later updated")
          }, ::handleThrowable)

      val resetButtonClick = binding.root.findViewById<View>(R.id.resetButton).clicks()
          .subscribe({
            viewerViewModel.submitMarkComplete()
          }, ::handleThrowable)


      this.addAll(optionItemClick, visitLaterDisposable, resetButtonClick)
    }
  }

  private fun subscribeOptionSelections() {
    disposable?.run {
      val d1 = optionsAdapterPresenter
        .clickRelay
        .subscribe {
          // The second element of the emitted pair is passed to resetItem.
          getViewModel().resetItem(it.second)
        }

      val d2 = imageOptionsAdapterPresenter
        .selectionSubject
        .subscribe {
          getViewModel().resetItem(it.second)
        }
      this.addAll(d1, d2)
    }
  }

  companion object {
    /**
     * This only changes the margin field, so the owning view needs a requestLayout call for the
     * change to appear.
     */
    fun setBottomMargin(
      bottomMargin: Int,
      layoutParams: ViewGroup.MarginLayoutParams
    ) {
      layoutParams.bottomMargin = bottomMargin
    }
  }
}
