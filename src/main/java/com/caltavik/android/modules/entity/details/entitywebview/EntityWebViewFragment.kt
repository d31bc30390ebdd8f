/*
 * Shows an entity's details through data binding. On start it binds the navigator to the view
 * model's navigation events, loads the entity on an IO thread, and pushes each distinct result
 * into the binding on the main thread. It also re-runs the view model's ready step whenever the
 * parent's shared details view model emits a refresh, and it opens the description as an HTML
 * dialog on throttled taps. The navigator is bound in onStart and unbound in onStop, and tracking
 * data stays empty until the first entity arrives.
 */
package com.caltavik.android.modules.entity.details.entitywebview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import analytics.ModuleEventTracker
import app.binding.EntityWebviewBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.vos.entity.EntityVo
import entity.ListLayoutHolder
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleFirst
import app.session.AppSessionStore
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import app.coaching.review4.HtmlWebViewFactory
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxbinding3.view.clicks

class EntityWebViewFragment(val viewModelFactory: EntityWebviewViewModel.Factory,
                            private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory,
                            private val userContext: AppSessionStore,
                            private val navigator: EntityDetailsNavigator,
                            private var entityRootViewProvider: ListLayoutHolder) : BaseBindingFragment<EntityWebviewBinding, EntityWebviewViewModel>(
    R.layout.fragment_entity_webview
) {


    /**
     * Falls back to an empty bundle when the fragment has no arguments, so the factory is never
     * handed null.
     */
    override val viewModel: EntityWebviewViewModel by viewModels {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }

    // Shared with the parent fragment, which owns the store.
    private val entityDetailsViewModel: EntityDetailsFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) {
        // Both the owner and the factory use the parent fragment, so this resolves to the parent's
        // instance; requireParentFragment throws if this fragment is not nested.
        FragmentViewModelFactory(
            entityDetailsViewModelFactory,
            requireParentFragment(),
            arguments ?: Bundle.EMPTY
        )
    }

    /**
     * Returns an empty map until the first fetch has set entityVo, so tracking before the load
     * carries no entity fields.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return viewModel.entityVo?.let {
            buildTrackingData(
                it
            )
        } ?: emptyMap()
    }


    override fun onStart() {
        super.onStart()

        // This pairs with unbind in onStop, so navigation events are only handled while the
        // fragment is started.
        navigator.bind(this, viewModel.navigationEvents)

        // Data-binding variable ids are the generated raw values.
        
            viewModel
                .fetchEntityVo()
                .subscribeIoObserveMain()
                .distinctUntilChanged()
                .subscribe { vo: EntityVo ->
                    viewModel.entityVo = vo
                    // The entity is stored before it is bound so that tap handling and tracking
                    // read the same value; distinctUntilChanged above skips rebinding when the
                    // repository emits an equal entity.
                    binding?.setVariable(15, viewModel.entityVo)
                }.addTo(
            compositeDisposable
        )

        
            // Each refresh calls onReady on an IO thread rather than the main thread; an error
            // goes to handleThrowable and ends this subscription.
            entityDetailsViewModel.refreshSubject
                .subscribeIoObserveIo()
                .subscribe({ viewModel.onReady() }, ::handleThrowable).addTo(
            compositeDisposable
        )

        
            // throttleFirst keeps the first tap of a burst and drops the rest, so a quick double
            // tap does not stack dialogs.
            binding.entityDescriptionTextView.clicks()
                .throttleFirst()
                .subscribe({
                    // A tap before the entity has loaded shows an empty description instead of
                    // failing.
                    val description = viewModel.entityVo?.description ?: ""
                    HtmlWebViewFactory.createWebView(
                        requireContext(),
                        R.string.empty,
                        R.string.empty,
                        R.string.descriptions,
                        false,
                        description = description
                    ).show(childFragmentManager, "Info")
                }, ::handleThrowable).addTo(
            compositeDisposable
        )
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the view model and series id are bound here; the entity is bound later, when the
        // fetch started in onStart emits.
        binding?.setVariable(110, viewModel)
        binding?.setVariable(81, viewModel.seriesId)
    }

    /**
     * Starts from the module-viewed event parameters and then sets stream and redirected_from, so
     * these two values replace any same-named keys from the tracker.
     */
    private fun buildTrackingData(entityVo: EntityVo) : Map<String,String> {
        val props = ModuleEventTracker.trackModuleViewed(
            entityVo
        ).eventParams.toMutableMap()
        props["stream"] = "Learning Apps"
        props["redirected_from"] = viewModel.screenName
        return props
    }
}
