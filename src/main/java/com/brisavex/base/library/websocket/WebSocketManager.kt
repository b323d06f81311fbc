/*
 * Keeps one shared WebSocket to the app's socket host and matches replies to requests by a request
 * id. send wraps each call in a JSON envelope with a fresh id, stores its callback and send time,
 * and either writes it to the open socket or queues it while isConnected launches a connection on
 * the IO dispatcher. Listener events are posted to the main thread. On open, the socket is stored
 * and the queue flushed. Each reply runs and drops the callback for its requestId, and closing or
 * failure clears the socket, callbacks and queue so a later send reconnects.
 */
package com.brisavex.base.library.websocket

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson
import app.ui.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object WebSocketManager {

    private val tag = WebSocketManager::class.simpleName.toString()
    private var webSocket: WebSocket? = null
    /**
     * True from launching a connection until onOpen or reset, so isConnected does not start a
     * second connection while one is pending.
     */
    private val connecting = AtomicBoolean(false)
    /**
     * Keyed by requestId. An entry is removed when its reply arrives or on reset, so a callback
     * fires at most once.
     */
    private val callbacks = linkedMapOf<String, ResultCallback<String>>()
    private val listener = SocketListener()
    /**
     * Ids run "0", "1", "2" and so on for the object's lifetime and are not restarted by
     * disconnect.
     */
    private var requestCounter = 0L
    private val sendTimes = linkedMapOf<String, Long>()
    /**
     * Serialised messages written while no socket was open, kept in send order until handleOpen
     * flushes them.
     */
    private val pendingMessages = arrayListOf<String>()

    private class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            CommUtil.logDebug(tag, "Socket open")
            // OkHttp calls listener methods on its own thread, so state changes are posted to the
            // main thread.
            CommUtil.postToMainThread { handleOpen(webSocket) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.isNotBlank()) {
                CommUtil.postToMainThread { handleMessage(text) }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            CommUtil.logDebug(tag, "Socket closing")
            // Clearing state already at closing means a send before onClosed starts a fresh
            // connection instead of writing to a closing socket.
            CommUtil.postToMainThread { reset() }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            CommUtil.logDebug(tag, "Socket close")
            CommUtil.postToMainThread { reset() }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            CommUtil.logDebug(tag, "Socket error")
            // Unlike reset, disconnect also cancels the socket.
            CommUtil.postToMainThread { disconnect() }
        }

        private fun handleOpen(webSocket: WebSocket) {
            try {
                // Storing the socket before clearing connecting makes isConnected return true from
                // here on.
                WebSocketManager.webSocket = webSocket
                connecting.set(false)
                // If writing a queued message throws, disconnect clears the rest of the queue.
                for (message in pendingMessages) {
                    CommUtil.logDebug(tag, "send cache message: $message")
                    webSocket.send(message)
                }
                pendingMessages.clear()
            } catch (e: Exception) {
                disconnect()
            }
        }

        private fun handleMessage(text: String) {
            try {
                CommUtil.logDebug(tag, "receive message: $text")
                // org.json's optString gives an empty string when the field is absent, which
                // matches no stored callback.
                val requestId = JSONObject(text).optString("requestId") ?: return
                // With no recorded send time, the subtraction starts from 0.
                CommUtil.logDebug(tag, "cost time: ${System.currentTimeMillis() - (sendTimes[requestId] ?: 0L)}")
                callbacks[requestId]?.onResult(text)
                callbacks.remove(requestId)
                sendTimes.remove(requestId)
            } catch (e: Exception) {
                disconnect()
            }
        }
    }

    // Starts a connection when none is open or pending; true only once the socket is open.
    private fun isConnected(): Boolean {
        // Only a missing socket with no pending connect triggers a new one.
        if (webSocket == null && !connecting.get()) {
            connecting.set(true)
            AppGlobals.createScope().launch {
                withContext(Dispatchers.IO) {
                    try {
                        val request = Request.Builder()
                            .url("${AppUrlConfig.wsHost}/gujiws?${buildSignedQuery()}")
                            .build()
                        // newWebSocket returns at once; the socket is usable only after
                        // listener.onOpen stores it.
                        OkHttpClient.Builder().build().newWebSocket(request, listener)
                        AppGlobals.jobs.remove(this)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // The first send therefore gets false and queues its message, which then goes out in
        // handleOpen.
        return webSocket != null && !connecting.get()
    }

    fun disconnect() {
        try {
            webSocket?.cancel()
            reset()
        } catch (e: Exception) {
        }
    }

    /**
     * Pending callbacks are dropped without being called.
     */
    private fun reset() {
        connecting.set(false)
        callbacks.clear()
        pendingMessages.clear()
        webSocket = null
    }

    fun send(method: String, data: Map<String, String>, callback: ResultCallback<String>?) {
        try {
            val requestId = (requestCounter++).toString()
            if (callback != null) callbacks[requestId] = callback
            val message = mutableMapOf(
                "uid" to UserManager.getUid2().toString(),
                "order" to method,
                "requestId" to requestId,
                "params" to data
            ).toJson()
            // Recorded before the connection check, so a queued message's logged time includes the
            // wait for the socket.
            sendTimes[requestId] = System.currentTimeMillis()
            if (isConnected()) {
                CommUtil.logDebug(tag, "send message: $message")
                webSocket?.send(message)
            } else {
                pendingMessages += message
            }
        } catch (e: Exception) {
            disconnect()
        }
    }

    // Query string for the socket handshake, signed with the app keys and the current time.
    private fun buildSignedQuery(): String {
        val appKey = KeyProvider.getKeyType1()
        val appSecret = KeyProvider.getKeyType2()
        // The same time string goes into both the query and the signature.
        val date = DateUtil.formatDate(null, "yyyyMMddhhmmss")
        val uid = UserPreferences.uid
        val token = UserPreferences.userToken
        // The secret is part only of the hashed string, never of the returned query.
        val paramsString = "app_key=$appKey&app_secret=$appSecret&time=$date&user_token=$token&version=20230403_4.21.5"
        // The sign value is md5 of md5(paramsString) followed by the time string.
        return "uid=$uid&time=$date&version=20230403_4.21.5&user_token=$token&sign=${StringUtil.md5(StringUtil.md5(paramsString) + date)}"
    }
}
