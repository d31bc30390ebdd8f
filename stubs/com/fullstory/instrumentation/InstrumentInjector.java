// Stand-in for FullStory's InstrumentInjector hooks (com.fullstory, not served): each hook calls the Android method it wraps, or does nothing.
package com.fullstory.instrumentation;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import okhttp3.OkHttpClient;

public final class InstrumentInjector {

    private InstrumentInjector() {
    }

    /**
     * Empty in this stub, so no FullStory capture is started, whereas the real FullStory hook is
     * where the FullStory agent sets itself up for the application.
     */
    public static void init(Application application, Context base) {
    }

    public static void trackWebView(WebView webView) {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void okhttp_addNetworkInterceptor(OkHttpClient.Builder builder) {
    }

    public static void Resources_setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static Drawable Resources_getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int log_v(String tag, String msg, Throwable tr) {
        return Log.v(tag, msg, tr);
    }

    public static int log_d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int log_d(String tag, String msg, Throwable tr) {
        return Log.d(tag, msg, tr);
    }

    public static int log_i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int log_i(String tag, String msg, Throwable tr) {
        return Log.i(tag, msg, tr);
    }

    public static int log_w(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    public static int log_e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int log_e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
