/*
 * Shows a list of learning items in a RecyclerView and lets the user pick some of them for
 * download through a multi-select mode driven by a bottom selection bar. Row clicks, favorite taps
 * and cancel-download taps are forwarded to the view model, and a refresh signal from the shared
 * entity-details view model refreshes the list. The view model's download view state switches
 * between the plain list and selection mode: showing the bar hides the container's other children,
 * adds or reshows the tagged bottom view, enables selection and adds a bottom margin, and the
 * loading state undoes all of that. A menu download tap first makes sure, on Android 10 or later,
 * that a resolvable directory URI is stored before asking the view model to load more.
 */
package com.caltavik.android.modules.welbeTra.list

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseBindingFragment
import com.google.android.material.snackbar.Snackbar
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.modules.entity.details.SelectionAction
import com.caltavik.android.modules.entity.details.SelectionView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo
import app.binding.RecyclerViewBinding
import entity.ListLayoutHolder
import fragment.getAncestorFragment
import items.SelectionCount
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.session.DirectoryPrefs
import app.welbetra.di.WelbeTraAdapter
import ui.recycler.BindingRowAdapter
import app.reviewer.di.applySchedulers
import app.reviewer.di.throttleClicks
import selection.ItemSelector
import selection.MultiSelectTracker
import io.reactivex.rxkotlin.addTo
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.DocumentTreePicker
import app.util.dpToPxInt
import app.util.handleThrowable
import app.util.isAndroid10OrLater
import app.util.isUnresolvableUri
import viewmodel2.FragmentViewModelFactory
import java.util.concurrent.TimeUnit

/**
 * Dependencies come in through the constructor, so the fragment has to be created by a factory
 * that supplies them instead of the default no-argument constructor.
 */
