/*
 * Runs the side drawer of an assessment. It draws each view state from its view model as a
 * submit-review header, a tab strip and a recycler list of topic rows and learning-object rows,
 * and sends the user's actions back. onViewCreated builds the list adapter, selector and tab
 * listener. initializeListeners then wires the LiveData observers, click streams and event-bus
 * events, and renderState carries each state from stateLiveData into the views. Taps on learning
 * objects go out on lovIdSubject and close taps on visibilitySubject, while expandedTopicData and
 * playerDataLive let the host push data in. The selected learning-object id is kept in the view
 * model and read again whenever a state is drawn or the drawer opens.
 */
package com.caltavik.android.modules.content.detail.fragment.drawer

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.parser.dwo.module.base.ActionStatus
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.assessment.R
import com.caltavik.android.widgets.recyclerview.R as widgetR
import com.caltavik.core.ui.R as coreR
import com.caltavik.domain.ui.R as domainR
import app.util2.EventBus
import app.util2.ModuleType
import app.assessment.ui.AssessmentReviewBinding
import app.contentdrawer.AssessmentDrawerViewState
import app.coaching.review4.ExpandableListManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import logging.Logger2
import app.contentplayer.ContentPlayerData
import app.recycler.AdapterBuilder
import ui.recycler.BindingRowAdapter
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.throttleClicks
import app.reviewer.di.throttleFirstMillis
import selection.ItemSelector
import selection.SingleSelectTracker
import assessment2.AssessmentDrawerTab
import assessment2.AssessmentDrawerTabType
import app.util.NumberFormatting.formatNumber
import app.util.handleThrowable
import app.util.setTabTitle
import app.util.setVisible
import app.util.updateTabStyles
import viewmodel2.FragmentViewModelFactory
import assessment.summary.ExpandableTopicVo
import drawer.DrawerLOVO

