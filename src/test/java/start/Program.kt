package start

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.caltavik.android.login.learning.LearningFragment
import com.caltavik.android.login.options.LoginOptionsFragment
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** Where a start ends: the activity that stays, its fragment and the texts on its screen. */
data class Landing(val activity: Activity, val fragment: Fragment?, val texts: List<String>) {
    override fun toString() =
        "activity: ${activity.javaClass.name}\nfragment: ${fragment?.javaClass?.name}\ntexts: ${texts.joinToString(" | ")}"
}

/**
 * Runs the program as its host does: the stand-in server up, the application Robolectric made from the manifest,
 * then the activity an intent names, following each activity it hands on to until one stays.
 */
object Program {
    /**
     * A learner stored as a login leaves one: the site picked, then (once the first start has made the program's
     * database) the account in Room, its expiries in seconds as the server issues them (here in 2100), and in
     * AccountManager (with the empty password the login gives it).
     */
    fun storeLearner(session: String, access: String, refresh: String,
        siteSettings: String = "{\"cname\":\"learningportal\",\"url\":\"learning-portal.example\",\"orgId\":\"org-learningportal\"}") {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0).edit().putString("Pref:com.caltavik.COMPANY_SETTINGS", siteSettings).commit()
        launch(launcherIntent())
        val account = ContentValues().apply {
            put("learnerId", "u-lee"); put("roles", "[\"LEARNER\"]"); put("username", "lee@learning-portal.example")
            put("email", "lee@learning-portal.example"); put("companyScore", 0); put("kScore", 0); put("managers", "[]")
            put("permissions", "{}"); put("company", "learningportal"); put("deviceId", "robolectric-device-1")
            put("accessToken", access); put("accessTokenExpiry", 4102444800L); put("refreshToken", refresh)
            put("refreshTokenExpiry", 4102444800L); put("deviceVersion", "35"); put("appVersion", "3.3.0")
            put("sessionKey", session); put("timestamp", 0L); put("current", "ACTIVE"); put("prev", "INVITED")
        }
        context.openOrCreateDatabase("mt_db", 0, null).use { it.insertOrThrow("learner_account", null, account) }
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        AccountManager.get(context).addAccountExplicitly(Account("lee@learning-portal.example", type), "", null)
    }

    /** A site's settings as the site screen fetches them from the stand-in server (a login leaves them stored). */
    fun siteSettings(site: String = "learning-portal.example"): String {
        StubServer.start()
        return java.net.URL("https://$site/mapi/v24/settings").readText()
    }

    /** The app's warnings and errors (its logging goes through Timber), recorded from the first call on, for a failure's message. */
    fun logs(): List<String> {
        if (timber.log.Timber.forest().none { it is WarningRecorder }) timber.log.Timber.plant(WarningRecorder)
        return WarningRecorder.lines.toList()
    }

    private object WarningRecorder : timber.log.Timber.Tree() {
        val lines: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority >= android.util.Log.WARN || t != null) lines += "$tag $message ${t?.stackTraceToString()?.take(2000) ?: ""}"
        }
    }

    /**
     * The profile row a login leaves beside the account (LoginRepository stores the login's learner profile), here
     * with only the learner's [name]; the program's own DAO writes it once the program has started.
     */
    fun storeProfile(name: String) {
        val component = (RuntimeEnvironment.getApplication() as com.caltavik.android.MTApplication).loader
        val database = component.javaClass.getDeclaredField("databaseProvider").apply { isAccessible = true }.get(component)
        val profiles = ((database as javax.inject.Provider<*>).get() as com.caltavik.android.database.MTDatabase).learnerProfileDao()
        Thread { profiles.upsertIds(com.caltavik.android.database.entities.user.LearnerProfile("u-lee", name, "")) }.apply { start(); join() }
    }

    /** The intent the home screen sends: the manifest's MAIN/LAUNCHER activity. */
    fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let {
        it.packageManager.getLaunchIntentForPackage(it.packageName)!!
    }

    /** An app link as another app sends it: ACTION_VIEW on the URI, to the activity whose filter takes it. */
    fun appLinkIntent(uri: String): Intent {
        val context = RuntimeEnvironment.getApplication()
        return resolve(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE))
    }

    /** The activity an intent goes to: the one it names, or the one whose filter takes it. */
    private fun resolve(intent: Intent): Intent {
        if (intent.component != null) return intent
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    /** Lets the activity on screen work until what it shows meets [done] (or the time is up), and tells what it shows. */
    fun until(activity: Activity, timeoutMs: Long = 20_000, done: (Landing) -> Boolean): Landing {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = landing(activity)
            if (done(now) || System.currentTimeMillis() > end) return now
            Thread.sleep(20)
        }
    }

    /** A view of the activity's screen by its id's name. */
    fun <T : View> view(activity: Activity, name: String): T =
        activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /** From a fresh start: the learning site picked on the site screen, up to the login options (the e-mail screen). */
    fun toLoginOptions(site: String = "learning-portal.example"): Activity {
        val start = launch(launcherIntent())
        val activity = start.activity
        val learning = (start.fragment as LearningFragment).viewModel
        learning.onEnterLearningSiteClick()
        until(activity, 1_000) { false }
        learning.learningSiteCurrentQueryValue.onNext(site)
        learning.emitSubmitClick()
        val options = until(activity) { it.fragment is LoginOptionsFragment }
        check(options.fragment is LoginOptionsFragment) { options.toString() }
        return activity
    }

    /**
     * From a fresh start: the learning site picked, the learner's e-mail and password entered, up to the activity the login
     * lands on; [meanwhile] runs on the e-mail screen, once the program has made its database.
     */
    fun logIn(site: String, email: String, secret: String, meanwhile: () -> Unit = {}): Activity {
        val activity = toLoginOptions(site)
        meanwhile()
        // The e-mail screen finishes loading the site's login options before the learner goes on.
        until(activity, 2_000) { false }
        view<android.widget.EditText>(activity, "loginOptionsFragmentEmailEt").setText(email)
        view<View>(activity, "loginOptionsFragmentContinueBtn").performClick()
        val password = until(activity) { it.fragment?.javaClass?.simpleName == "AccountPasswordFragment" }
        check(password.fragment?.javaClass?.simpleName == "AccountPasswordFragment") { password.toString() }
        view<android.widget.EditText>(activity, "accountPasswordFragentPasswordEt").setText(secret)
        view<View>(activity, "btnNextAccountPassword").performClick()
        return follow(activity).activity
    }

    fun launch(intent: Intent, timeoutMs: Long = 20_000): Landing {
        StubServer.start()
        // Firebase binds its session service while the application starts, before the binder above is given, and its
        // thread then fails; a failure off the main thread is printed and the start goes on.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> println("Uncaught in ${thread.name}: $e") }
        // A device always has an ANDROID_ID (the app sends it as the device id); Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        bindOnDemand("com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerService")
        bindOnDemand("com.google.firebase.sessions.SessionLifecycleService")
        // Android hands a receiver registered for connectivity changes the current state at once (a sticky broadcast,
        // which the module screen's NetworkChangeReceiver waits for before it fetches a module); Robolectric sends none.
        @Suppress("DEPRECATION") RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return follow(Robolectric.buildActivity(type, intent).setup().get(), timeoutMs)
    }

    /**
     * A device that is online reports what its active network can do: it reaches the internet, over Wi-Fi or a mobile
     * network as its type says. Robolectric leaves the capabilities of its network unset.
     */
    fun reportNetworkCapabilities() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        @Suppress("DEPRECATION")
        val wifi = connectivity.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        if (wifi) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /**
     * A device that is online tells the app's listeners for a network (WorkManager's network constraint is one) that its
     * active network is up, reaches the internet and is not blocked. Robolectric keeps the callbacks and calls none.
     */
    fun announceNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities); it.onBlockedStatusChanged(network, false)
        }
    }

    /**
     * The device is on Wi-Fi (an unmetered network, which downloads wait for unless the learner's settings allow any),
     * and tells the app's listeners for a network (WorkManager's, which holds a download until then) so.
     */
    fun wifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED, NetworkCapabilities.NET_CAPABILITY_NOT_BANDWIDTH_CONSTRAINED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities); it.onBlockedStatusChanged(network, false)
        }
    }

    /** Where the program goes from an activity on screen: each activity it hands on to, until one stays. */
    fun follow(activity: Activity, timeoutMs: Long = 20_000): Landing {
        val next = awaitNext(activity, timeoutMs)?.let(::resolve) ?: return landing(activity)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return follow(Robolectric.buildActivity(type, next).setup().get(), timeoutMs)
    }

    /** A device creates a bound service and hands its binder to the client; Robolectric needs the pair given. */
    private fun bindOnDemand(serviceClass: String, action: String? = null): android.app.Service {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(serviceClass) as Class<android.app.Service>
        // A client that binds with the service's action (as Media3's controller does) is matched by it too.
        val intent = Intent(app, type).setAction(action)
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        return service
    }

    /**
     * The media session service the players bind to (by Media3's action), made as a device makes it on the first bind;
     * [block] runs with it bound (and is handed the way to it, once made), and it is destroyed afterwards, which ends its session.
     */
    fun <T> withMediaSession(block: (() -> android.app.Service) -> T): T {
        val app = RuntimeEnvironment.getApplication()
        val type = Class.forName("com.caltavik.android.mediaplayer.service.MTMediaSessionService") as Class<*>
        val intent = Intent(app, type).setAction("androidx.media3.session.MediaSessionService")
        val service = lazy { Robolectric.buildService(type.asSubclass(android.app.Service::class.java), intent).create().get() }
        // The binder the client gets makes the service when the client first asks it for its interface.
        val binder = object : android.os.Binder() {
            override fun queryLocalInterface(descriptor: String) = service.value.onBind(intent)?.queryLocalInterface(descriptor)
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
        try {
            return block { service.value }
        } finally {
            if (service.isInitialized()) service.value.onDestroy()
        }
    }

    /** A tap on a notification's [pending] intent: the activity intent it starts, resolved to the activity it goes to. */
    fun tap(pending: android.app.PendingIntent): Intent {
        pending.send()
        shadowOf(Looper.getMainLooper()).idle()
        return resolve(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!)
    }

    /** The intent the activity starts, or null once it has settled without starting one. */
    private fun awaitNext(activity: Activity, timeoutMs: Long): Intent? {
        val shadow = shadowOf(activity)
        val end = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val busy = !shadowOf(Looper.getMainLooper()).isIdle
            shadowOf(Looper.getMainLooper()).idle()
            shadow.nextStartedActivity?.let { return it }
            if (busy) quietSince = System.currentTimeMillis()
            if (activity.isFinishing && System.currentTimeMillis() - quietSince > 2_000) return null
            if (!activity.isFinishing && System.currentTimeMillis() - quietSince > 5_000) return null
            Thread.sleep(20)
        }
        return null
    }

    private fun landing(activity: Activity): Landing {
        var fragment: Fragment? = null
        if (activity is FragmentActivity) {
            val host = activity.supportFragmentManager.primaryNavigationFragment
                ?: activity.supportFragmentManager.fragments.lastOrNull()
            fragment = host?.childFragmentManager?.primaryNavigationFragment
                ?: host?.childFragmentManager?.fragments?.lastOrNull() ?: host
        }
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return Landing(activity, fragment, texts)
    }

    /** Waits, running the main thread, until [found] gives something. */
    fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }

    /** The texts a view shows, itself and what it holds. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen home's navigation host shows. */
    fun screen(home: FragmentActivity): Fragment? =
        home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
            ?.childFragmentManager?.primaryNavigationFragment

    /** Home's screen once it is of the class [name] and has its view. */
    fun awaitScreen(home: FragmentActivity, name: String, timeoutMs: Long = 20_000): Fragment =
        await(timeoutMs) { screen(home)?.takeIf { it.javaClass.simpleName == name && it.view != null } }

    /** A stored learner's home from the launcher, then the profile through the More grid (menu item 5000), its first item. */
    fun toProfile(): Pair<FragmentActivity, Fragment> {
        val home = launch(launcherIntent()).activity as FragmentActivity
        check(home.javaClass.simpleName == "HomeActivity") { home.javaClass.name }
        view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as androidx.fragment.app.DialogFragment? }
        fun recycler(view: View): androidx.recyclerview.widget.RecyclerView? = when (view) {
            is androidx.recyclerview.widget.RecyclerView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
            else -> null
        }
        await { recycler(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }.getChildAt(0).performClick()
        return home to awaitScreen(home, "ProfileFragment")
    }

    /** An app link to the activity on screen whose launch mode keeps its one instance: the system hands it the link. */
    fun deliver(activity: Activity, uri: String) {
        val intent = appLinkIntent(uri)
        val info = activity.packageManager.getActivityInfo(intent.component!!, 0)
        check(info.name == activity.javaClass.name && info.launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) { "$uri opens a new ${info.name}" }
        android.app.Instrumentation().callActivityOnNewIntent(activity, intent)
    }

    /** The link of the last mail of [purpose] the stand-in server sent to [to]; its store is the application class loader's. */
    fun mailedLink(to: String, purpose: String): String {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        fun Any.field(key: String): String = javaClass.getMethod("get", String::class.java).invoke(this, key)
            .let { it.javaClass.getMethod("getAsString").invoke(it) as String }
        val outbox = store.javaClass.getMethod("getOutbox").invoke(store) as List<*>
        return outbox.last { it!!.field("to") == to && it.field("purpose") == purpose }!!.field("link")
    }
}

