package app.links

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.caltavik.android.modules.webview.ShareIntentHelper
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import app.di.offline.SaveOfflineAssetData
import org.json.JSONObject
import com.google.gson.reflect.TypeToken
import relay.NavigationRelay
import androidx.navigation.NavOptions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.util.AppRelaunchHelper
import app.util.LinkRouter

class LinksHandler(
  private val navigationObservable: NavigationRelay<NavigationEvent>,
  private val deeplinkCreator: DeeplinkUrlBuilder,
  private val context: Context,
  private val companyUrl: String,
  private val gson: Gson? = null,
  private val pageName: String,
) {
  /**
   * Uses getJSONObject and getString, so a missing "data", "id" or "series" throws instead of
   * defaulting.
   */
  private fun handleOpenModule(operationObject: JSONObject) {
    val data = operationObject.getJSONObject("data")
    val moduleId = data.getString("id")
    val seriesId = data.getString("series")
    openModule(moduleId, seriesId)
  }

  private fun openUrlInContext(context: Context,url: String) {
    openUrl(url, context)
  }

  private fun openLink(context: Context,operationObject: JSONObject) {
    val data = operationObject.getJSONObject("data")
    val url = data.getString("link")
    openUrl(url, context)
  }

  /**
   * Nothing is sent when hubId is absent or empty. The first entry of data.attributes is itself a
   * JSON string: for ["{\"categoryId\":\"7\",\"attributes\":\"a\"}"] the call gets categoryId "7",
   * attributes "a" and flag 1. Without that entry, both strings are "" and the flag is 0.
   */
  private fun openQuaraNexInside(operationObject: JSONObject){
    val hubId = operationObject.optJSONObject("data")?.optString("hubId")
    if (hubId.isNullOrEmpty()) return

    val attributesJsonString =
      operationObject.optJSONObject("data")?.optJSONArray("attributes")?.optString(0)
    val attributeJson = if (!attributesJsonString.isNullOrEmpty()) {
      JSONObject(attributesJsonString)
    } else {
      null
    }
    val categoryId = attributeJson?.optString("categoryId") ?: ""
    val attributes = attributeJson?.optString("attributes") ?: ""
    val hasAttributes = !attributesJsonString.isNullOrEmpty()
    val uri = deeplinkCreator.buildQuaraNexDetailsUri(hubId, pageName,attributes,categoryId, if (hasAttributes) 1 else 0)
    // Single-top launch keeps repeated hub opens from stacking the same destination.
    val options = NavOptions.Builder().apply { setLaunchSingleTop(true) }.build()
    navigationObservable.accept(AppNavEvent.DeepLink(uri, options))
  }

  /**
   * A missing relativePath or tabType falls back to "". The tab URL built from them against
   * companyUrl is wrapped in a web view link without a progress bar.
   */
  private fun openWebView(operationObject: JSONObject) {
    if (!operationObject.has("data")) return
    val data = operationObject.optJSONObject("data")
    val relativePath = data?.optString("relativePath") ?: ""
    val tabType = data?.optString("tabType") ?: ""
    val mobileUrl = deeplinkCreator.buildModuleTabBuilder(tabType, relativePath, companyUrl).build().toString()
    val uri = deeplinkCreator.buildWebViewUri(mobileUrl, shouldShowProgressBar = false, fromScreen = pageName)
    navigationObservable.accept(AppNavEvent.DeepLink(uri))
  }

  private fun openQuaraNexWebView(operationObject: JSONObject) {
    val hubId = operationObject.optJSONObject("data")?.optString("hubId")
    val basePath = operationObject.optJSONObject("data")!!.optString("basePath")
    val relativePath = operationObject.optJSONObject("data")!!.optString("relativePath")
    // The !! calls above throw when "data" is absent, which ends the stream in createLinksStream.
    // Navigation only happens when hubId is null or empty, so a payload naming a hub does nothing
    // here.
    if (hubId.isNullOrEmpty()) {
      val mobileUrl = deeplinkCreator.buildQuaraNexUri(companyUrl, basePath, relativePath).toString()
      val uri = deeplinkCreator.buildWebViewUri(
        mobileUrl,
        shouldShowProgressBar = true,
        shouldSetTitleFromPage = true,
        fromScreen = pageName,
        shouldShowWebViewBack = true
      )
      navigationObservable.accept(AppNavEvent.DeepLink(uri))
    }
  }

  private fun openOfflineSeeAll() {
    val uri = deeplinkCreator.buildOfflineAssetsUri(pageName)
    navigationObservable.accept(AppNavEvent.DeepLink(uri))
  }

  private fun openSeriesFromData(operationObject: JSONObject) {
    val data = operationObject.getJSONObject("data")
    val seriesId = data.getString("id")
    openSeries(seriesId)
  }

  private fun listSeries() {
    navigationObservable.accept(AppNavEvent.DeepLink(deeplinkCreator.buildProgramDashboardUri(pageName)))
  }

  private fun listTagSeries(operationObject: JSONObject) {
    val data = operationObject.getJSONObject("data")
    val tagId = data.getString("tagid")
    // Accepts both "catId" and "catid" spellings. optString gives "" for a missing key, so only
    // tagid is required.
    val categoryId = data.optString(if (data.has("catId")) "catId" else "catid")
    val categoryName = data.optString("catname")
    val tagName = data.optString("tagname")

    openTagSeries(tagId, categoryId, categoryName, tagName, pageName)
  }

  /**
   * Returns NoAction when no Gson was injected or the decoded list is empty. Otherwise it wraps
   * the list for the subscriber to remove.
   */
  private fun parseAssetsForRemoval(operationObject: JSONObject): LinksHandlerVo {
    val gson = gson ?: return LinksHandlerVo.NoAction
    val data = operationObject.optJSONObject("data")
    val assets = data?.optJSONArray("assets")
    return gson.fromJson<List<SaveOfflineAssetData>>(
      assets.toString(), object : TypeToken<List<SaveOfflineAssetData>>() {}.type
    ).let {
      if (it.isEmpty()) LinksHandlerVo.NoAction else LinksHandlerVo.OpenAssetList(it)
    }
  }

  /**
   * Same decoding as parseAssetsForRemoval, but the result asks the subscriber to save the assets
   * offline.
   */
  private fun saveOfflineAssets(operationObject: JSONObject): LinksHandlerVo {
    val gson = gson ?: return LinksHandlerVo.NoAction
    val data = operationObject.optJSONObject("data")
    val assets = data?.optJSONArray("assets")
    return gson.fromJson<List<SaveOfflineAssetData>>(
      assets.toString(), object : TypeToken<List<SaveOfflineAssetData>>() {}.type
    ).let {
      if (it.isEmpty()) LinksHandlerVo.NoAction else LinksHandlerVo.SaveOfflineAssets(it)
    }
  }

  private fun handleAppLink(url: String) {
    val modifiedUrl = url.normalizeAppUrl()
    if (modifiedUrl.contains("/webView")) {
      val parsedUri = Uri.parse(modifiedUrl)
      val targetUrl = parsedUri.getQueryParameter("url")
      // toString turns a missing tabType into the text "null". That value matches neither special
      // case and falls to the generic branch.
      val tabType = parsedUri.getQueryParameter("tabType").toString()
      // CALL_AI needs a non-blank url, ASSET_HUB needs both basePath and relativePath, and other
      // tab types need a non-blank url. If the required parameters are missing, the link does
      // nothing.
      if (tabType == "CALL_AI") {
        if (!targetUrl.isNullOrBlank()) {
          val path = deeplinkCreator.buildCallAiUrl(targetUrl, companyUrl)
          val uri = deeplinkCreator.buildWebViewUri(path, shouldShowProgressBar = false, fromScreen = pageName, isCallAiScreen = true)

          navigationObservable.accept(AppNavEvent.DeepLink(uri))
        }
      } else if (tabType == "ASSET_HUB") {
        val basePath = parsedUri.getQueryParameter("basePath")
        val relativePath = parsedUri.getQueryParameter("relativePath")
        if (basePath != null && relativePath != null) {
          val mobileUrl = deeplinkCreator.buildQuaraNexUri(companyUrl, basePath, relativePath).toString()
          val uri = deeplinkCreator.buildWebViewUri(
            mobileUrl,
            shouldShowProgressBar = true,
            shouldSetTitleFromPage = true,
            fromScreen = pageName
          )
          navigationObservable.accept(AppNavEvent.DeepLink(uri))
        }
      } else if (!targetUrl.isNullOrBlank()) {
        val mobileUrl = deeplinkCreator.buildModuleTabBuilder(tabType, targetUrl, companyUrl).build().toString()
        val uri = deeplinkCreator.buildWebViewUri(mobileUrl, shouldShowProgressBar = false, fromScreen = pageName)
        navigationObservable.accept(AppNavEvent.DeepLink(uri))
      }
    } else {
      // Other app links are forwarded as they are, apart from two added query parameters that mark
      // a deep-link launch and record pageName.
      val uri = Uri.parse(modifiedUrl).buildUpon()
        .appendQueryParameter("viaDeeplink", "true")
        .appendQueryParameter("fromScreen", pageName)
        .build()
      navigationObservable.accept(AppNavEvent.DeepLink(uri))
    }
  }

  private fun parseDashboardView(operationObject: JSONObject): LinksHandlerVo.DashboardView {
    val type = operationObject.getJSONObject("data").getString("value")
    return LinksHandlerVo.DashboardView(type)
  }

  /**
   * org.json optString returns "" for a missing key, so the assetId fallback for name and media id
   * only applies when data itself is null. In that case assetId is also null and NoAction is
   * returned. mediaSize defaults to 0.
   */
  private fun parseDownloadAsset(operationObject: JSONObject): LinksHandlerVo {
    val data = operationObject.optJSONObject("data")
    val assetId = data?.optString("assetId")
    val assetName = data?.optString("assetName") ?: assetId
    val mediaId = data?.optString("mediaId") ?: assetId
    val mediaType = data?.optString("mediaType") ?: ""
    val mediaSize = data?.optLong("mediaSize") ?: 0L
    val originalUrl = data?.optString("originalPath")

    if (assetId.isNullOrEmpty() || mediaId.isNullOrEmpty() || originalUrl.isNullOrEmpty()) {
      return LinksHandlerVo.NoAction
    }
    // assetName cannot be null here, because data had to be non-null for assetId to pass the
    // check.
    return LinksHandlerVo.OpenAsset(assetId, assetName!!, mediaId, mediaType, mediaSize, originalUrl)
  }

  /**
   * Only the states "play" and "pause" produce a value; any other state, or a payload without
   * data, gives null.
   */
  private fun parseCallAiState(operationObject: JSONObject): LinksHandlerVo.CallAiState? {
    if (operationObject.has("data")) {
      when (operationObject.getJSONObject("data").optString("state")) {
        "play" -> return LinksHandlerVo.CallAiState(isPlaying = true)
        "pause" -> return LinksHandlerVo.CallAiState(isPlaying = false)
      }
    }
    return null
  }

  /**
   * The token-expiry check comes before the operation, so an expired-token payload wins even if it
   * also names an operation. Navigation branches act as side effects and fall through to NoAction,
   * as do unknown operation names.
   */
  private fun handleOperation(operationObject: JSONObject): LinksHandlerVo {
    timber.log.Timber.i("Event Payload : $operationObject")
    if (operationObject.has("errorCode") && operationObject["errorCode"] == "TOKEN_EXPIRED") {
      return LinksHandlerVo.TokenExpired
    }
    if (!operationObject.has("operation")) return LinksHandlerVo.NoAction
    when (operationObject.getString("operation")) {
      "open.module" -> handleOpenModule(operationObject)
      "open.link" -> openLink(context, operationObject)
      "open.webview" -> openWebView(operationObject)
      "close.quaranex.webview" -> navigationObservable.accept(AppNavEvent.GoBack())
      "open.quaranex.webview" -> openQuaraNexWebView(operationObject)
      "open.quaranex.offline.seeall" -> openOfflineSeeAll()
      "open.series" -> openSeriesFromData(operationObject)
      "list.series" -> listSeries()
      "list.tag.series" -> listTagSeries(operationObject)
      "dashboard.view" -> return parseDashboardView(operationObject)
      "403" -> return LinksHandlerVo.Forbidden
      "loading.quaranex.hubPage" -> return LinksHandlerVo.LoadingQuaraNex
      "hide.callai.loader" -> return LinksHandlerVo.HideCallAiLoader
      "open.quaranex.downloadAsset" -> return parseDownloadAsset(operationObject)
      "open.quaranex.removeSavedAsset" -> return parseAssetsForRemoval(operationObject)
      "open.quaranex.saveOffline" -> return saveOfflineAssets(operationObject)
      "open.quaranex.insideAsset" -> openAsset(operationObject)
      "open.quaranex.insideHub" -> openQuaraNexInside(operationObject)
      "open.quaranex.dashboard" -> openDashboard()
      "open.quaranex.shareAuthRedirect" -> openShareAuthRedirect(operationObject)
      "state.callAI.video" -> return parseCallAiState(operationObject) ?: LinksHandlerVo.NoAction
    }
    return LinksHandlerVo.NoAction
  }

  /**
   * LinkRouter decides whether the URL relaunches the app or is handed to ShareIntentHelper as an
   * external URL.
   */
  private fun openUrl(urlToOpen: String, context: Context) {
    if (LinkRouter.isAppLink(urlToOpen)) {
      AppRelaunchHelper.relaunchWithBranch(context, urlToOpen)
    } else {
      ShareIntentHelper.openUrl(context, Uri.parse(urlToOpen))
    }
  }

  private fun openDashboard() {
    val uri = deeplinkCreator.buildAssetDashboardUri(pageName)
    navigationObservable.accept(AppNavEvent.DeepLink(uri))
  }

  /**
   * Skips a missing or empty url and, unlike openUrl, opens it without the app-link check.
   */
  private fun openShareAuthRedirect(operationObject: JSONObject) {
    operationObject.optJSONObject("data")?.optString("url")?.takeIf { it.isNotEmpty() }?.let {
      ShareIntentHelper.openUrl(context, Uri.parse(it))
    }
  }

  private fun openAsset(operationObject: JSONObject) {
    operationObject.optJSONObject("data")?.optString("assetId")?.takeIf { it.isNotEmpty() }?.let {
      navigationObservable.accept(
        AppNavEvent.DeepLink(
          deeplinkCreator.buildAssetDetailsUri(assetId = it, fromScreen = pageName)
        )
      )
    }
  }

  // Any error while handling the payload is emitted as NoAction.
  fun createLinksStream(payload: String): Observable<LinksHandlerVo> {
    // handleOperation runs on subscription, so each new subscriber repeats its navigation side
    // effects. On success the stream emits one item and is never completed by the emitter. Any
    // throw, such as malformed JSON, becomes a false pair through onErrorReturn, which the filter
    // drops, so the stream completes without emitting anything.
    return Observable
      .create { emitter: ObservableEmitter<LinksHandlerVo> ->
        val operationObject = JSONObject(payload)
        emitter.onNext(handleOperation(operationObject))
      }
      .map { linkAction -> true to linkAction }
      .onErrorReturn { false to LinksHandlerVo.NoAction }
      .filter { (success, _) -> success }
      .map { (_, linkAction) -> linkAction }
  }

  fun handleLink(link: String?) {
    if (link == null) return
    if (link.contains("app://")) {
      handleAppLink(link)
    } else if (link.startsWith("http://") || link.startsWith("https://")) {
      openUrlInContext(context,link)
    }
  }

  fun openModule(moduleId: String, seriesId: String, showActionBar: Boolean = true){
    val uri = deeplinkCreator.buildProgramModuleDetailsUri(entityId = moduleId, shouldShowTopBar = showActionBar, viaDeeplink = false, seriesId = seriesId, fromScreen = pageName)
    navigationObservable.accept(AppNavEvent.DeepLink(uri))
  }

  /**
   * A null seriesId becomes "" before the program details link is built.
   */
  fun openSeries(seriesId: String?) {
    val normalizedSeriesId = seriesId ?: ""
    val uri = deeplinkCreator.buildProgramDetailsUri(seriesId = normalizedSeriesId, false, fromScreen = pageName)
    navigationObservable.accept(AppNavEvent.DeepLink(uri))
  }

  fun openTagSeries(tagID: String, categoryID: String, categoryName: String, tagName: String, fromScreen: String) {
    navigationObservable.accept(
      AppNavEvent.DeepLink(
        deeplinkCreator.buildTagDetailsUri(tagID, categoryID, categoryName, tagName, fromScreen)
      )
    )
  }
}
