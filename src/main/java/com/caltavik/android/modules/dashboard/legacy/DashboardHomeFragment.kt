/*
 * Hosts the dashboard and fills its container with a child fragment chosen by the dashboard type
 * that the view model emits. The view model is built through a factory that receives this
 * fragment's arguments. onViewCreated subscribes to the type stream, and each distinct emission
 * runs handleDashboardType on the main thread. That method either shows an existing child tagged
 * with the type's name or replaces the container with a new native, web view or widget fragment
 * created by the injected FragmentFactory.
 */
package com.caltavik.android.modules.dashboard.legacy

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import app.ui2.BaseBindingFragment
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewFragment
import com.caltavik.android.modules.dashboard.widget.DashboardWidgetFragment
import com.caltavik.readiness.dashboard.R
import app.dashboard.binding.DashboardContainerBinding
import app.util.handleThrowable
import app.reviewer.di.observeOnMain
import viewmodel2.FragmentViewModelFactory
import io.reactivex.rxkotlin.addTo

class DashboardHomeFragment(
    private val viewModelFactory: DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory,
    private val fragmentFactory: FragmentFactory,
) :
    BaseBindingFragment<DashboardContainerBinding, DashboardHomeFragmentViewModel>(R.layout.dashboard_home_fragment) {

    /**
     * Arguments fall back to Bundle.EMPTY so the factory never receives null when this fragment
     * was created without arguments.
     */
    override val viewModel: DashboardHomeFragmentViewModel by viewModels {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to viewModel.getFromScreen())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged drops a pair equal to the previous one, so re-emitting the same
        // flag and type starts no new transaction.
        val disposable = viewModel
            .getDashboardType()
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe(::handleDashboardType, ::handleThrowable)
        // The subscription is kept with the fragment's other view disposables so it can be
        // disposed together with them.
        disposable.addTo(getViewDisposables())
    }

    // first: whether the web view dashboard is enabled, second: the dashboard type to show
    private fun handleDashboardType(dashboardType: Pair<Boolean, DashboardViewTypeVo>) {
        val isWebViewDashboardEnabled = dashboardType.first
        val type = dashboardType.second
        timber.log.Timber.i("dashboardViewTypeVo : $type")
        val transaction = childFragmentManager.beginTransaction()
        // The enum name is used as the tag, so a later emission of the same type can find the
        // child created earlier.
        val tag = type.name

        // An existing child with this tag is only shown; otherwise replace removes whatever the
        // container holds and adds the new fragment under the tag.
        childFragmentManager.findFragmentByTag(tag)?.let { transaction.show(it) }
            ?: transaction.replace(
                R.id.dashboardContainer,
                when (type) {
                    DashboardViewTypeVo.NATIVE -> fragmentFactory.instantiate(
                        DashboardHomeFragment::class.java.classLoader!!,
                        DashboardFragment::class.java.name
                    ).apply {
                        // Only the native dashboard receives the web view flag; all three children
                        // receive the originating screen under "fromScreen".
                        arguments = bundleOf(
                            "com.caltavik:ARGS:Dashboard:IS_WEBVIEW_DASHBOARD_ENABLED" to isWebViewDashboardEnabled, "fromScreen" to viewModel.getFromScreen()
                        )
                    }

                    DashboardViewTypeVo.WEBVIEW -> fragmentFactory.instantiate(
                        DashboardHomeFragment::class.java.classLoader!!,
                        DashboardWebViewFragment::class.java.name
                    ).apply { arguments = bundleOf("fromScreen" to viewModel.getFromScreen()) }

                    DashboardViewTypeVo.WIDGET -> fragmentFactory.instantiate(
                        DashboardHomeFragment::class.java.classLoader!!,
                        DashboardWidgetFragment::class.java.name
                    ).apply { arguments = bundleOf("fromScreen" to viewModel.getFromScreen()) }
                    else -> throw IllegalStateException("$type is not handled")
                }, tag
            )
        // commit schedules the transaction to run later on the main thread rather than applying it
        // immediately.
        transaction.commit()
    }
}
