/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb): Android's WebViewClient, which by default sends a
 * link to another app's scheme (not http, https, file, about, data, javascript) the way AgentWeb was told:
 * with OpenOtherPageWays.ASK the user is asked first.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOtherApp(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOtherApp(view, request.getUrl().toString());
    }

    private boolean openOtherApp(WebView view, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null || openOtherPageWays == null || scheme.matches("(?i)https?|file|about|data|javascript")) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(context)
                    .setMessage("是否离开当前页面，前往其他应用？")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> start(context, intent))
                    .show();
        } else {
            start(context, intent);
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app takes this link.
        }
    }
}
