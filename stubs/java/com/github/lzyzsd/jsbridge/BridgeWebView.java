/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView with a bridge between native
 * handlers and the page's JavaScript. Once a page has loaded (BridgeWebViewClient.onPageFinished), the page has
 * window.WebViewJavascriptBridge with callHandler(name, data, callback) and registerHandler(name, handler).
 * Calls from the page arrive as yy:// URLs (BridgeWebViewClient.shouldOverrideUrlLoading); calls and answers to
 * the page go through evaluateJavascript.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function send(path,id,data){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='yy://'+path+'?id='+encodeURIComponent(id||'')+'&data='+encodeURIComponent(data==null?'':data);"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + "send('call/'+encodeURIComponent(name),id,data);},"
            + "_fromNative:function(m){if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];"
            + "if(cb)cb(m.data);return;}var h=handlers[m.handlerName];"
            + "if(h)h(m.data,function(r){if(m.callbackId)send('response',m.callbackId,r);});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name; its answer comes to the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String id = "native_" + (++nextCallbackId);
                callbacks.put(id, callBack);
                message.put("callbackId", id);
            }
        } catch (JSONException ignored) {
        }
        toPage(message);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Handles a yy:// URL from the page: a call to a native handler, or an answer to a native call. */
    void handleBridgeUrl(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");
        String data = uri.getQueryParameter("data");
        if ("response".equals(uri.getHost())) {
            CallBackFunction callBack = callbacks.remove(id);
            if (callBack != null) {
                callBack.onCallBack(data);
            }
            return;
        }
        String name = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            if (id == null || id.isEmpty()) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("responseId", id);
                message.put("data", answer);
            } catch (JSONException ignored) {
            }
            toPage(message);
        });
    }

    private void toPage(JSONObject message) {
        String js = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._fromNative(" + message + ");";
        post(() -> evaluateJavascript(js, null));
    }
}
