package injection

import android.app.Service
import dagger.android.AndroidInjection

/** Injects a service's members from the application's injector, as the framework creates the service. */
object ServiceInjector {
    fun inject(service: Service) = AndroidInjection.inject(service)
}
