package app.di

import android.app.Application
import com.caltavik.android.MTApplication
import config.ComponentConfig
import core.CoreComponent

interface AppComponent : ComponentConfig, CoreComponent {
    /**
     * Members come from ComponentConfig and CoreComponent as well.
     */
    fun inject(app: MTApplication)

    interface Builder {
        fun build(): AppComponent

        // Returns the builder so the call can chain into build().
        fun application(application: Application): Builder
    }
}
