package loading

/**
 * What the application hands its views and workers as `loader`: the app's component
 * (app.di.AppComponent extends it; core.CoreComponent was another name for it).
 */
interface Loader {
    fun workerComponentBuilder(): app.di.WorkerComponent.Builder
}
