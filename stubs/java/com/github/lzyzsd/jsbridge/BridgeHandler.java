/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge): a native handler that the page's JavaScript
 * calls by name, with its data and a function to answer through.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
