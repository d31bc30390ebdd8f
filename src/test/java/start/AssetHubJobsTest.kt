package start

import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.di.dashboard.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** The asset hub, from the ASSETS tab of a learner whose site offers it. */
@RunWith(StartRunner::class)
class AssetHubJobsTest {

    /**
     * The ASSETS tab opens the site's asset hub page in a web view, signed in as the learner; a hub
     * the learner taps there opens natively with its assets from the server, and no error beside them; a search that
     * finds none says so.
     */
    @Test
    fun assetsTabOpensTheHubPageAndATappedHubShowsItsAssets() {
        val home = home()
        openFromMore(home, HomeScreens.string(home, "assets"))
        val web = await { webView(home)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("QuaraNexDashboardHomeFragment", screen(home)?.javaClass?.simpleName)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/load_module?tabType=ASSET_HUB&basePath=%2Fmobile_landing_asset_dashboard"))
        val headers = shadowOf(web).lastAdditionalHttpHeaders
        assertEquals("session-assets", headers["x-token"])

        // The page the web view asked for, as the server gives it to this learner: a hub the learner taps there asks
        // the app, through the web view's bridge, to open it.
        val page = fetch(url, headers)
        assertTrue(page, "Sales toolkit" in page && "Service manuals" in page)
        val tap = Regex("Android.handlePayload\\('([^']*)'\\);return false;\">Sales toolkit").find(page)!!.groupValues[1].replace("&quot;", "\"")
        (shadowOf(web).getJavascriptInterface("Android") as JsBridge).handlePayload(tap)

        val hub = Program.until(home, 30_000) { "Product demo" in it.texts }
        assertEquals("QuaraNexHomeFragment", hub.fragment?.javaClass?.simpleName)
        assertTrue(hub.toString(), listOf("Sales toolkit", "Price list 2025", "Pitch deck", "Product demo").all { it in hub.texts })
        assertTrue(hub.toString(), "Service checklist" !in hub.texts)
        // Beside them, no error view's text.
        assertTrue(hub.toString(), HomeScreens.string(home, "db_view_offline_assets_page") !in hub.texts)

        find<SearchView>(home.window.decorView)!!.setQuery("warranty", false)
        val none = home.getString(home.resources.getIdentifier("empty_search_result_msg", "string", home.packageName))
        val searched = Program.until(home, 20_000) { none in it.texts }
        assertTrue(searched.toString() + Program.logs(), none in searched.texts && "Price list 2025" !in searched.texts)
    }

    /**
     * Offline: without a connection the hub's page can't load, so the asset hub offers the assets saved on
     * the device; the native dashboard opens and, with nothing saved yet, says so.
     */
    @Test
    fun offlineTheAssetsTabOffersTheSavedAssets() {
        Program.storeLearner(session = "session-assets", access = "token-assets", refresh = "refresh-assets", siteSettings = Program.siteSettings())
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        offline()
        openFromMore(home, HomeScreens.string(home, "assets"))
        val goToSaved = await { HomeScreens.withText(home.window.decorView, HomeScreens.string(home, "db_view_offline_assets_page")) }
        assertTrue(HomeScreens.texts(home.window.decorView).toString(),
            HomeScreens.string(home, "error_no_internet") in HomeScreens.texts(home.window.decorView))
        goToSaved.performClick()
        val empty = HomeScreens.string(home, "offline_hubs_and_assets_empty_message")
        val saved = Program.until(home, 20_000) { empty in it.texts }
        assertTrue(saved.toString(), empty in saved.texts)
        val dashboard = screen(home)!!.childFragmentManager.findFragmentByTag("NATIVE")
        assertEquals("QuaraNexOfflineDashboardFragment", dashboard?.javaClass?.simpleName)
        // The dashboard's own banner says the device is offline.
        await { HomeScreens.withText(dashboard!!.requireView(), HomeScreens.string(home, "db_view_offline_assets_page")) }
    }

    /**
     * An asset tapped in its hub opens with its details from the server; the learner bookmarks it and rates
     * it, which the server keeps, and opens its document; an asset the learner may not see gets the code's message.
     */
    @Test
    fun tappedAssetShowsItsDetailsAndKeepsTheLearnersBookmarkAndRating() {
        val home = home()
        val hub = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-sales&notificationId=hub-sales&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        val list = await { find(hub.window.decorView, "Pitch deck") }
        HomeScreens.row(list, "Pitch deck")!!.performClick()
        // Its rows as the learner scrolls through them.
        fun shown(landing: Landing) = landing.fragment?.view?.let { HomeScreens.texts(it) }.orEmpty()
        val details = Program.until(hub, 30_000) { it.fragment?.javaClass?.simpleName == "AssetDetailsFragment" && "The slides for a first customer meeting" in shown(it) }
        assertTrue(details.toString() + Program.logs(), "Pitch deck" in shown(details) && "The slides for a first customer meeting" in shown(details))

        val binding = androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.AssetListBinding>(details.fragment!!.requireView())!!
        binding.bookmarkIcon.performClick()
        await { assetState("a-pitch-deck").takeIf { "\"bookmarked\":true" in it } }
        // The learner gives it four stars.
        val stars = await { find<android.widget.RatingBar>(hub.window.decorView) }
        stars.onRatingBarChangeListener.onRatingChanged(stars, 4f, true)
        await { assetState("a-pitch-deck").takeIf { "\"rating\":4" in it } }

        // Its document opens in the document viewer.
        val rows = binding.dataContainer
        val media = await {
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) is app.asset.binding.AssetThumbBinding }
        }
        media.performClick()
        val viewer = await { shadowOf(hub).nextStartedActivity }
        assertEquals("com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity", viewer.component?.className)

