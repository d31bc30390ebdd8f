package app.navigation5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.os.bundleOf
import com.caltavik.navigation.R
import java.util.concurrent.TimeUnit
import s5.l_2
import s5.u_2
import s5.z_2
import t60.o_2
import ui.fragments.TrackedFragment
import x60.b_2
import x60.c_2

abstract class BaseNavigator {

    /**
     * Created in bind and disposed in unbind; null while unbound.
     */
    private var disposables: b_2? = null

    /**
     * Set only by bind and cleared by unbind; with no controller, each event reads it through !!.
     */
    protected var fragment: TrackedFragment? = null
        private set

    protected val navOptionsBuilder = u_2.a_2()
        .b(com.caltavik.core.ui.R.anim.slide_in)
        .c(com.caltavik.core.ui.R.anim.fade_out)
        .e(com.caltavik.core.ui.R.anim.fade_in)
        .f(com.caltavik.core.ui.R.anim.slide_out)

    protected val navOptions: u_2 = navOptionsBuilder.a()

    fun subscribe2(
        context: Context,
        navController: l_2?,
        observer: o_2<NavigationEvent>
    ): c_2 {
        return observer
            .B(100, TimeUnit.MILLISECONDS)
            .L0(w60.b_2.b())
            .q0(w60.b_2.b())
            .H0(
                { event ->
                    try {
                        // Without an explicit controller, the bound fragment's view supplies one
                        if (navController == null) {
                            navigate(context, z_2.c(fragment!!.requireView()), event)
                        } else {
                            navigate(context, navController, event)
                        }
                    } catch (e: Exception) {
                        // Caught so a failing navigation is logged and never leaves this callback.
                        rb0.a_2.f(e, "navigateToDestination failed")
                    }
                },
                {
                    rb0.a_2.e(it)
                }
            )
    }

    fun bind(fragment: TrackedFragment, observer: o_2<NavigationEvent>) {
        disposables = b_2()
        this.fragment = fragment

        // Passing null makes every event take its controller from the fragment's view.
        t70.a_2.a(subscribe2(fragment.requireContext(), null, observer), disposables!!)
    }

    fun unbind() {
        fragment = null

        disposables?.dispose()
        disposables = null
    }


    fun navigate(context: Context, navController: l_2, event: NavigationEvent) {
        // A true result skips every built-in case below.
        if (handleEvent(navController, event)) {
            return
        }

        when (event) {
            is AppNavEvent.GoBack -> navController.Y()
            is AppNavEvent.DeepLink -> navController.Q(event.uri, event.navOptions)
            is AppNavEvent.GoToAppSettings -> {
                val intent = Intent().apply {
                    action = ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package: URI points the settings screen at this app.
                    data = Uri.parse("package:" + context.packageName)
                }
                context.startActivity(intent)
            }
            is AppNavEvent.ScheduledMaintenance -> {
                val bundle = bundleOf(

                )
                navController.M(
                    R.id.action_navigate_to_scheduledMaintenanceFragment,
                    bundle
                )

            }
            else -> handleUnknownEvent(navController, event)
        }
    }

    /**
     * Receives events that neither handleEvent nor the built-in cases claim.
     */
    protected abstract fun handleUnknownEvent(
        navController: l_2,
        navigationEvent: NavigationEvent
    )

    /**
     * Default claims nothing; subclasses override to take events first.
     */
    open fun handleEvent(navController: l_2, navigationEvent: NavigationEvent): Boolean {
        return false
    }
}
