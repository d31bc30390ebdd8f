/*
 * Declares the application's dependency component: it joins three parent interfaces, injects the
 * application object, and is built through a nested Builder.
 */
package app.di

import android.app.Application
import com.caltavik.android.MTApplication
import navigation.ComponentConfig
import loading.Loader
import injection.WorkerComponentProvider

interface AppComponent : ComponentConfig, Loader, WorkerComponentProvider {
    /**
     * Members come from ComponentConfig and Loader as well.
     */
    fun inject(app: MTApplication)

    interface Builder {
        fun build(): AppComponent

        // Returns the builder so it can be chained before build().
        fun application(application: Application): Builder
    }
}
