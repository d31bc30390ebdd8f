/*
 * Drives a drawer list of learning items that shares the activity-scoped ContentDetailViewModel
 * with other screens of the same activity. onViewCreated reads the current item id from the
 * activity intent, builds the row adapter and the single-select tracker, and wires the header's
 * close button to a drawer toggle. subscribeToViewModel refills the list whenever the view model's
 * local data changes and mirrors the view model's selected id into the selector. Tapping a detail
 * row sends the new id back to the view model, which closes the loop. The lateinit adapter,
 * selector and selected id are used by the observers, so they must be assigned before those
 * observers fire.
 */
package app.contentdrawer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding3.ContentDrawerFragmentBaseBinding
import app.event.PageEvent
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.ui2.BaseBindingFragment
import app.util.WelbeTraTitler
import app.util.handleThrowable
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo
import com.caltavik.content.R
import app.error.state.ErrorMessage
import error.reporting.publishError
import fragment.getArgumentsOrEmpty
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import logging.Logger2
import selection.ItemSelector
import selection.SingleSelectTracker
import app.tracking.error.ErrorExpectedness
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import ui.recycler.BindingRowAdapter
import ui.recycler.LayoutRowAdapter
import viewmodel2.FragmentViewModelFactory

class ContentDrawerFragment(
    private val contentDetailViewModelFactory: ContentDetailViewModel.Factory,
    private val welbeTraHelper: WelbeTraTitler
): BaseBindingFragment<ContentDrawerFragmentBaseBinding, ContentDetailViewModel>(R.layout.content_drawer_fragment) {
    override fun getTrackingPageData(): Map<String, String> =
        emptyMap()
    private lateinit var adapter: ItemListAdapter<String, BaseWelbeTraVo>
    private lateinit var itemSelector: ItemSelector<String, BaseWelbeTraVo>
    /**
     * Uses the activity's ViewModelStore, so every fragment resolving ContentDetailViewModel from
     * that store gets the same instance; the factory is given this fragment's arguments, or an
     * empty bundle when there are none.
     */
    override val viewModel: ContentDetailViewModel by createViewModelLazy(
        ContentDetailViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { FragmentViewModelFactory(contentDetailViewModelFactory, this, getArgumentsOrEmpty()) }
    )
    private lateinit var selectedWelbeTraId: String
    /**
     * Header rows push true here when their close button is tapped; a PublishSubject delivers only
     * values emitted after subscription, so taps before onViewCreated subscribes are not seen.
     */
    private val drawerCloseSubject = PublishSubject.create<Boolean>()
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        with(viewModel) {
            getElearningObjectLocalDataProvider().observe(this@ContentDrawerFragment) { contentData ->
                submitItemsAndScroll(contentData.collectBaseLearningObjects(welbeTraHelper))
            }
            // Destructures the first component of the selected-index value as the item id.
            selectedIndex.observe(this@ContentDrawerFragment) { (welbeTraId) ->
                selectWelbeTra(welbeTraId)
            }
        }
        // Only taps on WelbeTraDetailVo rows pass the filter, so topic, header and random-question
        // rows neither toggle the drawer nor change the selection.
        compositeDisposable.addAll(binding.recyclerView
            .itemClickObserver
            .filter { adapter.getItemAt(it.position) is WelbeTraDetailVo }
            .subscribe({
                with(viewModel) {
                    contentEventRelay.accept(ContentEvent.ToggleDrawer())
                    (adapter.getItemAt(it.position) as? BaseWelbeTraVo)?.let {
                        viewModel.updateIndex(it.id)
                        // Kept locally so the next list submission can scroll to this item.
                        selectedWelbeTraId = it.id
                    }
                }
            }, { Logger2.e(it) }))
    }

    private fun submitItemsAndScroll(items: List<BaseWelbeTraVo>) {
        adapter.updateItems(items)
        // Matches on id and yields -1 when no item matches.
        val currentIndex = items.indexOfFirst {
            it.id == selectedWelbeTraId
        }
        // Scrolls only when the item lies beyond the first six rows: index 3 leaves the list at
        // the top, index 8 scrolls, and -1 never scrolls.
        if (currentIndex > 5) {
            binding.recyclerView.scrollToPosition(currentIndex)
        }
    }

    private fun selectWelbeTra(welbeTraId: String) {
        // Returns early when the id is already selected, so a repeated value from the view model
        // does not select it again.
        if (itemSelector.getSelectedItems().any { it.itemId == welbeTraId }) return

        adapter.findItemById(welbeTraId)?.let { item: BaseWelbeTraVo ->
            val index = adapter.getItems().indexOf(item)
            itemSelector.select(index, item)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            // The hosting activity's intent must carry this extra; a missing intent, extras bundle
            // or value throws NullPointerException.
            selectedWelbeTraId = intent!!.extras!!.getString(
                "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID")!!
        } ?: {
            publishError(
                PageEvent(
                    getTrackingPageName(),
                    ErrorCodes.UI.name,
                    ErrorSource.PAGE_VIEW,
                    ErrorExpectedness.UNEXPECTED,
                    ErrorVisibility.USER_FACING,
                    "Arguments in content detail fragment can not be null"
                )
            )
            Logger2.d("Arguments in content detail fragment can not be null")
        }
        // One delegate per row kind: header, topic, learning-object detail and random-question
        // rows.
        val adapterBuilder = AdapterBuilder<String, BaseWelbeTraVo>().apply {
            add(EntityDetailDelegate(drawerCloseSubject))
            add(
                LayoutRowAdapter(
                    R.layout.content_drawer_topic_list_item,
                    TopicVO::class
                )
            )
            add(
                LayoutRowAdapter(
                    R.layout.content_drawer_learning_object_list_item,
                    WelbeTraDetailVo::class
                )
            )
            add(BindingRowAdapter({ it is RandomizeWelbeTraVo }, R.layout.random_question_drawer_layout))
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ContentDrawerFragment.context)
            // The new adapter is set on the RecyclerView and also stored in the fragment's field
            // through the qualified this.
            adapter = ItemListAdapter(adapterBuilder).apply {
                this@ContentDrawerFragment.adapter = this
            }
        }
        // -- Item Selector --
        itemSelector = SingleSelectTracker(adapter).also {
            // initialize() runs before the selector is passed to the builder.
            it.initialize()
            adapterBuilder.setSelectionManager(it)
        }
        // Disposed with the view's disposables, so the close-button stream stops when the view is
        // destroyed.
        drawerCloseSubject.subscribe({
            viewModel.contentEventRelay.accept(ContentEvent.ToggleDrawer())
        }, ::handleThrowable).addTo(getViewDisposables())
    }

    override fun handleError(errorMessage: ErrorMessage) {
        TODO("not implemented")
    }

}
