/*
 * Builds the Dagger AppComponent for the application and injects that application before returning
 * the component.
 */
package app.di3

import app.di.AppComponent
import app.di.DaggerAppComponent
import com.caltavik.android.MTApplication

object AppComponentFactory {
    fun createAppComponent(app: MTApplication): AppComponent {
        val component = DaggerAppComponent.builder()
            .application(app)
            .build()
        component.inject(app)
        return component
    }
}
