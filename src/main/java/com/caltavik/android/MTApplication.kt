/*
 * Sets up the application only in its main process. onCreate checks the process name, starts the
 * lifecycle registry, then runs dependency setup before the framework's onCreate. Setup builds the
 * app component, initializes the branch object, AndroidConfig and the felix SDK, registers the
 * network receiver on a short-lived background thread and loads the user session. That component
 * then serves as navigator, loader and worker component provider. In any other process none of
 * this runs, so the lateinit fields stay unset.
 */
package com.caltavik.android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.fullstory.instrumentation.InstrumentInjector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import com.caltavik.felix.core.AndroidConfig
import app.di.AppComponent
import app.api.ImageLoader
import app.di3.AppComponentFactory
import app.util.LogUtils
import ie.AppHelper
import javax.inject.Inject
import kp.BranchObjectInitializer
import kp.Initializers
import io.reactivex.rxkotlin.addTo
import app.util2.describe
import downloader.MTDownloader
import io.reactivex.disposables.CompositeDisposable
import ui.base.ScreenController
import ui.base.ViewController
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.session.AppSessionStore
import app.session.FelixSdkManager
import injection.WorkerComponentHost
import injection.WorkerComponentProvider

class MTApplication : Application(), ViewController, HasAndroidInjector, ScreenController, WorkerComponentHost {
    //region DI Helpers to access dependencies
    @Inject
    lateinit var userContext: AppSessionStore

    @Inject
    lateinit var appHelper: AppHelper

    @Inject
    lateinit var glideImageLoader: ImageLoader

    @Inject
    lateinit var felixSdkHelper: FelixSdkManager

    private lateinit var appComponent: AppComponent
    //endregion

    /**
     * Lifecycle helpers
     */
    lateinit var lifecycleRegistry: LifecycleRegistry

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var mtDownloader: MTDownloader

    @Inject
    lateinit var multiRegionSupportHelper: MultiRegionSupportHelper


    @Inject
    lateinit var initializers: Initializers

    @Inject
    lateinit var branchObjectInitializer: BranchObjectInitializer

    @Inject
    lateinit var networkChangeReceiver : NetworkChangeReceiver

    private val disposables = CompositeDisposable()

    private fun initToolsDependencies() {
        instance = this
        // The injected fields read below, starting with branchObjectInitializer, must be populated
        // by the time this returns, or the lateinit access throws.
        appComponent = AppComponentFactory.createAppComponent(this)

        branchObjectInitializer.initialize(this)
        AndroidConfig.initialize(this)
        // initialize felix sdk
        felixSdkHelper.initializeSdk()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Receiver registration and the initializers run on this thread rather than the main one.
        // quitSafely still delivers the task already posted before the looper stops, so the thread
        // ends once that task finishes.
        val appDependencyThread = HandlerThread("AppDependency")
        appDependencyThread.start()
        Handler(appDependencyThread.looper).post { registerNetworkReceiver(this@MTApplication) }
        appDependencyThread.quitSafely()
        // On success the image loader base URL is set from companyUrl every time, but the
        // Crashlytics user id only when the emitted flag is true. Errors are passed to
        // MTApplicationErrorLogger.
        userContext.initializeSingle()
            .subscribe(
                {
                    glideImageLoader.setBaseUrl(userContext.companyUrl)
                    if (it) {
                        FirebaseCrashlytics.getInstance().setUserId(userContext.learnerId)
                    }
                    val describe1 = this@MTApplication.describe()
                    val learnerId = userContext.learnerId
                    LogUtils.logWithStack(describe1, "user context Init completed $it $learnerId")
                },
                {
                    MTApplicationErrorLogger.logError(it)
                }
            ).addTo(disposables)
        multiRegionSupportHelper.setRegionCookie()
    }

    private fun registerNetworkReceiver(app: Application) {
        registerReceiver(
            networkChangeReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        initializers.initialize(app)
    }

    /**
     * Finds the running process whose pid matches this one; it is null when no such process is
     * listed, which makes isMainProcess false.
     */
    private val currentProcessName : String?
        get() {
            val pid = Process.myPid()
            val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfos = mActivityManager.getRunningAppProcesses()
            val process: ActivityManager.RunningAppProcessInfo? =
                processInfos.find { it.pid == pid }
            return process?.processName
        }

    /**
     * Secondary processes of the app run under names that differ from the package name, so they
     * skip all setup in onCreate.
     */
    private fun isMainProcess() : Boolean{
        return packageName.equals(currentProcessName)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Both return the component built in initToolsDependencies, so reading them in a secondary
     * process or before onCreate throws.
     */
    override val navigator: AppComponent
        get() = appComponent

    override val loader: AppComponent
        get() = appComponent

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The daily sync's worker is injected from the same component. */
    override fun workerComponentProvider(): WorkerComponentProvider = appComponent

    override fun onCreate() {
        if (isMainProcess()){
            //region ViewController
            lifecycleRegistry = LifecycleRegistry(this)
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            initToolsDependencies()
        }
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Both mtDownloader and lifecycleRegistry are only set by the main-process path in
        // onCreate.
        mtDownloader.shutdown()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    public override fun attachBaseContext(base: Context) {
        // The instrumentation is initialized with the incoming context before the base context is
        // attached.
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }
    companion object {
        /**
         * Set at the start of setup in the main process; it stays null elsewhere.
         */
        private var instance: MTApplication? = null
    }
}