class AssessmentDrawerFragment(
  private val viewModelFactory: AssessmentDrawerFragmentViewModel.Factory,
  private val rxBus: EventBus,
) : BaseBindingFragment<AssessmentReviewBinding, AssessmentDrawerFragmentViewModel>(
  R.layout.assessment_drawer_fragment
) {

  /**
   * The factory always receives a non-null Bundle: the fragment's arguments, or an empty bundle
   * when none were set.
   */
  override val viewModel by viewModels<AssessmentDrawerFragmentViewModel> {
    FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
  }

  /**
   * Null until setupRecyclerView runs, which is why callers reach it through safe calls.
   */
  private var adapter: ExpandableListManager<String, RecyclerRowItem<String>>? = null
  /**
   * Assigned in setupRecyclerView; selectLo reads it, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var itemSelector: ItemSelector<String, RecyclerRowItem<String>>
  /**
   * Emits true each time the close button is tapped, for the host to react to.
   */
  val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
  /**
   * Emits the detail id of each tapped learning-object row, not the row's itemId.
   */
  val lovIdSubject: PublishSubject<String> = PublishSubject.create<String>()
  /**
   * Holds only the submission stream, so a pending submission result is dropped once the view is
   * destroyed.
   */
  private val disposable = CompositeDisposable()
  /**
   * Only the first component of the pair is read, as the id whose topic should expand; the Boolean
   * is ignored here.
   */
  var expandedTopicData = MutableLiveData<Pair<String, Boolean>>()
  var playerDataLive = MutableLiveData<ContentPlayerData>()

  override fun getTrackingPageData(): Map<String, String> = emptyMap()

  /**
   * clear() disposes the current subscriptions but leaves the container usable if the view is
   * created again.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    disposable.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    setupTabLayout()
  }

  private fun updateElevation() {
    // True only when a LinearLayoutManager reports row 0 as visible; an empty list reports
    // NO_POSITION (-1), which counts as not at the top.
    val isAtTop = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0

    // The list and divider swap elevations: at the top the list gets margin_4 and the divider
    // margin_0, and after scrolling away it is the other way round.
    val elevation = if (isAtTop) binding.recyclerView.resources.getDimension(widgetR.dimen.margin_4) else binding.recyclerView.resources.getDimension(widgetR.dimen.margin_0)
    binding.recyclerView.elevation = elevation

    binding.divider.elevation = if (isAtTop) binding.divider.resources.getDimension(widgetR.dimen.margin_0) else binding.divider.resources.getDimension(widgetR.dimen.margin_4)
  }

  private fun updateSubmitVisibility(state: AssessmentDrawerViewState) {
    binding.btnSubmitAssessment.isVisible = state.showSubmitButton
  }

  /**
   * Finds the topic that owns a row with this id and resubmits the list with that topic expanded,
   * plus those the view model already lists as expanded, and every other topic collapsed. apply
   * changes the topic objects in place. If no topic matches, the list is left alone but the id is
   * still stored.
   */
  private fun expandTopicForLo(welbeTraId: String) {
    adapter?.let {
      val expandedTopic = it.expandableItems?.filterIsInstance<ExpandableTopicVo>()?.find {
        it.items.any { it.itemId == welbeTraId }
      } ?: return@let
      val currentExpandedTopics = viewModel.expandedTopics
      adapter?.expandableItems?.map {
        if (it is ExpandableTopicVo) {
          it.apply {
            isExpanded = currentExpandedTopics.contains(getId()) || getId() == expandedTopic.getId()
          }
        } else {
          it
        }
      }?.let { expandedItems -> adapter?.submitList(expandedItems) }
    }
    viewModel.setWelbeTraId(welbeTraId)
  }

  private fun renderState(state: AssessmentDrawerViewState) {
    updateSubmitVisibility(state)
    // Display mode 1 shows the review panel; any other value shows the tab frame, which bindTabs
    // may hide again. For example, mode 0 with no tabs ends with the frame hidden and the divider
    // shown.
    if (state.displayMode == 1) showTabs(state) else showEmptyState()
    bindTabs(state)
    binding.setViewModel(state.drawerState)
    adapter?.submitList(state.items)
    // Runs after submitList so the selection is looked up among the new rows.
    selectLo(viewModel.welbeTraId)
  }

  private fun showEmptyState() {
    binding.submitReviewView.isVisible = false
    binding.frameLayout.root.isVisible = true
  }

  private fun scrollToItem(welbeTraId: String?) {
    // Rebinds the row whose itemId matches, so a row that lost its selection redraws.
    adapter?.notifyItemChanged(adapter!!.getItems().indexOfFirst { it.itemId == welbeTraId })
  }

  private fun scrollToLo(welbeTraId: String?) {
    val position = adapter?.getItems()?.indexOfFirst { it.itemId == welbeTraId } ?: return
    // Scrolls to one row above the target so its neighbour stays in view: position 5 scrolls to 4,
    // and 0 stays 0. An id that is not found (-1) does nothing.
    if (position >= 0) binding.recyclerView.smoothScrollToPosition(maxOf(position - 1, 0))
  }

  private fun selectLo(welbeTraId: String?) {
    adapter?.let {
      val drawerLoItems = it.getItems().filterIsInstance<DrawerLOVO>()
      // Without an id the first learning object is selected
      val lo = drawerLoItems.find { welbeTraId.isNullOrBlank() || it.id == welbeTraId } ?: return
      val currentPosition = it.getItems().indexOfFirst { it.itemId == lo.id }
      // Acts only when the row is not already selected, so repeated renders do not scroll again.
      if (!this.itemSelector.getSelectedItems().any { it.itemId == lo.id }) {
        // Read before it is overwritten, so the old row can be redrawn once the new one is
        // selected.
        val prevLoId = viewModel.welbeTraId
        viewModel.setWelbeTraId(lo.id)
        this.itemSelector.select(currentPosition, lo)
        if (currentPosition > 0) {
          binding.recyclerView.smoothScrollToPosition(currentPosition - 1)
        } else {
          binding.recyclerView.smoothScrollToPosition(currentPosition)
        }
        scrollToItem(prevLoId)
      }
    }
  }

  private fun showReviewMessage(state: AssessmentDrawerViewState) {
    val markedCount = state.markedCount
    val unattemptedCount = state.unattemptedCount

    binding.submitTitleText.isVisible = true

    // Chooses the message by which counts are positive. For example, 3 unattempted and 2 marked
    // uses the combined message filled with 3 then 2, and both at zero hides the title.
    when {
      markedCount > 0 && unattemptedCount > 0 -> {
        binding.submitTitleText.text = String.format(
          getString(R.string.review_message_both),
          formatNumber(unattemptedCount),
          formatNumber(markedCount)
        )
      }
      markedCount > 0 -> {
        binding.submitTitleText.text = String.format(
          getString(R.string.review_message_marked),
          formatNumber(markedCount)
        )
      }
      unattemptedCount > 0 -> {
        binding.submitTitleText.text = String.format(
          getString(R.string.review_message_unattempted),
          formatNumber(unattemptedCount)
        )
      }
      else -> binding.submitTitleText.visibility = View.GONE
    }
  }

  private fun setupTabLayout() {
    binding.frameLayout.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(selectedTab: TabLayout.Tab) {
        // Tags are set by addTab; a tab without an AssessmentDrawerTab tag is only restyled.
        val assessmentTab = selectedTab.tag as? AssessmentDrawerTab
        assessmentTab?.let {
          viewModel.selectTab(it.assessmentDrawerTabType)
        }
        binding.frameLayout.tabLayout.updateTabStyles(selectedTab.position)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) = Unit
      override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
  }

  /**
   * Two row kinds are matched by instance check: topics and learning objects. The single-select
   * tracker wraps the same adapter and is initialised before the builder is given it.
   */
  private fun setupRecyclerView() {
    val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
    builder.add(
      BindingRowAdapter(
        { rowItem: RecyclerRowItem<String> -> rowItem is ExpandableTopicVo },
        R.layout.assessment_topic_list_item
      )
    )
    builder.add(
      BindingRowAdapter(
        { rowItem: RecyclerRowItem<String> -> rowItem is DrawerLOVO },
        R.layout.assessment_drawer_learning_object_item
      )
    )
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    val listAdapter = ExpandableListManager(builder)
    adapter = listAdapter
    binding.recyclerView.adapter = listAdapter
    itemSelector = SingleSelectTracker(listAdapter)
    itemSelector.initialize()
    builder.setSelectionManager(itemSelector)
  }

  /**
   * Compares the count first, then the tag at each index by equality. Three tabs equal to the
   * three shown return false, so the existing tabs and their selection stay.
   */
  private fun tabsChanged(list : List<AssessmentDrawerTab>) : Boolean {
    if (list.size != binding.frameLayout.tabLayout.tabCount){
      return true
    }
    list.forEachIndexed { index, assessmentDrawerTab ->
      if ((binding.frameLayout.tabLayout.getTabAt(index)?.tag as? AssessmentDrawerTab) != assessmentDrawerTab){
        return true
      }
    }
    return false
  }

  private fun showTabs(state : AssessmentDrawerViewState){
    binding.frameLayout.root.isVisible = false
    showReviewMessage(state)
    binding.submitReviewView.isVisible = true
  }

  private fun bindTabs(state: AssessmentDrawerViewState) {
    val list = state.tabs
    binding.frameLayout.root.setVisible(list.isNotEmpty() && state.displayMode == 0)
    binding.divider.setVisible(list.isEmpty() && state.displayMode == 0)
    //If tabs has changed add them again or else don't destroy and recreate
    if (!tabsChanged(list)) return

    binding.frameLayout.tabLayout.removeAllTabs()
    // Ends as the last tab flagged isSelected, or 0 when none is.
    var selectedTabIndex = 0
    list.forEachIndexed { i, item->
      addTab(item)
      if (item.isSelected) selectedTabIndex = i
    }
    binding.frameLayout.tabLayout.getTabAt(selectedTabIndex)?.select()
  }

  private fun addTab(tab: AssessmentDrawerTab) {
    val newTab = binding.frameLayout.tabLayout.newTab()
    newTab.setCustomView(domainR.layout.custom_tab_item)
    newTab.tag = tab
    setTabTitle(newTab, tab.title)

    val view = (newTab.customView as View).findViewById<AppCompatTextView>(domainR.id.titleTv)
    // Only the VISIT_LATER tab gets a start drawable with margin_4 padding; a custom view without
    // titleTv is skipped.
    if (tab.assessmentDrawerTabType == AssessmentDrawerTabType.VISIT_LATER && view != null) {
      view.compoundDrawablePadding = view.resources.getDimension(widgetR.dimen.margin_4).toInt()
      view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oval_purple, 0, 0, 0)
    }

    binding.frameLayout.tabLayout.addTab(newTab)
  }

  /**
   * Looks the row up twice, once to filter it and once to cast it.
   */
  private fun getDrawerLOListener(): Observable<DrawerLOVO> =
    binding.recyclerView.itemClickObserver
      .filter { adapter?.getItemAt(it.position) is DrawerLOVO }
      .map {
        val loVo = adapter?.getItemAt(it.position) as DrawerLOVO
        loVo
      }

  /**
   * Expanding works through doOnNext, toggling the adapter and recording the change in the view
   * model, so it only happens while this stream is subscribed.
   */
  private fun getDrawerTopicListener(): Observable<ExpandableTopicVo> =
    binding.recyclerView.itemClickObserver
      .filter { adapter?.getItemAt(it.position) is ExpandableTopicVo }
      .map {
        adapter?.getItemAt(it.position) as ExpandableTopicVo
      }.doOnNext { topic ->
        adapter?.toggleExpanded(topic)
        viewModel.toggleTopicExpanded(topic.getId())
      }

  override fun initializeListeners() {
    super.initializeListeners()
    val viewModel = viewModel
    expandedTopicData.observe(viewLifecycleOwner) { (lovId) ->
      expandTopicForLo(lovId)
    }

    playerDataLive.observe(viewLifecycleOwner) {
      viewModel.setContentPlayerData(it)
    }

    viewModel.stateLiveData.observe(viewLifecycleOwner) {
      renderState(it)
    }

    binding.closeButton.setOnClickListener {
      visibilitySubject.onNext(true)
    }

    getDrawerLOListener()
      .subscribe(
        {
          lovIdSubject.onNext(it.welbeTraDetailVo.id)
        },
        ::handleThrowable
      ).addTo(compositeDisposable)

    // Subscribed only so the doOnNext above runs; each item itself is ignored.
    getDrawerTopicListener()
      .subscribe({

      }, ::handleThrowable).addTo(compositeDisposable)

    // Submit hides itself and narrows the list to marked items; cancel below shows it again and
    // resets the filters.
    binding.btnSubmitAssessment.clicks().throttleClicks().subscribe {
      binding.btnSubmitAssessment.visibility = View.GONE
      viewModel.setMarkedOnly(true)
    }.addTo(compositeDisposable)

    binding.cancelSubmission.clicks().throttleClicks().subscribe {
      binding.btnSubmitAssessment.visibility = View.VISIBLE
      viewModel.resetFilters()
    }.addTo(compositeDisposable)

    // Taps within 3000 ms of the last accepted one are dropped, and the button stays disabled
    // until a failure status enables it. onErrorReturnItem turns an error from startAssessment
    // into SUBMISSION_FAILED, so one failure does not end the click stream.
    binding.submitAssessment.clicks()
      .throttleFirstMillis(3000L)
      .subscribeMainObserveMain()
      .doOnNext {
        Logger2.getLogger(ModuleType.ASSESSMENT.getName())
          .info("Submission status On click")
        binding.submitAssessment.isEnabled = false
        showLoadingDialog(
          coreR.string.please_wait, R.string.submitting_assessment
        )
      }
      .flatMap { viewModel.startAssessment().onErrorReturnItem(ActionStatus.SUBMISSION_FAILED) }
      .observeOnMain()
      .subscribe(
        {
          Logger2.getLogger(ModuleType.ASSESSMENT.getName())
            .info("Submission status - ${it.name}")
          when (it){
            // PROCESSING counts as done along with the completed statuses and closes the hosting
            // activity.
            ActionStatus.SUBMITTED , ActionStatus.PROCESSING_COMPLETE, ActionStatus.PROCESSING-> {
              binding.progressBar.visibility = View.GONE
              dismissDialog()
              activity?.finish()
            }
            // Any status not listed here leaves the loading dialog up and the button disabled.
            ActionStatus.PROCESSING_FAILED , ActionStatus.SUBMISSION_FAILED-> {
              dismissDialog()
              binding.submitAssessment.isEnabled = true
              Toast.makeText(
                requireContext(),
                getString(coreR.string.un_stable_internet_connection),
                Toast.LENGTH_SHORT
              ).show()
            }
            else -> {
            }
          }
        },
        {
          // A failed submission arrives above as SUBMISSION_FAILED; any other error ends this
          // subscription.
          Logger2.error("Submission status - Failed")
          dismissDialog()
          binding.submitAssessment.isEnabled = true
          Toast.makeText(
            requireContext(), getString(coreR.string.un_stable_internet_connection),
            Toast.LENGTH_SHORT
          ).show()
        }
      ).addTo(disposable)

    // Opening the drawer selects the stored learning object again and scrolls so it shows; the
    // submit-view event clears the marked-only filter.
    rxBus.observeType(DrawerEvent::class.java).subscribe { drawerEvent ->
      when(drawerEvent) {
        DrawerEvent.SHOW_SUBMIT_VIEW_EVENT -> viewModel.setMarkedOnly(false)
        DrawerEvent.DRAWER_OPENED -> {
          selectLo(this.viewModel.welbeTraId)
          scrollToLo(this.viewModel.welbeTraId)
        }
      }
    }.addTo(compositeDisposable)

    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Elevation is worked out again on every scroll callback.
        updateElevation()
      }
    })
  }

  /**
   * Events read from the event bus in initializeListeners.
   */
  enum class DrawerEvent {
    SHOW_SUBMIT_VIEW_EVENT, DRAWER_OPENED
  }
}
