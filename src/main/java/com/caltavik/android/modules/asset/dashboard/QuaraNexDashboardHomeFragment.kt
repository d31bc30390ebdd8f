/*
 * Shows either the native offline dashboard or the web view dashboard as a child fragment in
 * dashboardContainer, switching as the view model's dashboard type changes. Once the view is
 * created, it subscribes to that type and lets a non-NONE session override win. It drops repeats
 * and, on the main thread, shows an existing child with that type's tag or builds one through the
 * injected FragmentFactory.
 */
package com.caltavik.android.modules.asset.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.createViewModelLazy
import app.dashboard.binding.DashboardContainerBinding
import app.reviewer.di.observeOnMain
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.modules.asset.QuaraNexWebViewFragment
import com.caltavik.android.modules.asset.offline.QuaraNexOfflineDashboardFragment
import com.caltavik.equip.R
import io.reactivex.rxkotlin.addTo
import logging.Logger
import viewmodel2.FragmentViewModelFactory

/**
 * A controller [Fragment] which brokers between:
 * 1. The native view: [com.caltavik.android.modules.asset.offline.QuaraNexOfflineDashboardFragment]
 * 2. The webview-powered view: [com.caltavik.android.modules.asset.QuaraNexWebViewFragment]
 */
internal class QuaraNexDashboardHomeFragment
/**
 * Dependencies arrive through the constructor, so this fragment has to be created by a
 * FragmentFactory that can supply them rather than through a no-argument constructor.
 */
constructor(
    private val viewModelFactory: QuaraNexDashboardHomeFragmentViewModel.Factory,
    private val fragmentFactory: FragmentFactory,
) : BaseBindingFragment<DashboardContainerBinding,
    QuaraNexDashboardHomeFragmentViewModel>(R.layout.dashboard_home_fragment) {

    // Scoped to this fragment's own ViewModelStore. The factory gets the fragment and its
    // arguments, or an empty Bundle when none were set.
    override val viewModel: QuaraNexDashboardHomeFragmentViewModel by createViewModelLazy(
        QuaraNexDashboardHomeFragmentViewModel::class,
        { viewModelStore },
        factoryProducer = {
            FragmentViewModelFactory(
                viewModelFactory,
                this,
                arguments ?: Bundle.EMPTY,
            )
        },
    )

    private fun handleDashboardType(dashboardViewType: DashboardViewTypeVo) {
        Logger.log("dashboardViewTypeVo : $dashboardViewType")
        val transaction = childFragmentManager.beginTransaction()
        // Tags are the enum names, so a child for the requested type that the child fragment
        // manager already holds is shown instead of being rebuilt, such as one restored after
        // recreation.
        val fragmentByTag =
            childFragmentManager.findFragmentByTag(dashboardViewType.name)
        if (fragmentByTag == null) {
            when (dashboardViewType) {
                DashboardViewTypeVo.NATIVE ->
                    fragmentFactory.instantiate(
                        QuaraNexDashboardHomeFragment::class.java.classLoader!!,
                        QuaraNexOfflineDashboardFragment::class.java.name,
                    )

                DashboardViewTypeVo.WEBVIEW ->
                    fragmentFactory.instantiate(
                        QuaraNexDashboardHomeFragment::class.java.classLoader!!,
                        QuaraNexWebViewFragment::class.java.name,
                    )

                else -> throw IllegalStateException("$dashboardViewType is not handled")
            }.apply {
                // Each new child gets the view model's fromScreen value, or an empty string when
                // absent, under the key fromScreen.
                arguments = bundleOf("fromScreen" to viewModel.getFromScreen())
            }.also {
                transaction.replace(
                    R.id.dashboardContainer,
                    it,
                    dashboardViewType.name,
                )
            }
        } else {
            transaction.show(fragmentByTag)
        }
        transaction.commit()
    }

    override fun getTrackingPageData(): Map<String, String> =
        mapOf()

    override fun onPause() {
        super.onPause()
        viewModel.pauseTracking()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: the stream emits WEBVIEW while the session override is NATIVE, so NATIVE is
        // handled. A later NATIVE result is then dropped by distinctUntilChanged and the child is
        // not replaced again.
        viewModel.dashboardType
            .map { dashboardTypeFromUser ->
                val overriddenDashboardType = viewModel.getUserDashboardType()
                return@map if (overriddenDashboardType != DashboardViewTypeVo.NONE) {
                    overriddenDashboardType
                } else {
                    dashboardTypeFromUser
                }
            }
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe({ handleDashboardType(it) }, { handleThrowable(it) })
            .addTo(getViewDisposables())
    }
}
