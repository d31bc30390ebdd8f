package navigation

/**
 * What the application hands its screens and workers as `navigator`: the app's component
 * (app.di.AppComponent extends it; config.ComponentConfig was another name for it).
 */
interface ComponentConfig {
    fun workerComponentBuilder(): app.di.WorkerComponent.Builder
}