class WelbeTraListFragment(
        private val navigator: EntityDetailsNavigator,
        private val viewModelFactory: WelbeTraFragmentViewModel.Factory,
        private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory,
        private val entityRootViewProvider: ListLayoutHolder,
        private val downloadPreferences: DirectoryPrefs,
) :
        BaseBindingFragment<RecyclerViewBinding,WelbeTraFragmentViewModel>(R.layout.learning_object_list_fragment) {

    /**
     * Assigned in setupRecyclerView and set back to null in onDestroy.
     */
    private var adapter: ItemListAdapter<String, BaseWelbeTraVo>? = null
    /**
     * Created over the adapter in setupRecyclerView and null until then.
     */
    private var selectionTracker : MultiSelectTracker<String,BaseWelbeTraVo>? = null
    /**
     * Assigned in setupRecyclerView, so reading its click streams before that runs throws.
     */
    private lateinit var welbeTraPresenter : WelbeTraAdapter
    /**
     * Holds the subscriptions made by bindSelectionView; it is cleared when the list view is
     * restored and when the view is destroyed.
     */
    private var downloadEventDisposable = io.reactivex.disposables.CompositeDisposable()
    override val viewModel by viewModels<WelbeTraFragmentViewModel> {
            FragmentViewModelFactory(viewModelFactory,this,arguments ?: Bundle.EMPTY)
        }
    /**
     * Scoped to the fragment returned by getAncestorFragment(2), or to this fragment when that is
     * null, so it is the same instance for every fragment using that owner.
     */
    private val entityDetailsViewModel by viewModels<EntityDetailsFragmentViewModel>({ getAncestorFragment(2) ?: this }) {
        FragmentViewModelFactory(entityDetailsViewModelFactory, getAncestorFragment(2) ?: this, arguments ?: Bundle.EMPTY)
    }
    /**
     * Menu download taps are pushed here, and the chain built in onViewCreated consumes them.
     */
    private val downloadSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    override fun getTrackingPageData(): Map<String, String> {
         return mapOf()
    }

    private fun getLearningObjects(): List<WelbeTraVo>?{
        // The cast assumes only WelbeTraVo rows can be selected. Any other selected type
        // throws.
        return selectionTracker?.getSelectedItems()?.map { it as WelbeTraVo }
    }

    /**
     * The !! means this may only be called after setupRecyclerView has created the tracker.
     */
    private fun observeSelectedCount(): io.reactivex.Observable<Int> {
        return selectionTracker?.selectionSubject?.map { it.size }!!
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Bound here and unbound in onStop.
        navigator.bind(this,viewModel.navigationEvents)
        entityDetailsViewModel.getRefreshSubject().applySchedulers().subscribe({
            viewModel.refresh()
        }, ::handleThrowable).addTo(compositeDisposable)
        // Two throttles run around the filter. With clicks at 0, 150 and 250 ms, the 200 ms
        // throttle passes 0 and 250. If both pass the filter, the 400 ms throttle then drops 250.
        binding?.recyclerView!!.itemClickObserver
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .map { clickEvent -> Pair(adapter?.getItemAt(clickEvent.position) as BaseWelbeTraVo?, clickEvent) }
                .filter {(item,itemClickEvent)->
                    // While selecting, a click toggles the item instead of opening it
                    if (selectionTracker?.isSelectionMode() == false || (item != null && item !is WelbeTraVo)) {
                            // Reached when selection mode is off, or for a non-null row that is
                            // not a WelbeTraVo. With a null tracker the comparison is false, so a
                            // WelbeTraVo click goes to the else branch, where toggle does nothing.
                            return@filter true
                    }else{
                        selectionTracker?.toggle(itemClickEvent)
                        return@filter false
                    }
                }
                .throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
            // component1 is the row item, which may be null if the adapter returned none for that
            // position.
            viewModel.onItemClick(it.component1())
        }.addTo(compositeDisposable)

        welbeTraPresenter.favoriteClicks.subscribe {
            // The cast throws if the presenter emits a row that is not a WelbeTraVo.
            viewModel.onFavoriteClick(it as WelbeTraVo)
        }.addTo(compositeDisposable)

        // Each delete logs and swallows its own error through onErrorComplete, so one failed
        // cancel does not end the click stream. The success log only runs when the click stream
        // itself completes.
        welbeTraPresenter.cancelDownloadClicks.applySchedulers().flatMapCompletable {
            viewModel.deleteWelbeTra(it as  WelbeTraVo).doOnError { e -> timber.log.Timber.e(e) }.onErrorComplete()
        }.applySchedulers().subscribe({
            timber.log.Timber.i("Download canceled")
        },{
            timber.log.Timber.e(it)
        }).addTo(compositeDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Every content emission replaces the rows and then lets the view model navigate to the
        // first in-progress item.
        viewModel.contentState.observe(viewLifecycleOwner) {
            adapter?.updateItems(it.learningObjects)
            viewModel.navigateToFirstInProgress(it.learningObjects)
        }
        viewModel.downloadViewState.observe(viewLifecycleOwner){
            handleStatus(it)
        }

        // A directory chosen through the picker arrives here and is stored; null values are
        // ignored.
        viewModel.deeplinkUri.observe(viewLifecycleOwner) {
            it?.let {
                downloadPreferences.setDirectoryUri(it)
            }
        }
        downloadSubject
            .throttleClicks()
            .switchMap {
                // switchMap means a newer tap replaces a picker request that is still pending.
                if (!isAndroid10OrLater()) return@switchMap io.reactivex.Observable.just(true)
                else {
                    if (isUnresolvableUri(requireContext(), downloadPreferences.getDirectoryUri())) {
                        // When the stored directory cannot be resolved, the picker's result
                        // decides whether loading continues. A false result only logs.
                        DocumentTreePicker.requestDirectoryLiveData(this@WelbeTraListFragment, viewModel.deeplinkUri)
                    } else {
                        io.reactivex.Observable.just(true)
                    }
                }
            }
            .subscribe {
                if (it) viewModel.onLoadMore() else timber.log.Timber.i("User has not selected download directory")
            }
            .addTo(getViewDisposables())
    }

    private fun handleStatus(status: WelbeTraListEffect){
        when(status){
            is WelbeTraListEffect.ShowDownloadView -> showDownloadBar(status.downloadableCount)
            is WelbeTraListEffect.ShowLoading ->{
                resetToListView()
            }
            is WelbeTraListEffect.HideDownloadView -> {
                // Only shows a message and leaves the list and bar as they are.
                Snackbar.make(requireView(),R.string.downloadable_content_not_available_message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reverses showDownloadBar by making the container's children visible, hiding the tagged bar,
     * dropping its subscriptions, turning selection off and removing the margin.
     */
    private fun resetToListView(){
        entityRootViewProvider.getContainer()?.let { viewGroup ->
            for (i in 0..viewGroup.childCount) {
                viewGroup.getChildAt(i)?.visibility = View.VISIBLE
            }
            // The bar is hidden, not removed, so showDownloadBar can find it by tag and show it
            // again.
            viewGroup.findViewWithTag<View>("DOWNLOAD_BOTTOM_VIEW")?.visibility = View.GONE
        }
        downloadEventDisposable.clear()
        selectionTracker?.disableSelection()
        adapter?.notifyDataSetChanged()
        resetMargins()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager =  LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        welbeTraPresenter = WelbeTraAdapter()
        val builder = AdapterBuilder<String, BaseWelbeTraVo>()
        // Matches RandomizeWelbeTraVo rows to the random-question layout.
        builder.add(BindingRowAdapter({ item: RecyclerRowItem<String>? -> item is RandomizeWelbeTraVo }, R.layout.random_question_message_layout))
        builder.add(welbeTraPresenter)
        builder.add(SelectionCount())
        adapter = ItemListAdapter(builder)
        // Recycler view init.
        binding?.recyclerView?.adapter = adapter
        // The tracker needs the finished adapter, and the builder then receives it as its
        // selection manager.
        MultiSelectTracker(adapter!!).also {
            selectionTracker = it
            builder.setSelectionManager(it)
        }
    }


    private fun clearSelection() {
        selectionTracker?.clearSelection()
        adapter?.notifyDataSetChanged()
    }

    private fun refreshSelection() {
        // Selects only the view model's downloadable items, not every row.
        selectionTracker?.selectItems(viewModel.getDownloadableItems().toList())
        adapter?.notifyDataSetChanged()
    }

    private fun showDownloadBar(count: Int) {
        // The label becomes the save-offline text when the view model does not allow external
        // downloads.
        var title = getString(R.string.download)
        if (!viewModel.canDownloadExternally()){
            title = getString(R.string.save_offline)
        }
        entityRootViewProvider.getContainer()?.let { viewGroup ->
            for (i in 0..viewGroup.childCount) {
                viewGroup.getChildAt(i)?.visibility = View.GONE
            }
            // Reuses an existing bar found by tag; otherwise a new one is inserted at index 0 of
            // the container.
            val selectionView = viewGroup.findViewWithTag<SelectionView>("DOWNLOAD_BOTTOM_VIEW")
            if (selectionView == null) {
                val v = SelectionView(requireContext(), null).apply {
                    downloadLayoutBinding?.saveOfflineButton?.text = title
                    this.tag = "DOWNLOAD_BOTTOM_VIEW"
                }
                entityRootViewProvider.getContainer()?.addView(v, 0)
                // count is the total number of downloadable items, and the bar shows the selected
                // number against it.
                bindSelectionView(v, count)
            } else {
                selectionView.visibility = View.VISIBLE
                bindSelectionView(selectionView, count)
            }
        }
        // Adds a 60 dp bottom margin to the list; resetMargins sets it back to zero.
        applyBottomMargin()
        selectionTracker?.enableSelection()
        adapter?.notifyDataSetChanged()
    }

    private fun applySelection(action: SelectionAction) {
        viewModel.onLearningObjectsSelected(action.selectAllClicked, getLearningObjects())
        // Rebuilds the options menu after the selection has been handed to the view model.
        activity?.invalidateOptionsMenu()
    }

    private fun getPermissionObservable(): io.reactivex.Observable<SelectionAction> {
        // Emits PERFORM_ACTION only after the storage permission is granted. A denial emits
        // nothing, so the action is dropped.
        val optionalStorage = com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter { it }
        return optionalStorage.map { SelectionAction.PERFORM_ACTION }
    }

    private fun bindSelectionView(bottomView: SelectionView, count: Int) {
        // Each call adds new subscriptions to downloadEventDisposable, and they last until it is
        // cleared.
        observeSelectedCount().subscribe {
            bottomView.updateSelectionState(it, count)
        }.addTo(downloadEventDisposable)
        bottomView.event
                .flatMap {
                    // Only PERFORM_ACTION waits for the permission request; the other actions pass
                    // straight through.
                    if (it == SelectionAction.PERFORM_ACTION) {
                        return@flatMap getPermissionObservable()
                    }
                    io.reactivex.Observable.just(it)
                }.subscribe {
                    when (it) {
                        SelectionAction.SELECT_ALL -> refreshSelection()
                        SelectionAction.UNSELECT_ALL -> clearSelection()
                        SelectionAction.PERFORM_ACTION -> applySelection(it)
                        // CANCEL tells the view model to dismiss its error, and any other action
                        // is ignored.
                        SelectionAction.CANCEL -> viewModel.onErrorDismissed()
                        else -> {
                        }
                    }
                }.addTo(downloadEventDisposable)
    }

    private fun resetMargins() {
        // The cast requires the list's parent to use MarginLayoutParams; reassigning layoutParams
        // makes the change take effect.
        val params = binding?.recyclerView!!.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        binding?.recyclerView?.layoutParams = params
    }

    private fun applyBottomMargin() {
        val params = binding?.recyclerView!!.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, requireContext().dpToPxInt(60))
        binding?.recyclerView!!.layoutParams = params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is republished on the shared relay so that its subscribers receive it.
        ActivityResultRelay.resultSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_lo_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_download) {
            // The directory check and the load request happen in the downloadSubject chain set up
            // in onViewCreated.
            downloadSubject.onNext(Unit)
            return true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onDestroyView() {
        // Observers are removed and bar subscriptions cleared before the view goes away. The bar
        // sits in the provider's container, so it is found by tag and removed explicitly.
        viewModel.downloadViewState.removeObservers(viewLifecycleOwner)
        downloadEventDisposable.clear()
        entityRootViewProvider.getContainer()?.let { viewGroup ->
            val view = viewGroup.findViewWithTag<View>("DOWNLOAD_BOTTOM_VIEW")
            view?.let {
                entityRootViewProvider.getContainer()?.removeView(it)
            }
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter and detaches it from the list if the binding still exists.
        adapter = null
        bindingOrNull?.recyclerView?.adapter = null
    }

    companion object

}
