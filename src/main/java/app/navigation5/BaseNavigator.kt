/*
 * Routes navigation events from an Rx stream to a NavController. Binding to a fragment supplies
 * the context and, when no controller is passed, the controller found from its view; unbind clears
 * both. Each event goes first to the handleEvent hook, then to the built-in app events, and
 * anything left goes to handleUnknownEvent.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.os.bundleOf
import com.caltavik.navigation.R
import java.util.concurrent.TimeUnit
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import io.reactivex.Observable
import ui.fragments.TrackedFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

abstract class BaseNavigator {

    private var disposables: CompositeDisposable? = null

    /**
     * Set only by bind and unbind; the null-controller path in subscribe dereferences it.
     */
    protected var fragment: TrackedFragment? = null
        private set

    /**
     * Holds the shared slide and fade animations and is exposed so subclasses can add options on
     * top.
     */
    protected val navOptionsBuilder = NavOptions.Builder()
        .setEnterAnim(com.caltavik.core.ui.R.anim.slide_in)
        .setExitAnim(com.caltavik.core.ui.R.anim.fade_out)
        .setPopEnterAnim(com.caltavik.core.ui.R.anim.fade_in)
        .setPopExitAnim(com.caltavik.core.ui.R.anim.slide_out)

    /**
     * Built once, at construction, from the builder's animation settings.
     */
    protected val navOptions: NavOptions = navOptionsBuilder.build()

    /** The same builder and options, as the coaching navigators call them. */
    protected fun navOptionsBuilder(): NavOptions.Builder = navOptionsBuilder

    protected fun navOptions(): NavOptions = navOptions

    fun subscribe(
        context: Context,
        navController: NavController?,
        observer: Observable<NavigationEvent>
    ): Disposable {
        // Events less than 100 ms apart collapse to the last one: two taps 50 ms apart navigate
        // once, 100 ms after the second. Delivery then returns to the main thread, where
        // navigation must run.
        return observer
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    try {
                        // Without an explicit controller, the bound fragment's view supplies one
                        if (navController == null) {
                            navigate(context, Navigation.findNavController(fragment!!.requireView()), event)
                        } else {
                            navigate(context, navController, event)
                        }
                    } catch (e: Exception) {
                        // Any failure, such as no bound fragment or a destination missing from the
                        // graph, is logged without ending the stream.
                        timber.log.Timber.e(e, "navigateToDestination failed")
                    }
                },
                {
                    // An error from the source stream ends the subscription and is only logged.
                    timber.log.Timber.e(it)
                }
            )
    }

    fun bind(fragment: TrackedFragment, observer: Observable<NavigationEvent>) {
        disposables = CompositeDisposable()
        // Stored before subscribing so the first event already finds the fragment.
        this.fragment = fragment

        subscribe(fragment.requireContext(), null, observer).addTo(disposables!!)
    }

    fun unbind() {
        fragment = null

        disposables?.dispose()
        disposables = null
    }


    fun navigate(context: Context, navController: NavController, event: NavigationEvent) {
        // A true result means a subclass consumed the event, so no default handling runs.
        if (handleEvent(navController, event)) {
            return
        }

        when (event) {
            is AppNavEvent.GoBack -> navController.navigateUp()
            is AppNavEvent.DeepLink -> navController.navigate(event.uri, event.navOptions)
            is AppNavEvent.GoToAppSettings -> {
                val intent = Intent().apply {
                    action = ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package: URI targets this app's own page in system settings.
                    data = Uri.parse("package:" + context.packageName)
                }
                context.startActivity(intent)
            }
            is AppNavEvent.ScheduledMaintenance -> {
                val bundle = bundleOf(

                )
                navController.navigate(
                    R.id.action_navigate_to_scheduledMaintenanceFragment,
                    bundle
                )

            }
            else -> handleUnknownEvent(navController, event)
        }
    }

    /**
     * Receives every event that handleEvent did not claim and that is none of the four built-in
     * app events.
     */
    protected abstract fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    )

    /**
     * The default claims nothing; overrides return true for events they handled fully.
     */
    open fun handleEvent(navController: NavController, navigationEvent: NavigationEvent): Boolean {
        return false
    }
}
