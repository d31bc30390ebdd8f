/*
 * Keeps one shared socket.io connection and passes each "update.aicc.score" event payload to every
 * registered listener. connect stores the user credentials, adds the caller's listener and opens a
 * socket only when none is connecting or connected. The connect callback then, on the main thread,
 * subscribes to score updates and emits an "mtauth" event with the stored credentials. The
 * connecting and connected flags stop a second socket being opened while one is pending or live.
 * The disconnect callback clears connected.
 */
package com.caltavik.android.modules.content.media.scorm

import android.os.Handler
import android.os.Looper
import app.util.LogUtils
import logging.Logger2
import okhttp3.OkHttpClient
import org.json.JSONObject
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import java.util.concurrent.CopyOnWriteArrayList

class ScormEngine {

    companion object {
        /**
         * The single shared instance, so every screen adds its listener to the same connection.
         */
        val instance = ScormEngine()
        val TAG = ScormEngine::class.java.simpleName
    }

    interface MessageListener {
        fun onMessage(message: JSONObject)
    }

    private var socket: Socket? = null
    /**
     * A copy-on-write list, so removeListener can run while a message is being handed to the
     * listeners without breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<MessageListener>()
    private var connecting = false
    private var connected = false

    private var clientName: String? = null
    private var userId: String? = null
    private var deviceId: String? = null
    private var token: String? = null

    private val messageHandler: (Array<Any>) -> Unit = { args ->
        try {
            // Takes the first event argument as the payload; an empty array or a non-JSONObject
            // throws here, the error is logged and no listener is called.
            val data = args[0] as JSONObject
            Logger2.message(TAG, "onNewMessage : $data")
            listeners.forEach { it.onMessage(data) }
        } catch (e: Exception) {
            Logger2.e(e, "Socket onNewMessage error ")
        }
    }

    // Socket callbacks arrive off the main thread, so state changes are posted to the main looper
    private val onConnect: () -> Boolean = {
        Handler(Looper.getMainLooper()).post {
            try {
                connecting = false
                if (!connected) {
                    Logger2.message(TAG, "connected ")
                    if (socket?.connected() == true) {
                        Logger2.message(TAG, "Registering for event ")
                        // Removing the old handler before adding it again means that a second
                        // connect event does not deliver each score update twice.
                        socket?.off("update.aicc.score")
                        socket?.on("update.aicc.score") { messageHandler(it) }
                        Logger2.message(TAG, "Sending Auth event ")
                        // Sends the credentials saved by the most recent connect call.
                        socket?.emit("mtauth", clientName, userId, "", deviceId, token)
                        // connected is set only when the socket reports itself connected;
                        // otherwise both flags end up false and the next connect call may open a
                        // new socket.
                        connected = true
                    }
                } else {
                    // Reached when connected is already true, so no handler is registered and no
                    // auth is sent again.
                    Logger2.message(TAG, "activity not found")
                }
            } catch (e: Exception) {
                Logger2.message(TAG, e.message)
            }
        }
    }
    private val onDisconnect: () -> Boolean = {
        Handler(Looper.getMainLooper()).post {
            Logger2.w(TAG, "Socket disconnected ")
            connected = false
        }
    }

    fun disconnect() {
        if (socket != null) {
            socket?.disconnect()
            // Clearing socket and connecting lets the next connect call build a fresh socket.
            socket = null
            connecting = false
            Logger2.message(TAG, "Socket closed")
        } else {
            Logger2.message(TAG, "Socket already closed ")
        }
    }

    fun connect(okHttpClient: OkHttpClient, cName: String, deviceId: String, userId: String, token: String, listener: MessageListener) {
        clientName = cName
        this.deviceId = deviceId
        this.userId = userId
        this.token = token
        // The listener is added even when no new socket is opened. Adding the same listener twice
        // makes it receive each message twice.
        listeners.add(listener)

        try {
            // Opens a socket only if none is pending, none is marked connected and any existing
            // socket reports that it is not connected.
            if (!connecting && !connected && (socket == null || socket?.connected() != true)) {
                connecting = true
                // Sets the client as the library-wide default and also passes it in the options
                // for this socket.
                IO.setDefaultOkHttpWebSocketFactory(okHttpClient)
                IO.setDefaultOkHttpCallFactory(okHttpClient)
                val options = IO.Options()
                options.callFactory = okHttpClient
                options.webSocketFactory = okHttpClient
                socket = IO.socket("https://notifications.example", options)
                socket?.connect()
                socket?.on("connect") { onConnect() }
                socket?.on("disconnect") { onDisconnect() }

                Logger2.message(TAG, "trying to connect ")
            }
        } catch (e: URISyntaxException) {
            LogUtils.logError(TAG, e)
            connecting = false
        }
    }

    fun removeListener(listener: MessageListener) {
        listeners.remove(listener)
    }

}
