/*
 * Keeps at most one static websocket for the logged-in player. getWebSocket first closes any
 * earlier socket, then builds the URL from RPCClient.PAPA_SOCKET_URL with uid, token, game id and
 * imei, and connects. Incoming messages whose type is anti_addiction open PPayCenter's
 * anti-addiction dialog, and sendHeart pushes a heartbeat only while the socket is open. close()
 * is shared by logout and anything else that must stop the socket.
 */
package com.pelderia.pay.callback;

import android.util.Log;

import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.http.RPCClient;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.net.URLEncoder;

/**
 * The logged-in player's socket to the backend: heartbeats go up, anti-addiction pushes come down.
 */
public class MyWebSocket {
    private static final String TAG = "MyWebSocket";
    /**
     * The current socket. It is null before the first start, after close() and after a failed
     * start.
     */
    private static MyWebSocket webSocket;
    private final WebSocketClient client;

    private MyWebSocket(URI uri) {
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Log.d(TAG, "open");
            }

            @Override
            public void onMessage(String message) {
                MyWebSocket.this.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "closed " + code + " " + reason);
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "socket error", ex);
            }
        };
    }

    public static synchronized MyWebSocket getWebSocket(int uid, String token, String gameId, String imei) {
        // Closing first ensures that two sockets never run at once.
        close();
        try {
            // String.valueOf turns a null token, game id or imei into the text "null" before
            // encoding.
            String url = RPCClient.PAPA_SOCKET_URL + "?uid=" + uid + "&token=" + URLEncoder.encode(String.valueOf(token), "UTF-8")
                    + "&game_id=" + URLEncoder.encode(String.valueOf(gameId), "UTF-8") + "&imei=" + URLEncoder.encode(String.valueOf(imei), "UTF-8");
            // The socket is stored before connecting, so close() can reach it even while it is
            // still connecting.
            webSocket = new MyWebSocket(new URI(url));
            // connect() returns at once and the handshake runs on the client's own thread, so
            // isOpen stays false for a while.
            webSocket.client.connect();
        } catch (Exception e) {
            Log.e(TAG, "socket not started", e);
            // Any failure to build the URL or start the socket leaves no socket and returns null.
            webSocket = null;
        }
        return webSocket;
    }

    /**
     * Returns the current socket without creating one, which may be null.
     */
    public static MyWebSocket getWebSocketV2() {
        return webSocket;
    }

    public static synchronized void close() {
        if (webSocket != null) {
            webSocket.client.close(CloseFrame.NORMAL);
            webSocket = null;
        }
    }

    public void sendHeart() {
        // Heartbeats sent while the socket is not open are dropped, not queued.
        if (client.isOpen()) {
            client.send("{\"type\":\"heart\"}");
        }
    }

    private void onMessage(String message) {
        try {
            // Runs on the client's thread. A message that is not JSON is logged; a missing type
            // gives "" and is ignored.
            if ("anti_addiction".equals(new JSONObject(message).optString("type"))) {
                PPayCenter.showAntiAddictionDialog();
            }
        } catch (Exception e) {
            Log.e(TAG, "bad message " + message, e);
        }
    }
}
