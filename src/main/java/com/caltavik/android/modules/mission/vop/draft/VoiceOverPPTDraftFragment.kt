/*
 * Shows the voice-over presentation drafts for one entity in a list and lets the user delete a
 * draft after confirming in a bottom sheet. onViewCreated builds the list adapter, and
 * subscribeToViewModel connects view-model streams to the screen. Both drafts and pendingDrafts
 * feed setDrafts, so whichever emits last replaces the list. The draft delegate's DeleteDraft
 * clicks open the confirmation sheet, which calls deleteDraft. subscribeToViewModel reads a
 * lateinit delegate, so it must run only after setupRecyclerView has assigned it.
 */
package com.caltavik.android.modules.mission.vop.draft

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseBindingFragment
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.navigation2.AppDestination
import com.jakewharton.rxbinding3.view.clicks
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.throttleClicks
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.mission.learner.R
import com.caltavik.core.ui.R as CoreR
import databinding.DeleteDraftDialogBinding
import app.databinding4.VoiceOverPptDraftFragmentBinding
import fragment.showErrorSnackbar
import aldevan.DraftEntityDelegate
import aldevan.DraftListDelegate
import io.reactivex.rxkotlin.addTo

class VoiceOverPPTDraftFragment(
    private val factory: VoiceOverPPTDraftFragmentViewModel.Factory,
    private val navigator: AppDestination,
) : BaseBindingFragment<
        VoiceOverPptDraftFragmentBinding,
        VoiceOverPPTDraftFragmentViewModel,
        >(R.layout.voice_over_ppt_draft_fragment) {
    /**
     * Built lazily on first access; an empty Bundle is passed when the fragment has no arguments.
     */
    override val viewModel by viewModels<VoiceOverPPTDraftFragmentViewModel> {
        FragmentViewModelFactory(
            factory,
            this,
            arguments ?: Bundle.EMPTY,
        )
    }

    /**
     * Falls back to an empty string when the key is absent; requireArguments throws if no
     * arguments bundle was set.
     */
    val entityId: String by lazy {
        requireArguments().getString("entityId", "")
    }

    val entityVo: EntityVo? by lazy {
        // A missing key gives null, which skips the analytics update, while a value of another
        // type throws ClassCastException.
        requireArguments().get("com.caltavik:ARG:Course:ENTITY") as EntityVo?
    }

    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>
    /**
     * Assigned in setupRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var voiceOverPPTDraftPresenter: DraftListDelegate

    /** The subscriptions that end when the screen stops. */
    @get:JvmName("screenDisposables")
    private val disposables get() = getDisposables()

    /**
     * Both string resource ids go to the base showDialog, paired with hideLoading for the loading
     * stream.
     */
    private fun showLoading(@androidx.annotation.StringRes msgId: Int, @androidx.annotation.StringRes title: Int) = showDialog(msgId, title)

    private fun hideLoading() = dismissDialog()


    override fun getTrackingPageData(): Map<String, String> {
        return mapOf()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with navigator.bind in subscribeToViewModel, so navigation events are not handled
        // once the screen stops.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
        // Keeps the delegate instance so subscribeToViewModel can listen to its click events.
        adapterBuilder.add(DraftListDelegate().also {
            voiceOverPPTDraftPresenter = it
        })
        adapterBuilder.add(DraftEntityDelegate())
        itemizedPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)
        binding.recyclerView.adapter = itemizedPagedRecyclerAdapter
    }

    private fun setDrafts(pptList: List<RecyclerRowItem<String>>) {
        // An empty list shows emptyView, but the adapter is still updated below, so old rows are
        // cleared too.
        if (pptList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        itemizedPagedRecyclerAdapter.updateItems(pptList)
        // Redraws every row, because the whole list is replaced on each emission.
        itemizedPagedRecyclerAdapter.notifyDataSetChanged()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel?.let { viewModel ->
            entityVo?.run {
                // Runs only when the entity argument is present.
                viewModel.updateMissionAnalytics(MissionAnalyticsData(this))
            }
            // Bound each time the view model is subscribed and undone in onStop.
            navigator.bind(this, viewModel.navigationEvents)
            disposables.addAll(
                // Click stream of the close button
                binding.closeIv.clicks()
                    .throttleClicks()
                    .subscribe({ viewModel.close() }, ::handleThrowable),
                viewModel.drafts(entityId)
                    .subscribeIoObserveMain()
                    .subscribe(::setDrafts, ::handleThrowable),
                voiceOverPPTDraftPresenter.getClickEvents()
                    .subscribe({ event ->
                        when (event) {
                            is DraftListDelegate.ClickEvent.DeleteDraft -> {
                                // Every other click event type falls through to the empty branch
                                // and is ignored.
                                showDeleteDraftDialog(event)
                            }

                            else -> {

                            }
                        }
                    }, ::handleThrowable),

                viewModel.pendingDrafts(entityId)
                    .subscribeIoObserveMain()
                    .subscribe(::setDrafts, ::handleThrowable),

                viewModel.loadingChanges()
                    .subscribeMainObserveMain()
                    .subscribe({ loading ->
                        if (loading) {
                            // true shows the loading dialog and false dismisses it; this
                            // subscription passes no error handler.
                            showLoading(CoreR.string.loading, CoreR.string.app_name)
                        } else {
                            hideLoading()
                        }
                    }),

                // Also registers the subscription with disposables
                
                    viewModel.stateChanges()
                        .subscribeIoObserveIo()
                        .subscribe({}, ::handleThrowable),
            )

        }
    }

    private fun showDeleteDraftDialog(event: DraftListDelegate.ClickEvent.DeleteDraft) {

        // A DeleteDraft event whose item is not a AldeVanVo throws ClassCastException here,
        // before any dialog is built.
        val aldeVanVo = event.item as AldeVanVo
        // The fragment root is passed only for layout params with attachToRoot false; a null
        // fragment view throws here.
        val dialogBinding = DeleteDraftDialogBinding.inflate(layoutInflater, view as ViewGroup, false)
        val view: View = dialogBinding.root
        dialogBinding.titleTv.text = getString(R.string.delete_draft_popup_title, aldeVanVo.title,
            aldeVanVo.position)

        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(view)
        // After setContentView the sheet's container is the content's parent, which
        // BottomSheetBehavior.from needs.
        val parent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // The peek height comes from a dimension resource, converted from float pixels to Int.
        bottomSheetBehavior.peekHeight = resources.getDimension(CoreR.dimen.margin_480).toInt()
        dialogBinding.cancelBtn.setOnClickListener {
            dialog.cancel()
        }

        dialogBinding.deleteBtn.setOnClickListener {
            // Casts the event item again inside the click listener, then closes the sheet whether
            // or not the view model is present.
            viewModel?.deleteDraft(event.item as AldeVanVo)
            dialog.cancel()
        }
        dialog.show()

    }

    override fun handleError(error: ErrorMessage) {
        when (error) {
            // Only NoInternetRetry shows a snackbar; every other error message is ignored here.
            NoInternetRetry -> showErrorSnackbar(error)
            else -> {}
        }
    }

}