        // An asset of another site (or none at all) is not the learner's to see.
        val other = Program.launch(Program.appLinkIntent("app://deeplink.example/equip/asset/details?assetId=a-nowhere&notificationId=a-nowhere&fromScreen=PUSH_NOTIFICATION")).activity
        val refused = HomeScreens.string(hub, "asset_hub_un_authorized_access")
        val landing = Program.until(other, 30_000) { refused in it.texts }
        assertTrue(landing.toString(), refused in landing.texts)
    }

    /** The asset the learner bookmarked still shows the bookmark once they rate it too. */
    @Test
    fun aBookmarkStaysShownWhenTheLearnerRatesTheAsset() {
        home()
        val hub = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-sales&notificationId=hub-sales&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        HomeScreens.row(await { find(hub.window.decorView, "Pitch deck") }, "Pitch deck")!!.performClick()
        val details = Program.until(hub, 30_000) { it.fragment?.javaClass?.simpleName == "AssetDetailsFragment" && "The slides for a first customer meeting" in it.texts }
        val icon = androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.AssetListBinding>(details.fragment!!.requireView())!!.bookmarkIcon
        val selected = hub.resources.getIdentifier("ic_bookmark_selected_asset", "drawable", hub.packageName)
        icon.performClick()
        await { (shadowOf(icon.drawable).createdFromResId == selected).takeIf { it } }
        val stars = await { find<android.widget.RatingBar>(hub.window.decorView) }
        stars.onRatingBarChangeListener.onRatingChanged(stars, 4f, true)
        await { assetState("a-pitch-deck").takeIf { "\"rating\":4" in it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(selected, shadowOf(icon.drawable).createdFromResId)
    }

    /** A hub's link that names a category but no attributes opens the hub with its assets. */
    @Test
    fun aHubLinkWithACategoryButNoAttributesOpensTheHub() {
        home()
        val hub = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-sales&notificationId=hub-sales&category=cat-region&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        val shown = Program.until(hub, 30_000) { "Pitch deck" in it.texts }
        assertEquals(shown.toString() + Program.logs(), "QuaraNexHomeFragment", shown.fragment?.javaClass?.simpleName)
    }

    /** A hub of another site (or none at all) is not the learner's to open; its home says so, with no assets. */
    @Test
    fun hubOfAnotherSiteShowsItsMessage() {
        home()
        val hub = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-nowhere&notificationId=hub-nowhere&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        val refused = HomeScreens.string(hub, "asset_hub_detail_un_authorized_access")
        val landing = Program.until(hub, 30_000) { refused in it.texts }
        assertEquals(landing.toString() + Program.logs(), "QuaraNexHomeFragment", landing.fragment?.javaClass?.simpleName)
        assertTrue(landing.toString(), refused in landing.texts && "Pitch deck" !in landing.texts)
    }

    /**
     * Share via link: the asset's share options open the company's share page of the asset in the in-app web
     * view, signed in as the learner; the server serves it with the learner's assets, for the page to name those its
     * address shares.
     */
    @Test
    fun shareViaLinkOpensTheAssetsSharePage() {
        home()
        val other = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/asset/details?assetId=a-checklist&notificationId=a-checklist&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        val details = Program.until(other, 30_000) { it.fragment?.javaClass?.simpleName == "AssetDetailsFragment" && "Service checklist" in it.texts }
            .also { assertEquals(it.toString(), "AssetDetailsFragment", it.fragment?.javaClass?.simpleName) }.fragment!!
        androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.AssetListBinding>(details.requireView())!!.dataIcon.performClick()
        val options = await { details.childFragmentManager.findFragmentByTag("share_options_popup") as DialogFragment? }
        val entries = await { find<RecyclerView>(options.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        HomeScreens.row(entries, HomeScreens.string(other, "action_share_via_link"))!!.performClick()

        val web = await { webView(other)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("https://learning-portal.example/mobile_landing_asset_dashboard/#/asset-sharing/link?quaraNexMobileRelease=2&assets=a-checklist", url)
        val page = fetch(url, shadowOf(web).lastAdditionalHttpHeaders)
        assertTrue(page, "<li data-asset=\"a-checklist\" hidden>Service checklist</li>" in page && "location.hash" in page)
    }

    /**
     * The learner saves an asset for offline use from its options; once confirmed, the server keeps it
     * saved and the downloader fetches its file over the device's Wi-Fi into the app's storage; offline, the saved
     * assets list it.
     */
    @Test
    fun assetSavedForOfflineIsDownloadedAndListedOffline() {
        val context = onWifi()
        home()
        val hub = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-sales&notificationId=hub-sales&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        val list = await { find(hub.window.decorView, "Price list 2025") }
        HomeScreens.row(list, "Price list 2025")!!.performClick()
        val details = Program.until(hub, 30_000) { it.fragment?.javaClass?.simpleName == "AssetDetailsFragment" && "Prices of the standard and premium models" in it.texts }
            .also { assertEquals(it.toString() + Program.logs(), "AssetDetailsFragment", it.fragment?.javaClass?.simpleName) }.fragment!!

        // Its options offer to save it offline; the learner confirms.
        androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.AssetListBinding>(details.requireView())!!.loadingIcon.performClick()
        val options = await { details.childFragmentManager.findFragmentByTag("options_popup") as DialogFragment? }
        val entries = await { find<RecyclerView>(options.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        HomeScreens.row(entries, HomeScreens.string(hub, "save_offline"))!!.performClick()
        val confirm = await { details.childFragmentManager.findFragmentByTag("confirmation_popup") as DialogFragment? }
        HomeScreens.withText(confirm.requireDialog().window!!.decorView, HomeScreens.string(hub, "save"))!!.performClick()
        await { assetState("a-price-list").takeIf { "\"saved\":true" in it } }

        // The file as the server serves it, in the app's own storage.
        val content = "%PDF-1.4 Price list 2025: standard model 9,900; premium model 14,900."
        await(60_000) { wifiToCallbacks(); context.filesDir.walk().firstOrNull { it.isFile && !it.name.endsWith(".temp") && it.readText() == content } }

        // Offline, the asset hub offers the saved assets, this one among them.
        offline()
        openFromMore(hub, HomeScreens.string(hub, "assets"))
        await { HomeScreens.withText(hub.window.decorView, HomeScreens.string(hub, "db_view_offline_assets_page")) }.performClick()
        val saved = Program.until(hub, 30_000) { "Price list 2025" in it.texts }
        assertTrue(saved.toString(), "Price list 2025" in saved.texts && "Pitch deck" !in saved.texts)

        // Its "see all" opens the list of the saved assets, with their count.
        Program.view<View>(hub, "seeAllTv").performClick()
        val all = Program.until(hub, 30_000) { it.fragment?.javaClass?.simpleName == "OfflineAssetsFragment" && "Price list 2025" in it.texts }
        assertEquals(all.toString() + Program.logs(), "OfflineAssetsFragment", all.fragment?.javaClass?.simpleName)
        assertTrue(all.toString(), "Price list 2025" in all.texts && "Saved assets (1)" in all.texts)
    }

    /**
     * A whole hub: saved from its header with auto-sync on, the server keeps it saved and syncing, and each of
     * its assets gets its own file in the app's storage; reopened, the hub shows it saved, and its sheet removes it.
     */
    @Test
    fun hubSavedFromItsHeaderIsKeptByTheServerWithAFileForEachAssetAndCanBeRemoved() {
        val context = onWifi()
        home()
        val sheet = sheet(salesHub())
        sheet.offlineSwitch.performClick()
        tap(sheet.saveOfflineText)
        await { hubState("hub-sales").takeIf { "\"saved\":true" in it && "\"autoSync\":true" in it } }

        val allowed = listOf("%PDF-1.4 Price list 2025: standard model 9,900; premium model 14,900.", "%PDF-1.4 Pitch deck: who we are, what we sell, why it matters.")
        fun saved() = context.filesDir.walk().filter { it.isFile && !it.name.endsWith(".temp") }.map { it.readText() }.toList()
        await(60_000) { wifiToCallbacks(); saved().takeIf { it.containsAll(allowed) } }
        // Once every download is in (the one that is not allowed too), the hub's own row is stored saved.
        await { com.caltavik.felix.globalDatabase.get()!!.driver.executeQuery(null, "SELECT downloadStatus FROM QuaraNexDBO WHERE id = ?", 1) {
            bindString(1, "hub-sales") }.use { it.next(); it.getString(0) }.takeIf { it == "SUCCESS" } }

        // Reopened then, the hub shows it saved: its sheet offers to remove it.
        val reopened = salesHub()
        val saved = await { sheet(reopened).takeIf { it.savedOrPartialText.visibility == View.VISIBLE } }

        // Removed there, the server no longer keeps it saved.
        tap(saved.savedOrPartialText)
        val remove = await { reopened.childFragmentManager.findFragmentByTag("remove_saved_popup") as DialogFragment? }
        await { androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.AssetRemoveCancelSaveBinding>(remove.requireView()) }.statusView.performClick()
        await { hubState("hub-sales").takeIf { "\"saved\":false" in it } }
        await { (reopened.childFragmentManager.findFragmentByTag("remove_saved_popup") == null).takeIf { it } }
    }

    /**
     * Cancelling: a hub whose files still wait for the network shows its saving in progress; cancelled there, none
     * of its downloads stays queued, and the server no longer keeps it saved.
     */
    @Test
    fun hubSavingCancelledWhileItsFilesWaitLeavesNoneQueued() {
        val context = onWifi()
        home()
        tap(sheet(salesHub()).saveOfflineText)
        await { hubState("hub-sales").takeIf { "\"saved\":true" in it } }
        // A fresh look each time: one future holds the works as they stood when it was made.
        fun downloads() = androidx.work.WorkManager.getInstance(context).getWorkInfosByTag("hub-sales").get()
        await { downloads().takeIf { it.size == 3 && it.all { w -> w.state == androidx.work.WorkInfo.State.ENQUEUED } } }

        // Reopened, the hub shows its saving in progress; a tap there offers to cancel it.
        val again = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-sales&notificationId=hub-sales&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        val reopened = Program.until(again, 30_000) { it.fragment?.javaClass?.simpleName == "QuaraNexHomeFragment" }.fragment!!
        val header = await { androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.HubDetailBinding>(reopened.requireView()) }
        await { header.saveProgressCl.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val cancel = await { reopened.childFragmentManager.findFragmentByTag("cancel_saving_popup") as DialogFragment? }
        await { androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.AssetRemoveCancelSaveBinding>(cancel.requireView()) }.statusView.performClick()
        await { hubState("hub-sales").takeIf { "\"saved\":false" in it } }
        await { downloads().takeIf { it.size == 3 && it.all { w -> w.state == androidx.work.WorkInfo.State.CANCELLED } } }
    }

    /** The sales hub, opened by its notification's link: its home screen, once its assets show. */
    private fun salesHub(): Fragment {
        val hub = Program.launch(Program.appLinkIntent(
            "app://deeplink.example/equip/hub/details?quaraNexId=hub-sales&notificationId=hub-sales&fromScreen=PUSH_NOTIFICATION")).activity as FragmentActivity
        await { find(hub.window.decorView, "Product demo") }
        return Program.until(hub, 30_000) { it.fragment?.javaClass?.simpleName == "QuaraNexHomeFragment" }.fragment!!
    }

    /** The hub's save sheet, as a tap on the save icon in its header opens it. */
    private fun sheet(home: Fragment): app.asset.binding.SaveOfflineQuaraNexPopupBinding {
        (home.childFragmentManager.findFragmentByTag("hub_confirmation_popup") as DialogFragment?)?.dismissNow()
        androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.HubDetailBinding>(home.requireView())!!.saveOfflineButton.performClick()
        val sheet = await { home.childFragmentManager.findFragmentByTag("hub_confirmation_popup") as DialogFragment? }
        return await { androidx.databinding.DataBindingUtil.getBinding<app.asset.binding.SaveOfflineQuaraNexPopupBinding>(sheet.requireView()) }
    }

    /** A tap on a debounced view; the clock then moves on, for the debounce (one flag for all views) to let the next tap in. */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    }

    /**
     * The device on Wi-Fi, which downloads wait for unless the learner's settings allow any network, with room for the
     * files; WorkManager runs the downloads in the app's main process, named after its package.
     */
    private fun onWifi(): android.app.Application {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        org.robolectric.shadows.ShadowApplication.setProcessName(context.packageName)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        return context
    }

    /**
     * The device's Wi-Fi as its connectivity service tells each app callback registered for networks (WorkManager's,
     * which holds the download until an unmetered network is there): an unmetered network that reaches the internet.
     */
    private fun wifiToCallbacks() {
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED, NetworkCapabilities.NET_CAPABILITY_NOT_BANDWIDTH_CONSTRAINED))
            shadowOf(capabilities).addCapability(c)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        for (callback in shadowOf(connectivity).networkCallbacks.filter { told.add(it) }) {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, capabilities)
            callback.onBlockedStatusChanged(network, false)
        }
    }

    private val told = mutableSetOf<android.net.ConnectivityManager.NetworkCallback>()

    /** The device loses its connection: no active network. */
    private fun offline() {
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /** What the stand-in server keeps of the learner's interaction with an asset (outside Robolectric's class loader). */
    private fun assetState(assetId: String) = state("assetState", assetId)

    /** What the stand-in server keeps of the learner's hub: whether they saved it offline, with auto-sync. */
    private fun hubState(hubId: String) = state("hubState", hubId)

    private fun state(of: String, id: String): String {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        return store.javaClass.getMethod(of, String::class.java, String::class.java).invoke(store, "u-lee", id).toString()
    }

    /** The innermost list under [view] that shows [text] (a pager's pages are rows of a list too). */
    private fun find(view: View, text: String): RecyclerView? =
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }
            ?: (view as? RecyclerView)?.takeIf { HomeScreens.row(it, text) != null }

    private fun home(): FragmentActivity {
        Program.logs()
        // A device online reports its network's capabilities (the in-app SDK asks for them before each call).
        Program.reportNetworkCapabilities()
        // The site's settings, as the learner's login stored them, name the tabs (ASSETS among them).
        Program.storeLearner(session = "session-assets", access = "token-assets", refresh = "refresh-assets", siteSettings = Program.siteSettings())
        return Program.launch(Program.launcherIntent()).activity as FragmentActivity
    }

    private fun id(home: FragmentActivity, name: String) = home.resources.getIdentifier(name, "id", home.packageName)

    /** Taps [title] in the More grid (the site lists the asset hub among its secondary tabs). */
    private fun openFromMore(home: FragmentActivity, title: String) {
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { find<RecyclerView>(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        HomeScreens.row(grid, title)!!.performClick()
    }

    private fun screen(home: FragmentActivity): Fragment? =
        home.supportFragmentManager.findFragmentById(id(home, "learnerNavigationFragment"))?.childFragmentManager?.primaryNavigationFragment

    private fun webView(home: FragmentActivity): WebView? = find(home.window.decorView)

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The page at [url] as the server answers the web view's request (its headers). */
    private fun fetch(url: String, headers: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpsURLConnection
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 30_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms\n" + Program.logs())
    }
}
