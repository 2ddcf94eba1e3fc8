/*
 * Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb): settings that AgentWeb applies to its WebView.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);
}