/** Robolectric with the manifest's own application. */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    // A device creates the manifest's content providers before Application.onCreate; Robolectric does so when asked.
    // A device starts with no WorkManager and runs the app's initializers; other tests in this JVM may have left those
    // statics set, and get none back.
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        installContentProviders(sandbox, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // Nor does the next test get this one's media controller and its owner: the player manager lives as long as
        // the process (reset while the main looper, which the manager's dispatcher needs, is still there).
        lastSandbox?.robolectricClassLoader?.loadClass("mediaplayer.MediaPlayerManager")?.let { media ->
            media.getDeclaredField("controllerFuture").apply { isAccessible = true }.set(null, null)
            media.getDeclaredField("currentRequestId").apply { isAccessible = true }.set(null, "")
        }
        // Nor does this test's WorkManager start its work (a login's daily sync) once the next test runs: the process
        // then belongs to the next test's application, whose in-app SDK client that work would replace with its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) runCatching {
            val work = lastSandbox!!.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl").getDeclaredField(name)
                .apply { isAccessible = true }.get(null) ?: return@runCatching
            val loader = lastSandbox!!.robolectricClassLoader
            val cancelled = loader.loadClass("androidx.work.WorkManager").getMethod("cancelAllWork").invoke(work)
            (loader.loadClass("androidx.work.Operation").getMethod("getResult").invoke(cancelled) as java.util.concurrent.Future<*>)
                .get(5, java.util.concurrent.TimeUnit.SECONDS)
        }
        // Nor do this test's in-app SDK syncs (the coaching dashboard's reviewer, learner and self-review syncs and the
        // session syncs they queue), which the end of a process would stop, go on once the next test's application runs:
        // they store into the SDK's one database of whichever application is current, and a reviewer sync there marks the
        // sessions that an earlier sync stored after it as no longer the reviewer's.
        lastSandbox?.robolectricClassLoader?.let { loader ->
            runCatching {
                val app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null)
                val component = app.javaClass.getMethod("getLoader").invoke(app)
                val syncs = component.javaClass.getDeclaredField("syncManagerProvider").apply { isAccessible = true }.get(component)
                val manager = loader.loadClass("javax.inject.Provider").getMethod("get").invoke(syncs)
                manager.javaClass.getMethod("cancelSync").invoke(manager)
            }
        }
        // Nor do this test's screens and syncs, which the end of a process would stop, go on querying its database on
        // the disk threads that every test's database shares (four, for the whole JVM): its database closes with it.
        lastSandbox?.robolectricClassLoader?.let { loader ->
            runCatching {
                val app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null)
                val component = app.javaClass.getMethod("getLoader").invoke(app)
                val database = component.javaClass.getDeclaredField("databaseProvider").apply { isAccessible = true }.get(component)
                loader.loadClass("androidx.room.RoomDatabase").getMethod("close")
                    .invoke(loader.loadClass("javax.inject.Provider").getMethod("get").invoke(database))
            }
        }
        super.afterTest(method, bootstrappedMethod)
        // The next test meets the stand-in server as its seed has it, not as this test left it (a logout, a review).
        StubServer.stop()
        installContentProviders(lastSandbox ?: return, false)
    }

    private var lastSandbox: Sandbox? = null

    private fun installContentProviders(sandbox: Sandbox, install: Boolean) {
        lastSandbox = sandbox
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, install)
        for ((type, fields) in listOf("androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
                "androidx.startup.AppInitializer" to listOf("sInstance"))) {
            val loaded = sandbox.robolectricClassLoader.loadClass(type)
            for (name in fields) loaded.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Nor WorkManager's network listener (one per process) as the last test's network left it.
        val network = sandbox.robolectricClassLoader.loadClass("androidx.work.impl.constraints.SharedNetworkCallback")
        for ((name, value) in listOf("cachedCapabilities" to null, "isBlocked" to null, "capabilitiesInitialized" to false))
            network.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        (network.getDeclaredField("requests").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Nor the app's event bus (one per process), to which each earlier test's sync manager stays subscribed: this
        // test's fetch events would start every earlier application's sync too, on its own settings (a logged-out one's
        // blank host) and closed database, beside this test's.
        sandbox.robolectricClassLoader.loadClass("app.util2.EventBus").getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Nor Compose's main-thread dispatcher (one per process) as the last test's end left it: it runs its queue (the
        // snapshot manager's applier among it) from a message and a frame that it posts once and marks as posted; the
        // host drops them with the main looper's queue, and no later test's screen composed again.
        val ui = sandbox.robolectricClassLoader.loadClass("androidx.compose.ui.platform.AndroidUiDispatcher")
        val loader = ui.classLoader
        val main = ui.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null)
        val lazy = loader.loadClass("kotlin.Lazy")
        if (lazy.getMethod("isInitialized").invoke(main) == true) {
            val context = lazy.getMethod("getValue").invoke(main)
            val key = loader.loadClass("kotlin.coroutines.ContinuationInterceptor").getField("Key").get(null)
            val dispatcher = loader.loadClass("kotlin.coroutines.CoroutineContext")
                .getMethod("get", loader.loadClass("kotlin.coroutines.CoroutineContext\$Key")).invoke(context, key)
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
                ui.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // Nor the in-app SDK's database of an earlier test (what it saved, an asset for offline use): a process opens
        // its own from the app's files.
        val felix = sandbox.robolectricClassLoader.loadClass("com.caltavik.felix.DBKt").getDeclaredField("globalDatabase")
            .apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicReference<*>
        felix.getAndSet(null)?.let { runCatching { it.javaClass.getMethod("close").invoke(it) } }
        // Nor its network clients and user, which an earlier test's application made from its own session (host, tokens).
        for ((file, names) in listOf("core.network.FelixHttpClientKt" to listOf("globalFelixHttpClient"),
                "core.network.FelixGQLClientKt" to listOf("globalCoachingGQLClient", "globalPracticeGQLClient", "globalContentGQLClient",
                    "globalReadinessGQLClient", "globalGovernanceGQLClient", "globalSnowPlowClient"))) {
            val loaded = sandbox.robolectricClassLoader.loadClass("com.caltavik.felix.$file")
            for (name in names) (loaded.getDeclaredField(name).apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicReference<Any?>).set(null)
        }
        (sandbox.robolectricClassLoader.loadClass("com.caltavik.felix.FelixUtilsKt").getDeclaredField("globalUserId")
            .apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicReference<Any?>).set("null")
        // Nor its configuration, which holds the earlier test's application (whose files it would open).
        sandbox.robolectricClassLoader.loadClass("com.caltavik.felix.core.AndroidConfig").getDeclaredField("androidConfig")
            .apply { isAccessible = true }.set(null, null)
        // Nor an earlier test's screen as the link SDK's current activity: the SDK watches only the application it was
        // made in, so a new SplashActivity of the same class would not replace it, and its old link would be read.
        val branch = sandbox.robolectricClassLoader.loadClass("io.branch.referral.Branch")
        branch.getDeclaredField("branchReferral_").apply { isAccessible = true }.get(null)
            ?.let { branch.getDeclaredField("currentActivityReference_").apply { isAccessible = true }.set(it, null) }
    }
}
