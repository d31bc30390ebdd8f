/*
 * Full-screen dialog that shows one announcement from a NotificationVo passed in its arguments.
 * The author line, the alert text and a WebView body are filled in onViewCreated, and the close
 * button dismisses it.
 */
package com.caltavik.android.modules.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.FullScreenDialogFragment
import app.util.RelativeTimeFormatter
import app.util.toDisplayText
import app.webview.ExternalLinkWebViewClient
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.readiness.notification.R
import notification.databinding.AnnouncementNotificationFragmentBinding

class AnnouncementNotificationDialog : FullScreenDialogFragment() {

    /**
     * Set in onCreateView; touching it earlier throws.
     */
    lateinit var binding: AnnouncementNotificationFragmentBinding

    /**
     * Read on first use and then cached; throws if the arguments or the parcelable under this key
     * are missing.
     */
    private val notificationVo: NotificationVo by lazy {
        requireArguments().getParcelable<NotificationVo>("com.caltavik:ARGS:NOTIFICATION_VO")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which comes before the dialog is built, so the style applies.
        setStyle(STYLE_NORMAL, R.style.AnnouncementDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnnouncementNotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleTextView.text = notificationVo.alert.toDisplayText()

        // createdAt is treated as seconds and scaled to milliseconds, e.g. 1000 becomes 1000000.
        // Zero or below shows only the author, and the visibility stays as the layout sets it.
        if (notificationVo.createdAt > 0) {
            binding.authorTextView.visibility = View.VISIBLE
            binding.authorTextView.text = "${notificationVo.customData.announcementFrom}, " +
                    RelativeTimeFormatter.formatElapsedTime(
                        notificationVo.createdAt * 1000,
                        requireContext())
        } else {
            binding.authorTextView.text = notificationVo.customData.announcementFrom
        }

        // The web view is nullable in the binding, so each use is guarded.
        binding.contentWebView?.let {
            InstrumentInjector.setWebViewClient(it, ExternalLinkWebViewClient())
        }
        // A null body becomes empty. Kotlin encodes the text as UTF-8, which matches the charset
        // given to loadData.
        val base64 = Base64.encodeToString(
            (notificationVo.customData.announcementBody ?: "").toByteArray(),
            Base64.NO_PADDING
        )
        binding.contentWebView?.let {
            InstrumentInjector.trackWebView(it)
            // Passing the data as base64 keeps characters such as '#' and '%' in the HTML from
            // being read as URL syntax.
            it.loadData(
                base64,
                "text/html; charset=utf-8",
                "base64"
            )
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

    }

}
