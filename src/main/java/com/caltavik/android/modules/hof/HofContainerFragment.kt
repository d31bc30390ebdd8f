/*
 * Shows one leaderboard page inside a container view. It asks HOFViewModel.loadLeaderboard for a
 * PageFragmentHolder for entityId, then swaps in the fragment that holder names, with the holder's
 * bundle as its arguments. Loading starts from subscribeToViewModel only while the view model has
 * no leaderboardConfig. It starts again each time the info panel's retry button is tapped. Failed
 * results and stream errors both go to the view model's content error consumer.
 */
package com.caltavik.android.modules.hof

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding3.HofFragmentBinding
import app.error.state.ErrorMessage
import logging.Logger2
import app.pager.PageFragmentHolder
import app.reviewer.di.subscribeIoObserveMain
import io.reactivex.rxkotlin.addTo
import app.ui2.BaseBindingFragment
import viewmodel2.FragmentViewModelFactory
import com.caltavik.android.core.beans.Result
import com.caltavik.content.R
import io.reactivex.disposables.CompositeDisposable
import viewmodel.contentErrorConsumer

class HofContainerFragment(
    private val viewModelFactory: HOFViewModel.Factory,
) : BaseBindingFragment<HofFragmentBinding, HOFViewModel>(R.layout.hof_fragment) {

    override val viewModel by viewModels<HOFViewModel> {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    val entityId: String by lazy {
        // The !! makes a missing entityId argument throw on first access instead of loading with
        // null.
        requireArguments().getString("entityId")!!
    }

    private val nextEntityId: String by lazy {
        requireArguments().getString("com.caltavik:ARG:Entity:NEXT_ENTITY_ID")!!
    }

    private var currentTab: PageFragmentHolder? = null

    private fun showChildFragment(pageFragmentHolder: PageFragmentHolder) {
        currentTab = pageFragmentHolder
        // The page class is built by name through the child manager's fragment factory, using this
        // class's class loader.
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            HofContainerFragment::class.java.classLoader!!,
            pageFragmentHolder.fragmentName,
        )
        fragment.arguments = pageFragmentHolder.bundle
        // commitAllowingStateLoss lets a result that arrives after state is saved still replace
        // the content without throwing, though that change may be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.dataContainerView, fragment).commitAllowingStateLoss()
    }

    private fun loadData() {
        // Disposing and replacing the whole container cancels a load still in flight, so repeated
        // retries never deliver two results; anything else added to the container is dropped too.
        getDisposables().dispose()
        setDisposables(CompositeDisposable())
        viewModel.loadLeaderboard(entityId).subscribeIoObserveMain().subscribe(
            { result ->
                when (result) {
                    is Result.Success -> {
                        showChildFragment(result.data)
                    }
                    is Result.Error -> {
                        viewModel.contentErrorConsumer().accept(result.throwable)
                    }
                }
            },
            { throwable ->
                Logger2.e(throwable)
                viewModel.contentErrorConsumer().accept(throwable)
            },
        ).addTo(getDisposables())
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Skips the request when the view model already holds a config, so a recreated view reuses
        // it instead of reloading.
        if (viewModel.leaderboardConfig == null) {
            loadData()
        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        return emptyMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoPanel.retryButton.setOnClickListener {
            loadData()
        }
    }

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
    }
}
