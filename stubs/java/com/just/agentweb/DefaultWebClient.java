/*
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): the client AgentWeb uses when the app gives none,
 * and the ways a link to another app may be opened.
 */
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
